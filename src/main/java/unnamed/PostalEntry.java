/*
 * One postal address row: the formatted address, the labeled type, the separate address parts and
 * the source row.
 */
package unnamed;

public final class PostalEntry {
    public final String formatted;
    public final LabeledType label;
    public final String street;
    public final String city;
    public final String region;
    public final String postcode;
    public final String country;
    public final String poBox;
    public final String neighborhood;
    public final SourceId sourceId;

    /**
     * The formatted address and the parts are stored side by side as given, and nothing here
     * derives one from the other. The ten arguments are positional and follow field order.
     */
    public PostalEntry(String formatted, LabeledType label, String street, String city, String region,
                       String postcode, String country, String poBox, String neighborhood, SourceId sourceId) {
        this.formatted = formatted;
        this.label = label;
        this.street = street;
        this.city = city;
        this.region = region;
        this.postcode = postcode;
        this.country = country;
        this.poBox = poBox;
        this.neighborhood = neighborhood;
        this.sourceId = sourceId;
    }
}
