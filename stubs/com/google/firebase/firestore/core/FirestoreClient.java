// Stand-in for Cloud Firestore, which is not on Maven Central: only the members this project calls.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.TransactionOptions;
import com.google.firebase.firestore.util.Function;

public final class FirestoreClient {

    /**
     * Applies the function to a new core Transaction and returns what it gives.
     */
    public static Object b(TransactionOptions options, Function function, FirestoreClient client) {
        return function.apply(new Transaction());
    }
}
