/*
 * One note row: its text and the row it came from.
 */
package unnamed;

public final class NoteEntry {
    public final SourceId sourceId;
    public final String text;

    public NoteEntry(SourceId sourceId, String text) {
        this.sourceId = sourceId;
        this.text = text;
    }
}
