/*
 * Robolectric tests for AndroidUtils.readRawContactRow and readContactMetadata, which fill a
 * ContactData from Android contact cursor rows. The read helper builds a single-row MatrixCursor
 * for each call, so successive calls build up one ContactData just as consecutive data rows would.
 * The mimetype column decides each row's kind, and the fields set decides which kinds are read at
 * all. Numeric type codes are turned into label names.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import java.io.IOException;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * The columns of every test data row.
     */
    static final String[] COLUMNS = {"mimetype", "data1", "data2", "data3", "data4", "data5", "data6", "data7",
            "data8", "data9", "data10", "data15", "is_primary", "_id", "raw_contact_id"};
    /**
     * Every field name, so that all row kinds are read.
     */
    static final Set ALL = AndroidUtils.setOf("email", "phone", "address", "website", "event", "note",
            "organization", "photoThumbnail", "socialMedia", "relation", "name");
    /**
     * The prefix of the mimetype column; read adds it in front of the short kind name.
     */
    static final String ITEM = "vnd.android.cursor.item/";

    /** Reads one row, given as column and value pairs, into data. */
    static void read(ContactData data, Set fields, String mimetype, Object... columnsAndValues) throws IOException {
        // add(column, value) sets values by name, and columns left out read as null.
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        MatrixCursor.RowBuilder row = cursor.newRow().add("mimetype", ITEM + mimetype);
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.add((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        // A new cursor sits before its first row, so it is moved there because the reader reads
        // the current row.
        cursor.moveToFirst();
        AndroidUtils.readRawContactRow(cursor, fields, data);
        cursor.close();
    }

    @Test
    public void readsEveryKindOfRow() throws IOException {
        ContactData data = new ContactData();
        // Type codes map to names: email 2 is work, phone 0 is custom with data3 as its label,
        // postal 2 is work, website 99 falls back to homepage, event 3 is birthday, IM protocol 5
        // is googleTalk and relation 13 is sister.
        read(data, ALL, "email_v2", "data1", "ada@example.com", "data2", 2, "is_primary", 1, "_id", 10, "raw_contact_id", 3);
        read(data, ALL, "phone_v2", "data1", "+1 555 0100", "data4", "+15550100", "data2", 0, "data3", "Boat", "is_primary", 0);
        read(data, ALL, "postal-address_v2", "data1", "1 Main St", "data2", 2, "data4", "Main St", "data5", "Box 9",
                "data6", "Old Town", "data7", "Springfield", "data8", "IL", "data9", "62701", "data10", "US");
        read(data, ALL, "website", "data1", "https://example.com", "data2", 99);
        read(data, ALL, "contact_event", "data1", "1990-05-17", "data2", 3);
        read(data, ALL, "note", "data1", "likes tea");
        read(data, ALL, "organization", "data1", "Acme", "data4", "Engineer", "data9", "Room 4");
        read(data, ALL, "photo", "data15", new byte[] {1, 2});
        read(data, ALL, "im", "data1", "ada", "data5", 5);
        read(data, ALL, "relation", "data1", "Anne", "data2", 13);
        read(data, ALL, "name", "data2", "Ada", "data3", "Lovelace", "data4", "Lady", "data5", "A.", "_id", 7);
        read(data, ALL, "nickname", "data1", "Countess");

        EmailEntry email = (EmailEntry) data.emails.get(0);
        assertEquals("ada@example.com", email.address);
        // is_primary 1 gives TRUE, but 0 gives null rather than FALSE. _id and raw_contact_id
        // become string ids, and a row without them has no sourceId.
        assertEquals(Boolean.TRUE, email.primary);
        assertEquals("work", email.label.name);
        assertEquals("10", email.sourceId.id);
        assertEquals("3", email.sourceId.rawContactId);
        PhoneEntry phone = (PhoneEntry) data.phones.get(0);
        assertEquals("+15550100", phone.normalizedNumber);
        assertNull(phone.primary);
        assertEquals("custom", phone.label.name);
        assertEquals("Boat", phone.label.customLabel);
        assertNull(phone.sourceId);
        PostalEntry address = (PostalEntry) data.addresses.get(0);
        assertEquals("work", address.label.name);
        // Formatted text comes from data1, then street from data4, city data7, region data8,
        // postcode data9, country data10, PO box data5 and neighbourhood data6.
        assertEquals("1 Main St|Main St|Springfield|IL|62701|US|Box 9|Old Town", String.join("|", address.formatted,
                address.street, address.city, address.region, address.postcode, address.country, address.poBox,
                address.neighborhood));
        assertEquals("homepage", ((WebsiteEntry) data.websites.get(0)).label.name);
        EventEntry event = (EventEntry) data.events.get(0);
        // The date text is parsed into numbers, so month 05 reads back as 5.
        assertEquals("1990-5-17 birthday", event.year + "-" + event.month + "-" + event.day + " " + event.label.name);
        assertEquals("likes tea", ((NoteEntry) data.notes.get(0)).text);
        OrganizationEntry organization = (OrganizationEntry) data.organizations.get(0);
        assertEquals("Acme Engineer Room 4", organization.company + " " + organization.title + " " + organization.officeLocation);
        assertArrayEquals(new byte[] {1, 2}, data.photo.thumbnail);
        assertEquals("googleTalk", ((SocialEntry) data.socialMedia.get(0)).label.name);
        RelationEntry relation = (RelationEntry) data.relations.get(0);
        assertEquals("Anne sister", relation.name + " " + relation.label.name);
        // Name parts come from data4 for the prefix, data2 for the given name, data5 for the
        // middle name and data3 for the family name; the nickname row fills name.nickname.
        assertEquals("Lady Ada A. Lovelace Countess 7", data.name.prefix + " " + data.name.givenName + " "
                + data.name.middleName + " " + data.name.familyName + " " + data.name.nickname + " " + data.name.sourceId.id);
    }

    @Test
    public void kindsLeftOutOfFieldsAddNothing() throws IOException {
        ContactData data = new ContactData();
        // Only phones are wanted, so the email, name, nickname, photo and unknown-kind rows all
        // leave data untouched.
        Set fields = AndroidUtils.setOf("phone");
        read(data, fields, "email_v2", "data1", "ada@example.com");
        read(data, fields, "name", "data2", "Ada");
        read(data, fields, "nickname", "data1", "Countess");
        read(data, fields, "photo", "data15", new byte[] {1});
        read(data, fields, "unknown", "data1", "x");
        assertTrue(data.emails.isEmpty());
        assertNull(data.name);
        assertNull(data.photo);
    }

    @Test
    public void nameAndNicknameCombineInEitherOrder() throws IOException {
        ContactData nicknameFirst = new ContactData();
        read(nicknameFirst, ALL, "nickname", "data1", "Countess");
        read(nicknameFirst, ALL, "name", "data2", "Ada");
        ContactData nameFirst = new ContactData();
        read(nameFirst, ALL, "name", "data2", "Ada");
        read(nameFirst, ALL, "nickname", "data1", "Countess");
        // Whichever row comes first, the later one merges into the same name instead of replacing
        // it.
        for (ContactData data : new ContactData[] {nicknameFirst, nameFirst}) {
            assertEquals("Ada", data.name.givenName);
            assertEquals("Countess", data.name.nickname);
        }
    }

    @Test
    public void eventDatesAreParsedOrRejected() throws IOException {
        ContactData data = new ContactData();
        // The --MM-DD form gives a date without a year, and a time suffix is accepted. Month 13, a
        // missing day or a missing date drops the row, which leaves two events.
        read(data, ALL, "contact_event", "data1", "--05-17", "data2", 0, "data3", "Name day");
        read(data, ALL, "contact_event", "data1", "1990-05-17T10:30:00Z", "data2", 1);
        read(data, ALL, "contact_event", "data1", "1990-13-01", "data2", 1);
        read(data, ALL, "contact_event", "data1", "1990-05", "data2", 1);
        read(data, ALL, "contact_event", "data2", 1);
        assertEquals(2, data.events.size());
        EventEntry noYear = (EventEntry) data.events.get(0);
        assertNull(noYear.year);
        // Type 0 is custom, labelled from data3.
        assertEquals("5-17 custom Name day", noYear.month + "-" + noYear.day + " " + noYear.label.name + " " + noYear.label.customLabel);
        EventEntry withTime = (EventEntry) data.events.get(1);
        assertEquals("1990-5-17 anniversary", withTime.year + "-" + withTime.month + "-" + withTime.day + " " + withTime.label.name);
    }

    @Test
    public void customProtocolsEmptyRowsAndKeptPhotos() throws IOException {
        ContactData data = new ContactData();
        // An IM row without a protocol code but with data6 gets a custom label named by data6.
        read(data, ALL, "im", "data1", "ada", "data6", "Matrix");
        // Empty note text, and an organization row with no company, title or office values, add
        // nothing.
        read(data, ALL, "note", "data1", "");
        read(data, ALL, "organization", "_id", 1);
        byte[] full = {9};
        // A photo row without data15 clears only the thumbnail and keeps the existing full photo.
        data.photo = new PhotoData(new byte[] {1}, full, 4);
        read(data, ALL, "photo");
        LabeledType protocol = ((SocialEntry) data.socialMedia.get(0)).label;
        assertEquals("custom Matrix", protocol.name + " " + protocol.customLabel);
        assertTrue(data.notes.isEmpty());
        assertTrue(data.organizations.isEmpty());
        assertNull(data.photo.thumbnail);
        assertArrayEquals(full, data.photo.fullPhoto);
    }

    @Test
    public void metadataIsReadOrNulledByFields() {
        // Columns of a contact row: starred and send_to_voicemail hold 0 or 1, the timestamp is a
        // long and lookup holds the key.
        MatrixCursor cursor = new MatrixCursor(new String[] {"display_name", "starred", "custom_ringtone",
                "send_to_voicemail", "contact_last_updated_timestamp", "lookup"});
        cursor.addRow(new Object[] {"Ada Lovelace", 1, "content://ring", 0, 1700000000000L, "key"});
        cursor.moveToFirst();
        ContactData data = new ContactData();
        AndroidUtils.readContactMetadata(cursor,
                AndroidUtils.setOf("favorite", "ringtone", "sendToVoicemail", "timestamp", "identifiers"), data);
        cursor.close();
        assertEquals("Ada Lovelace", data.displayName);
        assertEquals(Boolean.TRUE, data.favorite);
        assertEquals("content://ring", data.ringtone);
        assertEquals(Boolean.FALSE, data.sendToVoicemail);
        assertEquals(Long.valueOf(1700000000000L), data.timestamp);
        assertEquals("key", data.lookupKey);

        // With an empty fields set the display name is still read, and every optional value is
        // reset to null rather than left as it was.
        AndroidUtils.readContactMetadata(cursor, AndroidUtils.setOf(), data);
        assertEquals("Ada Lovelace", data.displayName);
        assertNull(data.favorite);
        assertNull(data.ringtone);
        assertNull(data.sendToVoicemail);
        assertNull(data.timestamp);
        assertNull(data.lookupKey);
    }
}
