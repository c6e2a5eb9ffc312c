/*
 * Stand-in for Firebase Storage's UploadTask (stubs/): copies the content behind a URI to the
 * object's file in chunks on the main thread, telling progress listeners after each chunk, and
 * completes with the last snapshot (or the I/O error).
 */
package com.google.firebase.storage;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    private static final int CHUNK = 256 * 1024;

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> task = source.getTask();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

    UploadTask(ContentResolver resolver, Uri from, File to) {
        // The copy runs later on the main thread and reads the whole content into memory, whereas
        // the SDK uploads on its own background threads.
        new Handler(Looper.getMainLooper()).post(() -> copy(resolver, from, to));
    }

    private void copy(ContentResolver resolver, Uri from, File to) {
        try (InputStream in = resolver.openInputStream(from)) {
            if (in == null) throw new FileNotFoundException("Nothing to read at " + from);
            byte[] bytes = in.readAllBytes();
            to.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(to)) {
                int sent = 0;
                do {
                    int length = Math.min(CHUNK, bytes.length - sent);
                    out.write(bytes, sent, length);
                    sent += length;
                    TaskSnapshot progress = new TaskSnapshot(sent, bytes.length);
                    for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) listener.onProgress(progress);
                } while (sent < bytes.length);
            }
            source.setResult(new TaskSnapshot(bytes.length, bytes.length));
        } catch (IOException | RuntimeException e) {
            source.setException(e);
        }
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> continuation) {
        return task.continueWithTask(continuation);
    }

    @Override public boolean isComplete() { return task.isComplete(); }
    @Override public boolean isSuccessful() { return task.isSuccessful(); }
    @Override public boolean isCanceled() { return task.isCanceled(); }
    @Override public TaskSnapshot getResult() { return task.getResult(); }
    @Override public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X { return task.getResult(type); }
    @Override public Exception getException() { return task.getException(); }
    @Override public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> l) { return task.addOnSuccessListener(l); }
    @Override public Task<TaskSnapshot> addOnSuccessListener(Executor e, OnSuccessListener<? super TaskSnapshot> l) { return task.addOnSuccessListener(e, l); }
    @Override public Task<TaskSnapshot> addOnSuccessListener(Activity a, OnSuccessListener<? super TaskSnapshot> l) { return task.addOnSuccessListener(a, l); }
    @Override public Task<TaskSnapshot> addOnFailureListener(OnFailureListener l) { return task.addOnFailureListener(l); }
    @Override public Task<TaskSnapshot> addOnFailureListener(Executor e, OnFailureListener l) { return task.addOnFailureListener(e, l); }
    @Override public Task<TaskSnapshot> addOnFailureListener(Activity a, OnFailureListener l) { return task.addOnFailureListener(a, l); }

    public class TaskSnapshot {

        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
