/*
 * Maps Email type codes, boxed as Integer keys, to lower-case names.
 */
package unnamed;

import android.provider.ContactsContract.CommonDataKinds.Email;

import java.util.HashMap;
import java.util.Map;

/**
 * Email type codes and their names; TYPE_CUSTOM is handled by the reader.
 */
public abstract class EmailTypes {
    /**
     * A code not listed here gets null from get, and lookups must use Integer keys, because a Long
     * never matches.
     */
    public static final Map TYPES = new HashMap();

    static {
        TYPES.put(Email.TYPE_HOME, "home");
        TYPES.put(Email.TYPE_WORK, "work");
        TYPES.put(Email.TYPE_OTHER, "other");
        TYPES.put(Email.TYPE_MOBILE, "mobile");
    }
}
