/*
 * Gathers everything read for one contact. Kinds that can repeat go into the lists, and single
 * values go into the nullable fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact as read by AndroidUtils.readRawContactRow and readContactMetadata. The lists start
 * empty and rows append to them; every other field starts null.
 */
public final class ContactData {
    /**
     * The list fields are final, so readers add to them instead of replacing them; the lists are
     * raw, so they accept any element type.
     */
    public final List emails = new ArrayList();
    public final List phones = new ArrayList();
    public final List addresses = new ArrayList();
    public final List websites = new ArrayList();
    public final List events = new ArrayList();
    public final List notes = new ArrayList();
    public final List organizations = new ArrayList();
    public final List socialMedia = new ArrayList();
    public final List relations = new ArrayList();
    public PhotoData photo;
    public NameData name;
    public String displayName;
    /**
     * Boxed, so null stays until a reader sets a value, and that null is distinct from false.
     */
    public Boolean favorite;
    public String ringtone;
    public Boolean sendToVoicemail;
    public Long timestamp;
    public String lookupKey;
}
