/*
 * Bundles one deferred static call and its three arguments at construction and performs the call
 * when call() runs. Kind 0 passes the client, function and transaction to FirebaseFirestore.j.
 * Every other kind passes the options, function and client, in that order, to FirestoreClient.b.
 */
package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.TransactionOptions;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Function;

import java.util.concurrent.Callable;

/**
 * Runs a transaction step on either the {@link FirebaseFirestore} instance or the
 * {@link FirestoreClient}, depending on its kind.
 */
public final class TransactionCallable implements Callable {

    public final int kind;
    public final Object client;
    /**
     * The fields are typed Object and cast only in call(), so arguments supplied in the wrong
     * order fail with ClassCastException there, not in the constructor.
     */
    public final Object functionOrOptions;
    public final Object transactionOrFunction;

    public TransactionCallable(
            Object client,
            Object functionOrOptions,
            Object transactionOrFunction,
            int kind) {
        this.kind = kind;
        this.client = client;
        this.functionOrOptions = functionOrOptions;
        this.transactionOrFunction = transactionOrFunction;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return FirebaseFirestore.j((FirebaseFirestore) client, (Transaction.Function) functionOrOptions,
                        (com.google.firebase.firestore.core.Transaction) transactionOrFunction);
            // Here the client goes last, and functionOrOptions holds options rather than a
            // function.
            default:
                return FirestoreClient.b((TransactionOptions) functionOrOptions, (Function) transactionOrFunction,
                        (FirestoreClient) client);
        }
    }
}
