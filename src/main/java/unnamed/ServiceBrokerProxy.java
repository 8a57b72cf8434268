/*
 * Client-side proxy that marshals a getService request into a Parcel and sends it synchronously
 * over the remote binder, which asBinder returns. The callback travels as a binder so the remote
 * side can answer through it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceBrokerProxy implements ServiceBrokerInterface {
    public final IBinder remote;

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

    public ServiceBrokerProxy(IBinder remote) {
        super();
        this.remote = remote;
   }

    public final void getService(GetServiceCallback callback, GetServiceRequest request) {
      try {
         Parcel _data = Parcel.obtain();
         Parcel _reply = Parcel.obtain();
         // Both parcels are recycled in finally, even when transact or readException throws.
         try {
            _data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            _data.writeStrongBinder(callback.asBinder());
            _data.writeInt(1);
            ParcelHelper.writeParcelable(request, _data, 0);

            this.remote.transact(46, _data, _reply, 0);
            // readException rethrows any exception the remote side wrote into the reply.
            _reply.readException();
         } finally {
            _reply.recycle();
            _data.recycle();
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so the outer throw is never reached, and a RemoteException
         // passes through unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions such as RemoteException without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
