/*
 * Static lookup from the ContactsContract Website type constants to lowercase names, filled once
 * at class initialization. The keys are autoboxed Integers, so lookups must use Integer values. A
 * code not listed, such as TYPE_CUSTOM, gets null from get.
 */
package unnamed;

import android.provider.ContactsContract.CommonDataKinds.Website;

import java.util.HashMap;
import java.util.Map;

/**
 * Website type codes and their names; TYPE_CUSTOM is handled by the reader.
 */
public abstract class WebsiteTypes {
    public static final Map TYPES = new HashMap();

    static {
        TYPES.put(Website.TYPE_HOMEPAGE, "homepage");
        TYPES.put(Website.TYPE_BLOG, "blog");
        TYPES.put(Website.TYPE_PROFILE, "profile");
        TYPES.put(Website.TYPE_HOME, "home");
        TYPES.put(Website.TYPE_WORK, "work");
        TYPES.put(Website.TYPE_FTP, "ftp");
        TYPES.put(Website.TYPE_OTHER, "other");
    }
}
