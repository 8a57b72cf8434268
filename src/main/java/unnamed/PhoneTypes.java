/*
 * Translates Android phone type codes into camelCase names, for example TYPE_FAX_WORK into
 * "faxWork".
 */
package unnamed;

import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone type codes and their names; TYPE_CUSTOM is handled by the reader.
 */
public abstract class PhoneTypes {
    /**
     * Filled once in the static initializer. The keys are boxed Integer, so a get with a Long or a
     * String finds nothing, and a code that is not listed yields null.
     */
    public static final Map TYPES = new HashMap();

    static {
        // Each code is put once; a second put with the same code would silently replace the
        // earlier name.
        TYPES.put(Phone.TYPE_HOME, "home");
        TYPES.put(Phone.TYPE_MOBILE, "mobile");
        TYPES.put(Phone.TYPE_WORK, "work");
        TYPES.put(Phone.TYPE_FAX_WORK, "faxWork");
        TYPES.put(Phone.TYPE_FAX_HOME, "faxHome");
        TYPES.put(Phone.TYPE_PAGER, "pager");
        TYPES.put(Phone.TYPE_OTHER, "other");
        TYPES.put(Phone.TYPE_CALLBACK, "callback");
        TYPES.put(Phone.TYPE_CAR, "car");
        TYPES.put(Phone.TYPE_COMPANY_MAIN, "companyMain");
        TYPES.put(Phone.TYPE_ISDN, "isdn");
        TYPES.put(Phone.TYPE_MAIN, "main");
        TYPES.put(Phone.TYPE_OTHER_FAX, "otherFax");
        TYPES.put(Phone.TYPE_RADIO, "radio");
        TYPES.put(Phone.TYPE_TELEX, "telex");
        TYPES.put(Phone.TYPE_TTY_TDD, "ttyTdd");
        TYPES.put(Phone.TYPE_WORK_MOBILE, "workMobile");
        TYPES.put(Phone.TYPE_WORK_PAGER, "workPager");
        TYPES.put(Phone.TYPE_ASSISTANT, "assistant");
        TYPES.put(Phone.TYPE_MMS, "mms");
    }
}
