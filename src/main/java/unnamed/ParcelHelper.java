/*
 * Forwards to the object's own writeToParcel, which writes into the given parcel at its current
 * position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelHelper {

    public static void writeParcelable(Parcelable parcelable, Parcel parcel, int flags) {
        parcelable.writeToParcel(parcel, flags);
    }
}
