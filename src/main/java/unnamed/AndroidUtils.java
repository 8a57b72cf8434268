/*
 * Collects static helpers whose main work is turning Android contacts-provider cursor rows into a
 * caller-supplied ContactData, converting collections to arrays, and packing durations into a
 * tagged long. It also builds channels from a capacity and an overflow policy, adjusts an audio
 * MediaFormat until a codec accepts it, checks preconditions and threads, and creates listener
 * holders. readRawContactRow and readContactMetadata both read only the columns that the caller's
 * field set asks for. Each readRawContactRow call handles one row and appends to, or merges into,
 * the ContactData it is given. durationOfInt, durationOfLong and encodeLong share one encoding:
 * even longs hold nanoseconds shifted left by one, and odd longs hold milliseconds shifted left
 * plus one. isTraceEnabled caches its reflective lookups in static fields so that later calls skip
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public abstract class AndroidUtils {
    /**
     * Cached value of Trace.TRACE_TAG_APP, read by reflection in isTraceEnabled and passed to
     * isTagEnabledMethod on each call before Android Q.
     */
    public static long traceTagApp;
    /**
     * Cached reflective handle to Trace.isTagEnabled. Being null is the signal that both this
     * field and traceTagApp still need to be looked up.
     */
    public static Method isTagEnabledMethod;
    public static Method traceBeginMethod;
    public static Method traceEndMethod;
    public static Field traceField;
    public static boolean traceInitialized;
    /**
     * Shared zero-length result, so that toObjectArray allocates nothing for an empty collection.
     */
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final OwnerTag noOwner = new OwnerTag("NO_OWNER", 4);
    public static final CapabilityFlag accountCapabilityFeature = new CapabilityFlag("account_capability_api", 1L);
    public static final CapabilityFlag googleAuthServiceAccountsFeature = new CapabilityFlag("google_auth_service_accounts", 2L);
    public static final CapabilityFlag googleAuthServiceTokenFeature = new CapabilityFlag("google_auth_service_token", 3L);
    public static final CapabilityFlag workAccountClientWhitelistedFeature = new CapabilityFlag("work_account_client_is_whitelisted", 1L);

    public AndroidUtils() {}

    /**
     * Reads one contacts data row, chosen by its mimetype, into data. Each kind of row is read
     * only when its key (email, event, note, address, website, phone, organization,
     * photoThumbnail, socialMedia, relation or name) is in fields. List kinds are appended to, the
     * photo replaces the earlier one, and name or nickname rows merge into data.name. A missing or
     * unknown mimetype leaves data unchanged.
     */
    public static void readRawContactRow(Cursor cursor, Set fields, ContactData data) throws IOException {
        // Dereferences fields so that a null set fails here with a NullPointerException before any
        // column is read.
        fields.getClass();
        String mimeType = CursorUtils.getString("mimetype", cursor);
        // A null mimetype becomes "" so that the switch can run, and then it falls to the default
        // case and returns.
        if (mimeType == null) {
            mimeType = "";
        }

        // Name and nickname rows break out to the shared name handling below; every other case
        // returns.
        switch (mimeType) {
            case "vnd.android.cursor.item/email_v2": {
                // Keys that were not requested return before any column is read, so data keeps no
                // trace of that row.
                if (!fields.contains("email")) {
                    return;
                }

                List emails = data.emails;
                String address = CursorUtils.getString("data1", cursor);
                if (address == null) {
                    address = "";
                }

                Integer primaryFlag = CursorUtils.getInteger("is_primary", cursor);
                // A missing is_primary column counts as primary, just like a nonzero value. A
                // stored 0 gives null rather than FALSE, so only TRUE ever appears.
                Boolean primary = primaryFlag == null || primaryFlag.intValue() != 0 ? Boolean.TRUE : null;
                Integer typeCode = CursorUtils.getInteger("data2", cursor);
                int type = typeCode != null ? typeCode : 0;
                String customLabel = CursorUtils.getString("data3", cursor);
                LabeledType label;
                // Type code 0, or a missing data2 column, means a user-defined label, which is
                // taken from data3. Other codes are looked up in EmailTypes.TYPES, and an unmapped
                // code falls back to "home".
                if (type == 0) {
                    label = new LabeledType("custom", customLabel);
                } else {
                    String typeName = (String) EmailTypes.TYPES.get(type);
                    label = new LabeledType(typeName == null ? "home" : typeName);
                }

                // Both row ids are turned to decimal strings. A SourceId is attached only when at
                // least one of them is present. The same pattern repeats in every branch below.
                Long id = CursorUtils.getLong("_id", cursor);
                String idText = id != null ? String.valueOf(id.longValue()) : null;
                Long rawContactId = CursorUtils.getLong("raw_contact_id", cursor);
                String rawContactIdText = rawContactId != null ? String.valueOf(rawContactId.longValue()) : null;
                SourceId sourceId = idText == null && rawContactIdText == null ? null : new SourceId(idText, rawContactIdText);
                emails.add(new EmailEntry(address, primary, label, sourceId));
                return;
            }
            case "vnd.android.cursor.item/contact_event": {
                if (!fields.contains("event")) {
                    return;
                }

                // A null data1 yields no event at all, whereas a malformed date fails in the parse
                // block further down.
                String rawDate = CursorUtils.getString("data1", cursor);
                EventEntry event;
                if (rawDate == null) {
                    event = null;
                } else {
                    // The raw text passes through StringOps and is trimmed, and then only its
                    // digits are kept. So "2001-07-04" becomes "20010704", whatever separators it
                    // had.
                    String dateText = StringOps.trim(StringOps.replaceChar(StringOps.replaceChar(rawDate, 'T'), ' ')).toString();
                    StringBuilder digitsBuilder = new StringBuilder();
                    int length = dateText.length();
                    for (int index = 0; index < length; index++) {
                        char ch = dateText.charAt(index);
                        if (Character.isDigit(ch)) {
                            digitsBuilder.append(ch);
                        }
                    }
                    String digits = digitsBuilder.toString();
                    PartialDate date;
                    // The labelled block lets either form bail out with a null date before the
                    // shared month and day range check runs.
                    parse: {
                        // A leading "--" marks a date with no year. For example, "--0315" gives
                        // the digits "0315", which means month 3, day 15 and a null year. Any
                        // digit count other than 4 rejects the date.
                        if (dateText.startsWith("--")) {
                            // "--MMDD" form without a year
                            if (digits.length() != 4) {
                                date = null;
                                break parse;
                            }
                            Integer month = Integer.parseInt(digits.substring(0, 2));
                            Integer day = Integer.parseInt(digits.substring(2, 4));
                            date = new PartialDate(null, month, day);
                        } else {
                            // Dated events need exactly 8 digits, read as YYYYMMDD. "20010704"
                            // gives 2001, 7 and 4, while "2001-7-4" gives only 6 digits and is
                            // dropped.
                            if (digits.length() != 8) {
                                date = null;
                                break parse;
                            }
                            Integer year = Integer.parseInt(digits.substring(0, 4));
                            Integer month = Integer.parseInt(digits.substring(4, 6));
                            Integer day = Integer.parseInt(digits.substring(6, 8));
                            date = new PartialDate(year, month, day);
                        }
                        int month = date.month;
                        int day = date.day;
                        // Keeps a month in 1..12 and a day in 1..31. Day and month are not checked
                        // against each other, so a month 2, day 31 date still passes.
                        if (1 > month || month >= 13 || 1 > day || day >= 32) {
                            date = null;
                        }
                    }

                    if (date == null) {
                        event = null;
                    } else {
                        Integer year = date.year;
                        int month = date.month;
                        int day = date.day;
                        Integer typeCode = CursorUtils.getInteger("data2", cursor);
                        int type = typeCode != null ? typeCode : 0;
                        String customLabel = CursorUtils.getString("data3", cursor);
                        LabeledType label;
                        // Event labels follow the same code-0-is-custom rule, with
                        // EventTypes.TYPES and a fallback of "other".
                        if (type == 0) {
                            label = new LabeledType("custom", customLabel);
                        } else {
                            String typeName = (String) EventTypes.TYPES.get(type);
                            label = new LabeledType(typeName == null ? "other" : typeName);
                        }

                        Long id = CursorUtils.getLong("_id", cursor);
                        String idText = id != null ? String.valueOf(id.longValue()) : null;
                        Long rawContactId = CursorUtils.getLong("raw_contact_id", cursor);
                        String rawContactIdText = rawContactId != null ? String.valueOf(rawContactId.longValue()) : null;
                        SourceId sourceId = idText == null && rawContactIdText == null ? null : new SourceId(idText, rawContactIdText);
                        event = new EventEntry(year, month, day, label, sourceId);
                    }
                }

                // Rows whose date was missing or failed to parse add nothing to data.events.
                if (event != null) {
                    data.events.add(event);
                }
                return;
            }
            // Structured-name rows leave the switch and are handled by the shared name code after
            // it.
            case "vnd.android.cursor.item/name":
                break;
            case "vnd.android.cursor.item/note": {
                if (!fields.contains("note")) {
                    return;
                }

                String text = CursorUtils.getString("data1", cursor);
                NoteEntry note;
                // Null or empty note text adds no note.
                if (text != null && text.length() != 0) {
                    Long id = CursorUtils.getLong("_id", cursor);
                    String idText = id != null ? String.valueOf(id.longValue()) : null;
                    Long rawContactId = CursorUtils.getLong("raw_contact_id", cursor);
                    String rawContactIdText = rawContactId != null ? String.valueOf(rawContactId.longValue()) : null;
                    SourceId sourceId = idText == null && rawContactIdText == null ? null : new SourceId(idText, rawContactIdText);
                    note = new NoteEntry(sourceId, text);
                } else {
                    note = null;
                }

                if (note != null) {
                    data.notes.add(note);
                }
                return;
            }
            // Postal rows are always added once requested, even when every part is null. The
            // formatted address and each component come from their own data columns.
            case "vnd.android.cursor.item/postal-address_v2": {
                if (!fields.contains("address")) {
                    return;
                }

                List addresses = data.addresses;
                String formatted = CursorUtils.getString("data1", cursor);
                Integer typeCode = CursorUtils.getInteger("data2", cursor);
                int type = typeCode != null ? typeCode : 0;
                String customLabel = CursorUtils.getString("data3", cursor);
                LabeledType label;
                if (type == 0) {
                    label = new LabeledType("custom", customLabel);
                } else {
                    // Unmapped postal type codes fall back to "home".
                    String typeName = (String) PostalTypes.TYPES.get(type);
                    label = new LabeledType(typeName == null ? "home" : typeName);
                }

                String street = CursorUtils.getString("data4", cursor);
                String city = CursorUtils.getString("data7", cursor);
                String region = CursorUtils.getString("data8", cursor);
                String postcode = CursorUtils.getString("data9", cursor);
                String country = CursorUtils.getString("data10", cursor);
                String poBox = CursorUtils.getString("data5", cursor);
                String neighborhood = CursorUtils.getString("data6", cursor);
                Long id = CursorUtils.getLong("_id", cursor);
                String idText = id != null ? String.valueOf(id.longValue()) : null;
                Long rawContactId = CursorUtils.getLong("raw_contact_id", cursor);
                String rawContactIdText = rawContactId != null ? String.valueOf(rawContactId.longValue()) : null;
                SourceId sourceId = idText == null && rawContactIdText == null ? null : new SourceId(idText, rawContactIdText);
                addresses.add(new PostalEntry(formatted, label, street, city, region, postcode, country, poBox, neighborhood, sourceId));
                return;
            }
            case "vnd.android.cursor.item/website": {
                if (!fields.contains("website")) {
                    return;
                }

                List websites = data.websites;
                String url = CursorUtils.getString("data1", cursor);
                // A null URL is stored as "", so WebsiteEntry always gets a non-null string.
                // Unmapped type codes fall back to "homepage".
                String urlText = url == null ? "" : url;
                Integer typeCode = CursorUtils.getInteger("data2", cursor);
                int type = typeCode != null ? typeCode : 0;
                String customLabel = CursorUtils.getString("data3", cursor);
                LabeledType label;
                if (type == 0) {
                    label = new LabeledType("custom", customLabel);
                } else {
                    String typeName = (String) WebsiteTypes.TYPES.get(type);
                    label = new LabeledType(typeName == null ? "homepage" : typeName);
                }

                Long id = CursorUtils.getLong("_id", cursor);
                String idText = id != null ? String.valueOf(id.longValue()) : null;
                Long rawContactId = CursorUtils.getLong("raw_contact_id", cursor);
                String rawContactIdText = rawContactId != null ? String.valueOf(rawContactId.longValue()) : null;
                SourceId sourceId = idText == null && rawContactIdText == null ? null : new SourceId(idText, rawContactIdText);
                websites.add(new WebsiteEntry(urlText, label, sourceId));
                return;
            }
            case "vnd.android.cursor.item/phone_v2": {
                if (!fields.contains("phone")) {
                    return;
                }

                List phones = data.phones;
                String number = CursorUtils.getString("data1", cursor);
                String numberText = number == null ? "" : number;
                // data4 is passed through as the second PhoneEntry value. It may be null, unlike
                // the number, which defaults to "".
                String normalized = CursorUtils.getString("data4", cursor);
                Integer primaryFlag = CursorUtils.getInteger("is_primary", cursor);
                // Primary uses the same rule as emails: missing or nonzero gives TRUE, and 0 gives
                // null. Unmapped phone type codes fall back to "mobile".
                Boolean primary = primaryFlag == null || primaryFlag.intValue() != 0 ? Boolean.TRUE : null;
                Integer typeCode = CursorUtils.getInteger("data2", cursor);
                int type = typeCode != null ? typeCode : 0;
                String customLabel = CursorUtils.getString("data3", cursor);
                LabeledType label;
                if (type == 0) {
                    label = new LabeledType("custom", customLabel);
                } else {
                    String typeName = (String) PhoneTypes.TYPES.get(type);
                    label = new LabeledType(typeName == null ? "mobile" : typeName);
                }

                Long id = CursorUtils.getLong("_id", cursor);
                String idText = id != null ? String.valueOf(id.longValue()) : null;
                Long rawContactId = CursorUtils.getLong("raw_contact_id", cursor);
                String rawContactIdText = rawContactId != null ? String.valueOf(rawContactId.longValue()) : null;
                SourceId sourceId = idText == null && rawContactIdText == null ? null : new SourceId(idText, rawContactIdText);
                phones.add(new PhoneEntry(numberText, normalized, primary, label, sourceId));
                return;
            }
            case "vnd.android.cursor.item/organization": {
                if (!fields.contains("organization")) {
                    return;
                }

                String company = CursorUtils.getString("data1", cursor);
                String title = CursorUtils.getString("data4", cursor);
                String department = CursorUtils.getString("data5", cursor);
                String phoneticName = CursorUtils.getString("data8", cursor);
                String jobDescription = CursorUtils.getString("data6", cursor);
                String symbol = CursorUtils.getString("data7", cursor);
                String officeLocation = CursorUtils.getString("data9", cursor);
                Long id = CursorUtils.getLong("_id", cursor);
                String idText = id != null ? String.valueOf(id.longValue()) : null;
                Long rawContactId = CursorUtils.getLong("raw_contact_id", cursor);
                String rawContactIdText = rawContactId != null ? String.valueOf(rawContactId.longValue()) : null;
                SourceId sourceId = idText == null && rawContactIdText == null ? null : new SourceId(idText, rawContactIdText);
                OrganizationEntry organization = new OrganizationEntry(company, title, department, phoneticName, jobDescription, symbol, officeLocation, sourceId);
                // The organization is dropped only when all seven text columns are null. One
                // non-null column is enough to keep it.
                if (company == null && title == null && department == null && phoneticName == null && jobDescription == null && symbol == null && officeLocation == null) {
                    organization = null;
                }

                if (organization != null) {
                    data.organizations.add(organization);
                }
                return;
            }
            // The photo row sets only the thumbnail. Any fullPhoto already in data.photo is
            // carried over, so the order in which photo data arrives does not lose it.
            case "vnd.android.cursor.item/photo": {
                if (!fields.contains("photoThumbnail")) {
                    return;
                }

                PhotoData previous = data.photo;
                // A missing data15 column gives a null thumbnail without touching the cursor.
                int column = CursorUtils.getColumnIndex("data15", cursor);
                Object blob;
                if (column >= 0) {
                    // getBlob failures are caught and wrapped in FailedResult. The check below
                    // turns that into null, so a bad blob clears the thumbnail instead of
                    // throwing.
                    try {
                        blob = cursor.getBlob(column);
                    } catch (Throwable e) {
                        blob = new FailedResult(e);
                    }
                    if (blob instanceof FailedResult) {
                        blob = null;
                    }
                } else {
                    blob = null;
                }
                byte[] thumbnail = (byte[]) blob;
                byte[] fullPhoto = previous != null ? previous.fullPhoto : null;
                // data.photo is always replaced here. A row with no blob therefore clears any
                // earlier thumbnail while keeping fullPhoto.
                data.photo = new PhotoData(thumbnail, fullPhoto, 4);
                return;
            }
            case "vnd.android.cursor.item/im": {
                if (!fields.contains("socialMedia")) {
                    return;
                }

                List socialMedia = data.socialMedia;
                String handle = CursorUtils.getString("data1", cursor);
                if (handle == null) {
                    handle = "";
                }

                Integer protocolCode = CursorUtils.getInteger("data5", cursor);
                // Social entries use data5 as the protocol code, not data2. A missing code becomes
                // -1, which selects the custom label from data6. Unmapped codes fall back to
                // "other".
                int protocol = protocolCode != null ? protocolCode : -1;
                String customProtocol = CursorUtils.getString("data6", cursor);
                LabeledType label;
                if (protocol == -1) {
                    label = new LabeledType("custom", customProtocol);
                } else {
                    String typeName = (String) SocialTypes.TYPES.get(protocol);
                    label = new LabeledType(typeName == null ? "other" : typeName);
                }

                Long id = CursorUtils.getLong("_id", cursor);
                String idText = id != null ? String.valueOf(id.longValue()) : null;
                Long rawContactId = CursorUtils.getLong("raw_contact_id", cursor);
                String rawContactIdText = rawContactId != null ? String.valueOf(rawContactId.longValue()) : null;
                SourceId sourceId = idText == null && rawContactIdText == null ? null : new SourceId(idText, rawContactIdText);
                socialMedia.add(new SocialEntry(handle, label, sourceId));
                return;
            }
            case "vnd.android.cursor.item/relation": {
                if (!fields.contains("relation")) {
                    return;
                }

                List relations = data.relations;
                String name = CursorUtils.getString("data1", cursor);
                // A null relation name is stored as "", and unmapped relation codes fall back to
                // "other".
                String nameText = name == null ? "" : name;
                Integer typeCode = CursorUtils.getInteger("data2", cursor);
                int type = typeCode != null ? typeCode : 0;
                String customLabel = CursorUtils.getString("data3", cursor);
                LabeledType label;
                if (type == 0) {
                    label = new LabeledType("custom", customLabel);
                } else {
                    String typeName = (String) RelationTypes.TYPES.get(type);
                    label = new LabeledType(typeName == null ? "other" : typeName);
                }

                Long id = CursorUtils.getLong("_id", cursor);
                String idText = id != null ? String.valueOf(id.longValue()) : null;
                Long rawContactId = CursorUtils.getLong("raw_contact_id", cursor);
                String rawContactIdText = rawContactId != null ? String.valueOf(rawContactId.longValue()) : null;
                SourceId sourceId = idText == null && rawContactIdText == null ? null : new SourceId(idText, rawContactIdText);
                relations.add(new RelationEntry(nameText, label, sourceId));
                return;
            }
            // Nickname rows also fall through to the shared name handling.
            case "vnd.android.cursor.item/nickname":
                break;
            // Every other mimetype is ignored.
            default: {
                return;
            }
        }

        // Structured name and nickname rows both update the name data
        if (fields.contains("name")) {
            // Starts from the name gathered from earlier rows, which may be null, so that name and
            // nickname rows of one contact can merge in either order.
            NameData name = data.name;
            // The mimetype is read again because the switch does not pass on which of the two
            // cases broke out.
            String rowType = CursorUtils.getString("mimetype", cursor);
            if (rowType == null) {
                rowType = "";
            }

            // A structured-name row replaces every name field and the source id, but keeps the
            // nickname taken from an earlier nickname row.
            if (rowType.equals("vnd.android.cursor.item/name")) {
                String givenName = CursorUtils.getString("data2", cursor);
                String middleName = CursorUtils.getString("data5", cursor);
                String familyName = CursorUtils.getString("data3", cursor);
                String prefix = CursorUtils.getString("data4", cursor);
                String suffix = CursorUtils.getString("data6", cursor);
                String phoneticGivenName = CursorUtils.getString("data7", cursor);
                String phoneticMiddleName = CursorUtils.getString("data8", cursor);
                String phoneticFamilyName = CursorUtils.getString("data9", cursor);
                String nickname = name != null ? name.nickname : null;
                Long id = CursorUtils.getLong("_id", cursor);
                String idText = id != null ? String.valueOf(id.longValue()) : null;
                Long rawContactId = CursorUtils.getLong("raw_contact_id", cursor);
                String rawContactIdText = rawContactId != null ? String.valueOf(rawContactId.longValue()) : null;
                SourceId sourceId = idText == null && rawContactIdText == null ? null : new SourceId(idText, rawContactIdText);
                name = new NameData(givenName, middleName, familyName, prefix, suffix, phoneticGivenName, phoneticMiddleName, phoneticFamilyName, nickname, sourceId);
            } else if (rowType.equals("vnd.android.cursor.item/nickname")) {
                String nickname = CursorUtils.getString("data1", cursor);
                if (name == null) {
                    name = new NameData();
                }
                name = new NameData(name.givenName, name.middleName, name.familyName, name.prefix, name.suffix, name.phoneticGivenName, name.phoneticMiddleName, name.phoneticFamilyName, nickname, name.sourceId);
            } else if (name == null) {
                name = new NameData();
            }
            // Written back even when only the nickname changed, since NameData is rebuilt rather
            // than modified.
            data.name = name;
        }
    }

    /**
     * Returns a set of the given elements, sized by count. No elements gives the shared
     * EmptySets.EMPTY, one gives Collections.singleton, and more give a LinkedHashSet. Only the
     * last is modifiable, so callers must not add to the result.
     */
    public static Set setOf(Object... elements) {
        int length = elements.length;
        if (length != 0) {
            if (length != 1) {
                // LinkedHashSet keeps the argument order, and duplicates collapse, so setOf("a",
                // "b", "a") has two elements. MapUtils.capacityFor sets the initial capacity for
                // length elements.
                LinkedHashSet set = new LinkedHashSet<>(MapUtils.capacityFor(length));
                for (Object element : elements) {
                    set.add(element);
                }
                return set;
            }
            return Collections.singleton(elements[0]);
        }
        return EmptySets.EMPTY;
    }

    /**
     * Copies a collection into a new Object array, trusting the iterator over size(). If the
     * iterator yields fewer elements, the array is trimmed. If it yields more, the array grows.
     */
    public static final Object[] toObjectArray(Collection collection) {
        int size = collection.size();
        if (size != 0) {
            Iterator iterator = collection.iterator();
            // A collection that reports a nonzero size but whose iterator is empty also gives
            // EMPTY_OBJECTS.
            if (iterator.hasNext()) {
                Object[] result = new Object[size];
                int index = 0;
                while (true) {
                    int next = index + 1;
                    result[index] = iterator.next();
                    // The array is full. For example, with size() returning 2 and three elements
                    // yielded, next is 2 here, hasNext is true, and the array grows to (2*3+1)>>>1
                    // = 3 before the third element is stored.
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        // Grow by half when the collection yields more elements than its size
                        int newSize = next * 3 + 1 >>> 1;
                        // newSize fails to exceed next only when next*3+1 overflows int. The
                        // length is then capped at 2147483645, and a collection already that long
                        // is reported as out of memory through ErrorUtils.
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                ErrorUtils.throwOutOfMemory();
                                return null;
                            }
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        // The iterator ran out before the array filled. With size() 3 but two
                        // elements, this returns a copy of length 2.
                        return Arrays.copyOf(result, next);
                    }
                    index = next;
                }
            }
        }
        return EMPTY_OBJECTS;
    }

    /**
     * Follows the Collection.toArray(T[]) contract. When the elements fit, they are written into
     * array and the slot after the last one is set to null. Otherwise a new array with array's
     * component type is made.
     */
    public static final Object[] toTypedArray(Collection collection, Object[] array) {
        int size = collection.size();
        int index = 0;
        // An empty collection nulls array[0], if there is one, and returns the caller's array.
        if (size == 0) {
            if (array.length > 0) {
                array[0] = null;
                return array;
            }
        } else {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result;
                if (size <= array.length) {
                    result = array;
                } else {
                    // Array.newInstance keeps the runtime component type, so the result can be
                    // cast back to the caller's array type.
                    result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
                }
                while (true) {
                    int next = index + 1;
                    result[index] = iterator.next();
                    // The same growth and overflow cap as toObjectArray, used when the iterator
                    // yields more than size() promised.
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        int newSize = next * 3 + 1 >>> 1;
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                ErrorUtils.throwOutOfMemory();
                                return null;
                            }
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        // When filling the caller's own array, the element after the last is
                        // nulled to mark the end. A new array is trimmed to the count instead.
                        if (result == array) {
                            array[next] = null;
                            return array;
                        }
                        return Arrays.copyOf(result, next);
                    }
                    index = next;
                }
            }
            // A nonzero size with an empty iterator is treated like an empty collection.
            if (array.length > 0) {
                array[0] = null;
            }
        }
        return array;
    }

    /**
     * Encodes an int amount as a duration long.
     */
    public static final long durationOfInt(int value, DurationUnit unit) {
        // For units ordered at or below SECONDS, any int fits as nanoseconds: 2^31 seconds is
        // about 2.1e18 ns, below the 2^62 limit that the shift needs. So it is shifted left with
        // the low bit 0, the nanosecond form.
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            long nanos = TimeUnit.NANOSECONDS.convert(value, unit.timeUnit);
            return nanos << 1;
        }
        // Larger units may exceed the nanosecond range, so they take the checked long path.
        return durationOfLong(value, unit);
    }

    /**
     * Encodes a long amount in unit. Values small enough become nanoseconds shifted left (even).
     * Larger ones become milliseconds, capped to ±4611686018427387903, which is 2^62−1 so that the
     * shift cannot overflow, and encoded by encodeLong (odd).
     */
    public static final long durationOfLong(long value, DurationUnit unit) {
        TimeUnit sourceUnit = unit.timeUnit;
        TimeUnit nanoUnit = TimeUnit.NANOSECONDS;
        // The bound is converted into unit so it can be compared with value without first
        // converting value, a conversion that could saturate. For example, 5 MINUTES is within
        // range and becomes 300,000,000,000 ns shifted left by one.
        long maxInUnit = sourceUnit.convert(4611686018426999999L, nanoUnit);
        if (-maxInUnit <= value && value <= maxInUnit) {
            long nanos = nanoUnit.convert(value, sourceUnit);
            return nanos << 1;
        }

        // Starts at the cap, so every branch below that does not assign a value yields the
        // saturated magnitude.
        long millis = 4611686018427387903L;
        // Units of a millisecond or more are multiplied up to milliseconds by hand, so that
        // overflow can be detected and saturated.
        if (unit.compareTo(DurationUnit.MILLISECONDS) >= 0) {
            long sign = Long.signum(value);
            // Long.MIN_VALUE is first raised to -Long.MAX_VALUE, because its absolute value does
            // not fit in a long.
            long abs = Math.abs(value < -Long.MAX_VALUE ? -Long.MAX_VALUE : value);
            long multiplier;
            // The compareTo above keeps units smaller than milliseconds out of this switch.
            switch (unit) {
                case MILLISECONDS:
                    multiplier = 1L;
                    break;
                case SECONDS:
                    multiplier = 1000L;
                    break;
                case MINUTES:
                    multiplier = 60000L;
                    break;
                case HOURS:
                    multiplier = 3600000L;
                    break;
                case DAYS:
                    multiplier = 86400000L;
                    break;
                default:
                    Failures.unit(unit, "Wrong unit for millisMultiplier: ");
                    return 0L;
            }

            // Saturating multiplication of abs by multiplier
            if (abs == 0L) {
                millis = 0L;
            } else if (abs == 1L) {
                if (multiplier <= 4611686018427387903L) {
                    millis = multiplier;
                }
            } else if (multiplier == 1L) {
                if (abs <= 4611686018427387903L) {
                    millis = abs;
                }
            } else {
                // Adds the bit lengths of the two factors, which bounds the bit length of their
                // product. For 2 seconds, 128−62−54 = 12 bits, so the plain product 2000 is used.
                // For Long.MAX_VALUE days, 128−1−37 = 90 bits, so the cap stays.
                int bits = 128 - Long.numberOfLeadingZeros(abs) - Long.numberOfLeadingZeros(multiplier);
                if (bits < 63) {
                    millis = abs * multiplier;
                } else if (bits <= 63) {
                    abs *= multiplier;
                    if (abs <= 4611686018427387903L) {
                        millis = abs;
                    }
                }
            }
            // Puts the sign back on the capped magnitude and tags the result as milliseconds.
            return encodeLong(sign * millis);
        }

        // Units smaller than a millisecond that were too large as nanoseconds are converted by
        // TimeUnit, which saturates at the long limits, and then clamped to ±cap.
        long converted = TimeUnit.MILLISECONDS.convert(value, sourceUnit);
        if (converted < -4611686018427387903L) {
            millis = -4611686018427387903L;
        } else if (converted <= 4611686018427387903L) {
            millis = converted;
        }
        return encodeLong(millis);
    }

    /**
     * Builds a tag from the runtime class's simple name. An anonymous class has an empty simple
     * name.
     */
    public static LogTag tagFor(Object object) {
        return new LogTag(object.getClass().getSimpleName());
    }

    /**
     * Keeps at most the first 127 characters. A 200-character tag comes back as its first 127.
     */
    public static String truncateTag(String tag) {
        if (tag.length() <= 127) return tag;
        return tag.substring(0, 127);
    }

    /**
     * Maps granularity codes 0, 1 and 2 to their names. Any other code goes to Assertions.fail.
     */
    public static String granularityName(int granularity) {
        if (granularity == 0) {
            return "GRANULARITY_PERMISSION_LEVEL";
        }
        if (granularity == 1) {
            return "GRANULARITY_COARSE";
        }
        if (granularity == 2) {
            return "GRANULARITY_FINE";
        }
        Assertions.fail();
        return null;
    }

    /**
     * Picks a channel implementation from capacity and onBufferOverflow. Bit 2 of mask replaces
     * the given policy with SUSPEND. Negative capacities are special values, 0 and positive values
     * are buffer sizes, and Integer.MAX_VALUE is handled on its own.
     */
    public static BufferedChannel createChannel(int capacity, OverflowPolicy onBufferOverflow, int mask) {
        if ((mask & 2) != 0) onBufferOverflow = OverflowPolicy.SUSPEND;

        switch (capacity) {
            // With SUSPEND, capacity -2 becomes a BufferedChannel of
            // ChannelDefaults.defaultCapacity. Any other policy gets a one-slot OverflowChannel
            // with that policy.
            case -2:
                if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                    return new BufferedChannel(ChannelDefaults.defaultCapacity);
                }
                return new OverflowChannel(1, onBufferOverflow);
            // -1 is the capacity the error message calls CONFLATED. It is only allowed with
            // SUSPEND and is built as a one-slot channel that drops the oldest element.
            case -1:
                if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                    return new OverflowChannel(1, OverflowPolicy.DROP_OLDEST);
                }
                Failures.argument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            // Zero capacity with a dropping policy still needs one slot to drop from, so it
            // becomes an OverflowChannel of 1.
            case 0:
                if(onBufferOverflow != OverflowPolicy.SUSPEND) {
                    return new OverflowChannel(1, onBufferOverflow);
                }

                return new BufferedChannel(0);
            default:
                // Finite sizes use OverflowChannel for any policy other than SUSPEND, and a plain
                // BufferedChannel for SUSPEND.
                if(capacity != Integer.MAX_VALUE) {
                    return (onBufferOverflow != OverflowPolicy.SUSPEND ? new OverflowChannel(capacity, onBufferOverflow) : new BufferedChannel(capacity));
                }

                // Integer.MAX_VALUE always gives a BufferedChannel, whatever the policy.
                return new BufferedChannel(Integer.MAX_VALUE);
        }
    }

    /**
     * Returns a new Signal that starts in the false state.
     */
    public static Signal createFlag() {
        return new Signal(false);
    }

    /**
     * Checks format against the codec's capabilities. If it is rejected, adjusts format in place
     * and checks again. On success, copies the final sample rate, channel count and, if present,
     * bitrate into config. The caller's format is changed even when the second check also fails.
     */
    public static boolean configureAudioFormat(MediaCodecInfo.CodecCapabilities capabilities, AudioConfig config, MediaFormat format) {
        boolean supported = capabilities.isFormatSupported(format);
        if (!supported) {
            // Without audio capabilities nothing can be adjusted, and the second check runs on the
            // unchanged format.
            MediaCodecInfo.AudioCapabilities audioCapabilities = capabilities.getAudioCapabilities();
            if(audioCapabilities != null) {
                Range<Integer> bitrateRange = audioCapabilities.getBitrateRange();
                // The bitrate is clamped into the supported range. For example, 500000 against a
                // 32000..320000 range becomes 320000.
                format.setInteger("bitrate", AndroidUtils.clamp(bitrateRange, format.getInteger("bitrate")));
                if(audioCapabilities.getSupportedSampleRates() != null) {
                    int[] sampleRates = audioCapabilities.getSupportedSampleRates();
                    // Sample rates are snapped to the nearest supported value, but only when the
                    // codec lists discrete rates.
                    format.setInteger("sample-rate", SampleRates.nearestValue(sampleRates, format.getInteger("sample-rate")));
                }

                // The channel count is clamped to between 1 and the codec's maximum input channel
                // count.
                format.setInteger("channel-count", AndroidUtils.clamp(new Range<Integer>(1, audioCapabilities.getMaxInputChannelCount()), format.getInteger("channel-count")));
            }

            supported = capabilities.isFormatSupported(format);
        }

        // config is left untouched when the format is still unsupported.
        if (supported) {
            config.sampleRate = format.getInteger("sample-rate");
            config.channelCount = format.getInteger("channel-count");
            if(format.containsKey("bitrate")) {
                config.bitrate = format.getInteger("bitrate");
            }
        }

        return supported;
    }

    /**
     * Goes to Assertions.fail when expression is false.
     */
    public static void checkTrue(boolean expression) {
        if(!expression) {
            Assertions.fail();
        }
    }

    /**
     * Passes errorMessage to Failures.argument when expression is false.
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        if(!expression) {
            Failures.argument(errorMessage);
        }
    }

    /**
     * The message is formatted only on failure, so callers pay for String.format only when the
     * check fails.
     */
    public static void checkArgumentFormat(boolean expression, String template, Object... args) {
        if(!expression) {
            throw new IllegalArgumentException(String.format(template, args));
        }
    }

    /**
     * Returns val limited to the range's bounds, with both ends inclusive.
     */
    public static int clamp(Range<Integer> range, int val) {
        if (range.getLower() > val) {
            return range.getLower();
        }
        if (range.getUpper() < val) {
            return range.getUpper();
        }
        return val;
    }

    /**
     * Throws IllegalStateException unless the calling thread's Looper is the handler's. The
     * message names both threads, or "null current looper" when the caller has no Looper.
     */
    public static void checkHandlerThread(Handler handler) {
        Looper currentLooper = Looper.myLooper();
        if(currentLooper != handler.getLooper()) {
            String currentName;
            if (currentLooper != null) {
                currentName = currentLooper.getThread().getName();
            } else {
                currentName = "null current looper";
            }
            String handlerName = handler.getLooper().getThread().getName();
            throw new IllegalStateException("Must be called on " + handlerName + " thread, but got " + currentName + ".");
        }
    }

    /**
     * Passes if the caller is on the main thread's Looper, and otherwise goes to Failures.state.
     */
    public static void checkMainThread(String errorMessage) {
        if(Looper.getMainLooper() == Looper.myLooper()) {
            return;
        }

        Failures.state(errorMessage);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    public static void checkNotEmpty(String string) {
        if(TextUtils.isEmpty(string)) {
            Failures.argument("Given String is empty or null");
        }
    }

    public static void checkNotEmptyWithMessage(String string, String errorMessage) {
        if(TextUtils.isEmpty(string)) {
            Failures.argument(errorMessage);
        }
    }

    /**
     * The reverse of checkMainThread: it fails only when called on the main thread.
     */
    public static void checkNotMainThread(String errorMessage) {
        if(Looper.getMainLooper() == Looper.myLooper()) {
            Failures.state(errorMessage);
        }
    }

    /**
     * Passes a fixed "null reference" message to Assertions.failNull.
     */
    public static void checkNotNull(Object ref) {
        if(ref == null) {
            Assertions.failNull("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object obj, String errorMessage) {
        if(obj == null) {
            Assertions.failNull(errorMessage);
        }
    }

    public static void checkState(boolean expression) {
        if(!expression) {
            Asserts.fail();
        }
    }

    public static void checkStateWithMessage(boolean expression, String errorMessage) {
        if(!expression) {
            Failures.state(errorMessage);
        }
    }

    /**
     * A toIndex equal to size passes, so an exclusive end bound may reach the size.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if(toIndex > size) {
            Failures.index("toIndex (", toIndex, ") is greater than size (", size, ").");
        }
    }

    /**
     * Validates listener, looper and listenerType in that order before building a holder that is
     * bound to the looper.
     */
    public static ListenerHolder createListenerHolder(Looper looper, Object listener, String listenerType) {
        checkNotNullWithMessage(listener, "Listener must not be null");
        checkNotNullWithMessage(looper, "Looper must not be null");
        checkNotNullWithMessage(listenerType, "Listener type must not be null");
        return new ListenerHolder(looper, listener, listenerType);
    }

    /**
     * Unlike the looper variant, listenerType is not checked here.
     */
    public static ListenerHolder createExecutorListenerHolder(Object listener, String listenerType, Executor executor) {
        checkNotNullWithMessage(listener, "Listener must not be null");
        checkNotNullWithMessage(executor, "Executor must not be null");
        return new ListenerHolder(listener, listenerType, executor);
    }

    /**
     * listenerType must be non-empty, not just non-null, because TextUtils.isEmpty also rejects
     * "".
     */
    public static ListenerKey createListenerKey(Object listener, String listenerType) {
        checkNotNullWithMessage(listener, "Listener must not be null");
        checkNotEmptyWithMessage(listenerType, "Listener type must not be empty");
        return new ListenerKey(listener, listenerType);
    }

    // Packs a millisecond value into the duration encoding (low bit set)
    public static final long encodeLong(long millis) {
        // For example, 5 ms becomes 11. An odd value is the millisecond form, while the nanosecond
        // form from durationOfLong is always even.
        return (millis << 1) + 1L;
    }

    /**
     * Reads the four ViewAttributes values from XML attributes and the given default style,
     * falling back to the defaults where an attribute is absent.
     */
    public static ViewAttributes readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ViewAttributes attributes = new ViewAttributes();
        // mode and level default to 1, and the two flags default to false.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.values, defStyleAttr, defStyleRes);
        attributes.mode = a.getInt(R.styleable.ViewAttributes_mode, 1);
        attributes.level = a.getInt(R.styleable.ViewAttributes_level, 1);
        attributes.enabled = a.getBoolean(R.styleable.ViewAttributes_enabled, false);
        attributes.visible = a.getBoolean(R.styleable.ViewAttributes_visible, false);
        // The TypedArray has to be recycled after the last read and must not be used after that.
        a.recycle();
        return attributes;
    }

    /**
     * Handles failures from the reflective Trace calls. An exception thrown by the invoked method
     * is re-raised: RuntimeExceptions directly, and anything else through ErrorUtils.propagate.
     * Lookup or access failures are only logged at verbose level.
     */
    public static void logReflectionError(String methodName, Exception e) {
        if(e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            if(cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            ErrorUtils.propagate(cause);
            return;
        }

        Log.v("Trace", "Unable to call " + methodName + " via reflection", e);
    }

    /**
     * Reports whether app-level tracing is on. From Android Q, it asks TraceApi. Earlier, it calls
     * Trace.isTagEnabled with TRACE_TAG_APP by reflection.
     */
    public static boolean isTraceEnabled() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return TraceApi.isTraceEnabled();
        }

        try {
            // Both reflective values are looked up together on first use and then reused from the
            // static fields.
            if(AndroidUtils.isTagEnabledMethod == null) {
                AndroidUtils.traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                AndroidUtils.isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }

            return (Boolean) AndroidUtils.isTagEnabledMethod.invoke(null, AndroidUtils.traceTagApp);
        }
        catch(Exception e) {
            AndroidUtils.logReflectionError("isTagEnabled", e);
            return false;
        }
    }

    /**
     * Builds a one-or-many holder. Null plus x gives x itself, and a second element wraps both in
     * a new ArrayList. Further elements are appended to that list in place, so callers must keep
     * the returned value.
     */
    public static final Object addToList(Object current, Object element) {
        if(current == null) {
            return element;
        }
        if(current instanceof ArrayList) {
            ((ArrayList) current).add(element);
            return current;
        }
        // Starts with room for 4 elements.
        ArrayList list = new ArrayList<>(4);
        list.add(current);
        list.add(element);
        return list;
    }

    /**
     * Copies contact-level columns into data. display_name is always read. Every other value is
     * read only when its key is in fields, and is null otherwise. All six fields of data are
     * overwritten, so unrequested values are cleared.
     */
    public static void readContactMetadata(Cursor cursor, Set fields, ContactData data) {
        // A null fields set fails here with a NullPointerException.
        fields.getClass();
        String displayName = CursorUtils.getString("display_name", cursor);
        Number starred;
        Boolean favorite;
        // favorite is TRUE only for starred == 1. Any other value gives FALSE, and a missing
        // column or unrequested key gives null.
        if (fields.contains("favorite") && (starred = CursorUtils.getInteger("starred", cursor)) != null) {
            favorite = starred.intValue() == 1;
        } else {
            favorite = null;
        }

        String ringtone = fields.contains("ringtone") ? CursorUtils.getString("custom_ringtone", cursor) : null;

        Number voicemailFlag;
        Boolean sendToVoicemail;
        // sendToVoicemail follows the same rule: 1 gives TRUE, other values give FALSE, and
        // missing or unrequested gives null.
        if (fields.contains("sendToVoicemail") && (voicemailFlag = CursorUtils.getInteger("send_to_voicemail", cursor)) != null) {
            sendToVoicemail = voicemailFlag.intValue() == 1;
        } else {
            sendToVoicemail = null;
        }

        Long timestamp = fields.contains("timestamp") ? CursorUtils.getLong("contact_last_updated_timestamp", cursor) : null;
        // The lookup key is read under the "identifiers" key.
        String lookupKey = fields.contains("identifiers") ? CursorUtils.getString("lookup", cursor) : null;
        data.displayName = displayName;
        data.favorite = favorite;
        data.ringtone = ringtone;
        data.sendToVoicemail = sendToVoicemail;
        data.timestamp = timestamp;
        data.lookupKey = lookupKey;
    }

    public AndroidUtils(int unused) {}
}
