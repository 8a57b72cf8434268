/*
 * One instant-messaging row: the handle, its protocol as a LabeledType, and the source row.
 */
package unnamed;

/**
 * An instant-messaging handle; the label names its protocol.
 */
public final class SocialEntry {
    public final String handle;
    public final LabeledType label;
    public final SourceId sourceId;

    public SocialEntry(String handle, LabeledType label, SourceId sourceId) {
        this.handle = handle;
        this.label = label;
        this.sourceId = sourceId;
    }
}
