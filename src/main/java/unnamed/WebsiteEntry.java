/*
 * Immutable record of one website row: its URL, its type label and the row's source identifiers.
 */
package unnamed;

public final class WebsiteEntry {
    public final String url;
    public final LabeledType label;
    public final SourceId sourceId;

    public WebsiteEntry(String url, LabeledType label, SourceId sourceId) {
        this.url = url;
        this.label = label;
        this.sourceId = sourceId;
    }
}
