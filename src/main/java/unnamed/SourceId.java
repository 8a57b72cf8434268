/*
 * An immutable pair of two ids, both kept as strings.
 */
package unnamed;

/**
 * The data row (_id) and raw contact (raw_contact_id) an entry was read from.
 */
public final class SourceId {
    public final String id;
    public final String rawContactId;

    public SourceId(String id, String rawContactId) {
        this.id = id;
        this.rawContactId = rawContactId;
    }
}
