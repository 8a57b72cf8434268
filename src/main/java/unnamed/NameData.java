/*
 * Holds a contact's structured name parts, phonetic parts, nickname and source row as immutable
 * strings.
 */
package unnamed;

/**
 * A structured name together with the nickname, which comes from a row of its own.
 */
public final class NameData {
    public final String givenName;
    public final String middleName;
    public final String familyName;
    public final String prefix;
    public final String suffix;
    public final String phoneticGivenName;
    public final String phoneticMiddleName;
    public final String phoneticFamilyName;
    public final String nickname;
    public final SourceId sourceId;

    /**
     * Sets every field to null, for a contact with no name rows. The fields are final, so merging
     * a nickname row that is read later means building a new NameData.
     */
    public NameData() {
        this(null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * The arguments follow field order. With nine strings in a row, swapping two of them still
     * compiles and goes unnoticed, so callers must keep the order exact.
     */
    public NameData(String givenName, String middleName, String familyName, String prefix, String suffix,
                    String phoneticGivenName, String phoneticMiddleName, String phoneticFamilyName,
                    String nickname, SourceId sourceId) {
        this.givenName = givenName;
        this.middleName = middleName;
        this.familyName = familyName;
        this.prefix = prefix;
        this.suffix = suffix;
        this.phoneticGivenName = phoneticGivenName;
        this.phoneticMiddleName = phoneticMiddleName;
        this.phoneticFamilyName = phoneticFamilyName;
        this.nickname = nickname;
        this.sourceId = sourceId;
    }
}
