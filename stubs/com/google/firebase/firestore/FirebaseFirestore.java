// Stand-in for Cloud Firestore, which is not on Maven Central: only the members this project calls.
package com.google.firebase.firestore;

/**
 * Lacks Firestore's instance API, such as collection and runTransaction.
 */
public final class FirebaseFirestore {

    /**
     * Applies the function to a Transaction made over the core transaction and returns what it
     * gives.
     */
    public static Object j(FirebaseFirestore firestore, Transaction.Function function,
                           com.google.firebase.firestore.core.Transaction transaction) {
        return function.apply(new Transaction(transaction, firestore));
    }
}
