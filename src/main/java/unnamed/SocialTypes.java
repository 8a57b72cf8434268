/*
 * Maps Im protocol codes to names; a code that is not listed gives null.
 */
package unnamed;

import android.provider.ContactsContract.CommonDataKinds.Im;

import java.util.HashMap;
import java.util.Map;

/**
 * Instant-messaging protocol codes and their names; PROTOCOL_CUSTOM is handled by the reader.
 */
public abstract class SocialTypes {
    /**
     * The keys are boxed Integer protocol codes, and the names are camelCase, so
     * PROTOCOL_GOOGLE_TALK maps to "googleTalk"; a Long key never matches.
     */
    public static final Map TYPES = new HashMap();

    static {
        TYPES.put(Im.PROTOCOL_AIM, "aim");
        TYPES.put(Im.PROTOCOL_MSN, "msn");
        TYPES.put(Im.PROTOCOL_YAHOO, "yahoo");
        TYPES.put(Im.PROTOCOL_SKYPE, "skype");
        TYPES.put(Im.PROTOCOL_QQ, "qq");
        TYPES.put(Im.PROTOCOL_GOOGLE_TALK, "googleTalk");
        TYPES.put(Im.PROTOCOL_ICQ, "icq");
        TYPES.put(Im.PROTOCOL_JABBER, "jabber");
        TYPES.put(Im.PROTOCOL_NETMEETING, "netmeeting");
    }
}
