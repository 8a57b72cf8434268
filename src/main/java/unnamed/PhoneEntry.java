/*
 * One phone row: the number as shown, its normalized form, a boxed primary flag, the labeled type
 * and the source row; any of them may be null.
 */
package unnamed;

public final class PhoneEntry {
    public final String number;
    public final String normalizedNumber;
    public final Boolean primary;
    public final LabeledType label;
    public final SourceId sourceId;

    public PhoneEntry(String number, String normalizedNumber, Boolean primary, LabeledType label, SourceId sourceId) {
        this.number = number;
        this.normalizedNumber = normalizedNumber;
        this.primary = primary;
        this.label = label;
        this.sourceId = sourceId;
    }
}
