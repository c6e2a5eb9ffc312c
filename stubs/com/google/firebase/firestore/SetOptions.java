/* Stand-in for Cloud Firestore's SetOptions (stubs/): the merge option, the one the app asks for. */
package com.google.firebase.firestore;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {}

    /** A set() that changes only the given fields, making the document when there is none. */
    public static SetOptions merge() {
        return MERGE;
    }
}
