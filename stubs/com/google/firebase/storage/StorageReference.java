/*
 * Stand-in for Firebase Storage's StorageReference (stubs/): a path under the app's
 * "firebase-storage" folder; an upload copies the picked content there and the download URL is
 * that copy's file URI.
 */
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = path.isEmpty() ? pathString : path + "/" + pathString;
        return new StorageReference(joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(ActivityThread.currentApplication().getContentResolver(), uri, file());
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file))
                : Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }

    private File file() {
        return new File(new File(ActivityThread.currentApplication().getFilesDir(), "firebase-storage"), path);
    }
}
