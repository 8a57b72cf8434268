/*
 * Holds the text columns of one organization row and its source row. Each is fixed at construction
 * and may be null.
 */
package unnamed;

public final class OrganizationEntry {
    public final String company;
    public final String title;
    public final String department;
    public final String phoneticName;
    public final String jobDescription;
    public final String symbol;
    public final String officeLocation;
    public final SourceId sourceId;

    /**
     * The arguments are positional and follow field order, with seven strings before sourceId, so
     * swapping two of the string columns compiles without any error.
     */
    public OrganizationEntry(String company, String title, String department, String phoneticName,
                             String jobDescription, String symbol, String officeLocation, SourceId sourceId) {
        this.company = company;
        this.title = title;
        this.department = department;
        this.phoneticName = phoneticName;
        this.jobDescription = jobDescription;
        this.symbol = symbol;
        this.officeLocation = officeLocation;
        this.sourceId = sourceId;
    }
}
