/* Stand-in for Firebase Storage's OnProgressListener (stubs/). */
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {

    void onProgress(ProgressT snapshot);
}
