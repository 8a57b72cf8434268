/*
 * Robolectric tests for callback adapters: a suspending coroutine that reads a file, a table that
 * numbers lifecycle events, a permission result listener, Firestore transaction callables and a
 * task description factory. Each test drives one adapter directly and checks what it hands on.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.TransactionOptions;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Function;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void coroutineSuspendsOnceAndHandsTheBytesToItsCompletion() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), new byte[] {4, 5, 6});
        List<Object> completed = new ArrayList<>();
        // The completion records each result it is resumed with, so the test can see when and how
        // often the coroutine finishes.
        ContinuationImpl completion = new ContinuationImpl(null) {
            @Override
            public Object invokeSuspend(Object result) {
                completed.add(result);
                return result;
            }
        };
        Coroutine coroutine = new Coroutine(file);
        SuspendContinuation continuation = new SuspendContinuation(coroutine, completion);
        // The first resume only suspends: it returns the SUSPENDED marker, and nothing completes
        // yet.
        assertSame(Coroutine.SUSPENDED, Coroutine.resume(coroutine, continuation));
        assertEquals(List.of(), completed);
        // Resuming the continuation lets the coroutine read the file and pass its bytes to the
        // completion exactly once.
        continuation.resumeWith(null);
        assertEquals(1, completed.size());
        assertArrayEquals(new byte[] {4, 5, 6}, (byte[]) completed.get(0));
    }

    @Test
    public void switchMapNumbersLifecycleEvents() {
        // The table is indexed by enum ordinal and holds 1-based case numbers, here 1, 2 and 3 for
        // start, stop and destroy.
        int[] map = LifecycleEventMapping.CASE_NUMBERS;
        assertEquals(List.of(1, 2, 3), List.of(map[LifecycleEvent.ON_START.ordinal()],
                map[LifecycleEvent.ON_STOP.ordinal()], map[LifecycleEvent.ON_DESTROY.ordinal()]));
    }

    @Test
    public void permissionResultAnswersThePendingRequestOnce() {
        List<Object> answers = new ArrayList<>();
        PermissionResultListener listener = new PermissionResultListener();
        String[] camera = {"android.permission.CAMERA"};
        // Each round sets a fresh pending result. Grants of {0, -1}, {-1, 0} and {} answer true,
        // false and false, so the outcome follows the first grant entry and an empty array counts
        // as denied.
        for (int[] grants : new int[][] {{0, -1}, {-1, 0}, {}}) {
            listener.pendingResult = new PendingResult(answers::add);
            // Request code 7 is not the listener's, so the call returns false and leaves the
            // pending result in place. 1001 answers the result and clears it, and a repeat returns
            // false.
            assertFalse(listener.onRequestPermissionsResult(7, camera, grants));
            assertTrue(listener.onRequestPermissionsResult(1001, camera, grants));
            assertNull(listener.pendingResult);
            assertFalse(listener.onRequestPermissionsResult(1001, camera, grants));
        }
        assertEquals(List.of(true, false, false), answers);
    }

    @Test
    public void transactionStepsReturnWhatTheFunctionComputed() {
        com.google.firebase.firestore.core.Transaction core = new com.google.firebase.firestore.core.Transaction();
        // The function given to the FirebaseFirestore callable receives a Transaction wrapping
        // core, and call returns whatever the function computed.
        Transaction.Function overFirestore = transaction -> List.of(transaction.transaction, "done");
        assertEquals(List.of(core, "done"), new TransactionCallable(new FirebaseFirestore(), overFirestore, core, 0).call());
        // The function given to the FirestoreClient callable receives an object of the core
        // Transaction class, as its class name shows.
        Function overClient = transaction -> transaction.getClass().getName();
        assertEquals(core.getClass().getName(),
                new TransactionCallable(new FirestoreClient(), new TransactionOptions(), overClient, 1).call());
    }

    @Test
    public void taskDescriptionCarriesLabelAndColour() {
        // The ARGB colour and the label come back unchanged from the platform TaskDescription.
        ActivityManager.TaskDescription description = TaskDescriptionFactory.createTaskDescription(0xFF336699, "Inbox");
        assertEquals("Inbox", description.getLabel());
        assertEquals(0xFF336699, description.getPrimaryColor());
    }
}
