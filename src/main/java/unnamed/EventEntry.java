/*
 * One dated event row. Month and day are primitives and always hold a value, while year, label and
 * sourceId may be null.
 */
package unnamed;

/**
 * A dated event; year is null for dates given without one.
 */
public final class EventEntry {
    public final Integer year;
    public final int month;
    public final int day;
    public final LabeledType label;
    public final SourceId sourceId;

    public EventEntry(Integer year, int month, int day, LabeledType label, SourceId sourceId) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.label = label;
        this.sourceId = sourceId;
    }
}
