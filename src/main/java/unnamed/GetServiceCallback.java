package unnamed;

import android.os.IInterface;

/**
 * Its binder receives the broker's answer; the caller of getService hands it in.
 */
public interface GetServiceCallback extends IInterface {
}
