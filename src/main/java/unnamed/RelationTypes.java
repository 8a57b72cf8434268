/*
 * Maps Relation type codes to camelCase names such as "domesticPartner" and "referredBy".
 */
package unnamed;

import android.provider.ContactsContract.CommonDataKinds.Relation;

import java.util.HashMap;
import java.util.Map;

/**
 * Relation type codes and their names; TYPE_CUSTOM is handled by the reader.
 */
public abstract class RelationTypes {
    /**
     * A raw HashMap keyed by boxed Integer. A code that is not listed returns null, and a Long key
     * never matches, because Long never equals Integer.
     */
    public static final Map TYPES = new HashMap();

    static {
        // The entries are put in alphabetical order of name; the order has no effect on lookups.
        TYPES.put(Relation.TYPE_ASSISTANT, "assistant");
        TYPES.put(Relation.TYPE_BROTHER, "brother");
        TYPES.put(Relation.TYPE_CHILD, "child");
        TYPES.put(Relation.TYPE_DOMESTIC_PARTNER, "domesticPartner");
        TYPES.put(Relation.TYPE_FATHER, "father");
        TYPES.put(Relation.TYPE_FRIEND, "friend");
        TYPES.put(Relation.TYPE_MANAGER, "manager");
        TYPES.put(Relation.TYPE_MOTHER, "mother");
        TYPES.put(Relation.TYPE_PARENT, "parent");
        TYPES.put(Relation.TYPE_PARTNER, "partner");
        TYPES.put(Relation.TYPE_REFERRED_BY, "referredBy");
        TYPES.put(Relation.TYPE_RELATIVE, "relative");
        TYPES.put(Relation.TYPE_SISTER, "sister");
        TYPES.put(Relation.TYPE_SPOUSE, "spouse");
    }
}
