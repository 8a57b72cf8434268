// Stand-in for Cloud Firestore, which is not on Maven Central: only the members this project calls.
package com.google.firebase.firestore.core;

/**
 * Empty, unlike Firestore's core Transaction, which looks up documents and commits writes.
 */
public final class Transaction {
}
