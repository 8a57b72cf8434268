/*
 * A Parcelable that carries nothing but a service id to the broker.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the broker for the service with the given id.
 */
public final class GetServiceRequest implements Parcelable {
    public final int serviceId;

    public GetServiceRequest(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the id is written, so a reader must read exactly one int.
        parcel.writeInt(serviceId);
    }
}
