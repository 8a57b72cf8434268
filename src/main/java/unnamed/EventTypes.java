/*
 * Maps Event type codes, as Integer keys, to names. A code missing from the map yields null from
 * get, and a Long key never matches.
 */
package unnamed;

import android.provider.ContactsContract.CommonDataKinds.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * Event type codes and their names; TYPE_CUSTOM is handled by the reader.
 */
public abstract class EventTypes {
    public static final Map TYPES = new HashMap();

    static {
        TYPES.put(Event.TYPE_ANNIVERSARY, "anniversary");
        TYPES.put(Event.TYPE_OTHER, "other");
        TYPES.put(Event.TYPE_BIRTHDAY, "birthday");
    }
}
