/*
 * One relation row: the related person's name, the relation type and the source row.
 */
package unnamed;

public final class RelationEntry {
    public final String name;
    public final LabeledType label;
    public final SourceId sourceId;

    public RelationEntry(String name, LabeledType label, SourceId sourceId) {
        this.name = name;
        this.label = label;
        this.sourceId = sourceId;
    }
}
