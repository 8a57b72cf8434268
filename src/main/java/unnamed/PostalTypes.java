/*
 * Maps StructuredPostal type codes, as Integer keys, to names. A code that is not listed gives
 * null from get, and a Long key never matches.
 */
package unnamed;

import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import java.util.HashMap;
import java.util.Map;

/**
 * Postal address type codes and their names; TYPE_CUSTOM is handled by the reader.
 */
public abstract class PostalTypes {
    public static final Map TYPES = new HashMap();

    static {
        TYPES.put(StructuredPostal.TYPE_HOME, "home");
        TYPES.put(StructuredPostal.TYPE_WORK, "work");
        TYPES.put(StructuredPostal.TYPE_OTHER, "other");
    }
}
