/*
 * Exercises three pieces under Robolectric. MessageRelay must hand a message sent from any thread
 * to the handler registered for its queue, on the owner's looper. ServiceBrokerProxy.getService
 * must write a fixed transaction to a remote binder and rethrow an exception carried in the reply.
 * ServiceBinderProxy.asBinder must return the binder it wraps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelayAndBinderTest {

    @Test
    public void messageSentFromAnotherThreadReachesItsHandlerOnTheOwnersLooper() throws InterruptedException {
        OwnerHost owner = new OwnerHost(new Handler(Looper.getMainLooper()));
        MessageQueue queue = new MessageQueue();
        List<Object> handled = new ArrayList<>();
        // The handler records the message together with the thread it ran on, so the later
        // assertion proves which looper delivered it.
        owner.handlers.put(queue, (TaskHandler) message -> handled.add(List.of(message, Thread.currentThread())));
        RelayMessage message = new RelayMessage();
        MessageRelay relay = new MessageRelay(owner, new Dispatcher(), queue);
        Thread sender = new Thread(() -> relay.send(message));
        sender.start();
        // Joining ensures send has returned before the check, so the empty list shows that send
        // only posts the message and does not run the handler inline.
        sender.join();
        assertEquals(List.of(), handled);
        // Idling the paused main looper runs the work that send posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(List.of(message, Looper.getMainLooper().getThread())), handled);

        // This relay's queue has no registered handler. After idling, nothing is added, so
        // delivery reaches only the handler registered for the relay's own queue.
        new MessageRelay(owner, new Dispatcher(), new MessageQueue()).send(new RelayMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handled.size());
    }

    @Test
    public void getServiceSendsItsTransactionAndRethrowsTheRemoteException() {
        List<Object> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                int serviceId;
                // The reads must follow the order getService writes: interface token, callback
                // binder, an int, then the service id. Any other order would break the assertion
                // below.
                received.addAll(List.of(code, data.readStrongBinder(), data.readInt(), serviceId = data.readInt()));
                // A negative service id makes the fake reply carry an exception, which the proxy
                // must read and rethrow with its message intact.
                if (serviceId < 0) {
                    reply.writeException(new SecurityException("no such service"));
                } else {
                    reply.writeNoException();
                }
                return true;
            }
        };
        IBinder callbackBinder = new Binder();
        GetServiceCallback callback = () -> callbackBinder;
        ServiceBrokerProxy broker = new ServiceBrokerProxy(remote);
        broker.getService(callback, new GetServiceRequest(12));
        // 46 and 1 are the transaction code and the leading int that the proxy writes. 12 is the
        // id taken from the request.
        assertEquals(List.of(46, callbackBinder, 1, 12), received);
        SecurityException thrown = assertThrows(SecurityException.class,
                () -> broker.getService(callback, new GetServiceRequest(-1)));
        assertEquals("no such service", thrown.getMessage());
    }

    @Test
    public void binderProxyGivesTheRemoteBinder() {
        IBinder remote = new Binder();
        // asBinder must return the exact instance the proxy was built with.
        assertSame(remote, new ServiceBinderProxy(remote, "unnamed.IRemote").asBinder());
    }
}
