/*
 * Passes a remote binder and its name straight to the zaa superclass constructor, adding nothing
 * else.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class ServiceBinderProxy extends zaa  {

    public ServiceBinderProxy(IBinder remote, String binderName ) {
        super( remote, binderName );
    }
}
