// Stand-in for Cloud Firestore, which is not on Maven Central: only the members this project calls.
package com.google.firebase.firestore;

/**
 * Public fields here, whereas Firestore's Transaction offers get, set, update and delete.
 */
public final class Transaction {
    public final com.google.firebase.firestore.core.Transaction transaction;
    public final FirebaseFirestore firestore;

    Transaction(com.google.firebase.firestore.core.Transaction transaction, FirebaseFirestore firestore) {
        this.transaction = transaction;
        this.firestore = firestore;
    }

    public interface Function {
        Object apply(Transaction transaction);
    }
}
