/*
 * Builds a contacts-data cursor holding rows for two raw contacts and hands each row to
 * AndroidUtils.readRawContactRow together with the ContactData for that row's id. It then prints
 * each contact's name, emails and phones. It asserts nothing, so it fails only if reading or
 * printing throws.
 */
package unnamed;

import android.database.MatrixCursor;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, run under Robolectric by: mvn -q test -Dtest=ReadContactsExample
 */
@RunWith(RobolectricTestRunner.class)
public class ReadContactsExample {

    @Test
    public void readTwoContacts() throws Exception {
        // Columns follow the contacts-data layout: raw_contact_id first, then the mimetype that
        // says what kind of row it is, then data1 to data3, whose meaning depends on that
        // mimetype.
        try (MatrixCursor rows = new MatrixCursor(new String[] {"raw_contact_id", "mimetype", "data1", "data2", "data3"})) {
            rows.addRow(new Object[] {1, "vnd.android.cursor.item/name", "Ada Lovelace", "Ada", "Lovelace"});
            rows.addRow(new Object[] {1, "vnd.android.cursor.item/email_v2", "ada@example.com", 2, null});
            rows.addRow(new Object[] {2, "vnd.android.cursor.item/name", "Alan Turing", "Alan", "Turing"});
            rows.addRow(new Object[] {2, "vnd.android.cursor.item/phone_v2", "+44 20 7946 0000", 2, null});

            Set fields = AndroidUtils.setOf("name", "email", "phone");
            ContactData[] contacts = {new ContactData(), new ContactData()};
            while (rows.moveToNext()) {
                // raw_contact_id minus one picks the slot, so ids 1 and 2 land in contacts[0] and
                // contacts[1]. Any other id would throw ArrayIndexOutOfBoundsException.
                AndroidUtils.readRawContactRow(rows, fields, contacts[rows.getInt(0) - 1]);
            }
            for (ContactData contact : contacts) {
                // If contact.name is still null after all rows are read, this line throws
                // NullPointerException.
                System.out.println(contact.name.givenName + " " + contact.name.familyName);
                for (Object email : contact.emails) {
                    System.out.println("  email " + ((EmailEntry) email).address + " (" + ((EmailEntry) email).label.name + ")");
                }
                for (Object phone : contact.phones) {
                    System.out.println("  phone " + ((PhoneEntry) phone).number + " (" + ((PhoneEntry) phone).label.name + ")");
                }
            }
        }
    }
}
