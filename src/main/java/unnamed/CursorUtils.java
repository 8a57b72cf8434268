/*
 * Reads typed column values through Android's Cursor, turning a missing column or an SQL NULL into
 * a null result.
 */
package unnamed;

import android.database.Cursor;

/**
 * Null-safe reads of one column of the cursor's current row. A column the cursor lacks, or a null
 * value, gives null.
 */
public abstract class CursorUtils {

    /**
     * Cursor.getColumnIndex returns -1 for an absent column, which the getters test as index < 0.
     */
    public static int getColumnIndex(String column, Cursor cursor) {
        return cursor.getColumnIndex(column);
    }

    public static String getString(String column, Cursor cursor) {
        int index = getColumnIndex(column, cursor);
        // The index is tested first, so isNull and getString are never called with -1; for
        // example, a column the cursor lacks gives null right away.
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    public static Integer getInteger(String column, Cursor cursor) {
        int index = getColumnIndex(column, cursor);
        return index < 0 || cursor.isNull(index) ? null : cursor.getInt(index);
    }

    public static Long getLong(String column, Cursor cursor) {
        int index = getColumnIndex(column, cursor);
        return index < 0 || cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
