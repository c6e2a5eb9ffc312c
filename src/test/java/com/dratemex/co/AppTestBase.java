package com.dratemex.co;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.android.billingclient.api.BillingClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Starts the app as the launcher does and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The controller of the screen started last, to drive its lifecycle. */
    protected static ActivityController<? extends Activity> lastScreen;

    /** The stand-ins keep one state per process, like the services they replace; each test starts empty. */
    @Before
    public void emptyServices() throws Exception {
        for (Class<?> service : new Class<?>[]{FirebaseDatabase.class, FirebaseFirestore.class, FirebaseAuth.class}) {
            Field instance = service.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field owned = BillingClient.class.getDeclaredField("owned");
        owned.setAccessible(true);
        ((List<?>) owned.get(null)).clear();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity of the manifest, started with the launcher's intent. */
    protected static Activity launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    /** Starts the app and selects that item of its bottom bar. */
    protected static Activity tab(int item) {
        return select(launch(), item);
    }

    protected static Activity select(Activity home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.home_screen_nav_menu_holder)).setSelectedItemId(item);
        idle();
        return home;
    }

    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            lastScreen = Robolectric.buildActivity(type, intent).setup();
            idle();
            return lastScreen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that {@code from} asked for last. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen was started");
        return start(next);
    }

    /** Runs what the main thread has queued, frames and animations included. */
    protected static void idle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder;
    }

    /** The value of a Realtime Database node, as a listener gets it. */
    protected static DataSnapshot node(String path) {
        DataSnapshot[] seen = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return seen[0];
    }

    /** The fields of a Firestore document, or null when there is none. */
    protected static DocumentSnapshot document(String collection, String id) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection(collection).document(id).get();
        idle();
        return task.getResult().exists() ? task.getResult() : null;
    }

    /** A file the user can pick, with the given bytes. */
    protected static Uri pickable(String name, byte[] bytes) throws IOException {
        File file = new File(context().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return Uri.fromFile(file);
    }

    protected static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** Signs a new email account in; returns its uid. */
    protected static String signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secret1");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
