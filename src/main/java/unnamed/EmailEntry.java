/*
 * One email row: the address, a boxed primary flag, the labeled type and the source row, all fixed
 * at construction and possibly null.
 */
package unnamed;

public final class EmailEntry {
    public final String address;
    public final Boolean primary;
    public final LabeledType label;
    public final SourceId sourceId;

    public EmailEntry(String address, Boolean primary, LabeledType label, SourceId sourceId) {
        this.address = address;
        this.primary = primary;
        this.label = label;
        this.sourceId = sourceId;
    }
}
