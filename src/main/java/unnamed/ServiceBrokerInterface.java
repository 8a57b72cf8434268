/*
 * A Binder interface type for the service broker; it declares no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceBrokerInterface extends IInterface {
}
