/*
 * Writes a few items to the Realtime Database and Firestore, launches the app, and then walks the
 * bottom bar one tab at a time. For each tab it switches, waits for queued work, saves a PNG and
 * prints the texts it shows. It checks nothing, so it only reports what the screens show for this
 * data.
 */
package com.dratemex.co;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratemex.co.database.objects.featured;
import com.dratemex.co.database.objects.movie;
import com.dratemex.co.database.objects.voting;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app under Robolectric (README): a few items go into the stand-in databases, the
 * launcher activity starts, and each bottom-bar tab is drawn to target/screens/<tab>.png with
 * the texts it shows printed. Not part of the normal test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // featured/m1 and movie/m1 share the key m1, while m2 is featured with no movie entry.
        database.getReference("featured/m1").setValue(new featured("m1", "movie", "None", "Evening Talk"));
        database.getReference("featured/m2").setValue(new featured("m2", "movie", "None", "Studio Night"));
        database.getReference("movie/m1").setValue(new movie("m1", "Host A", "A talk show.", "Evening Talk", "https://video.example/m1.mp4", "None", ""));
        database.getReference("voting/participation/userKey/u1").setValue(new voting("u1", "Quiz Winner", "None", "https://video.example/u1.mp4"));
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("interviews").document("i1").set(new voting("i1", "Guest Singer", "None", "https://video.example/i1.mp4"));
        Map<String, Object> live = new HashMap<>();
        live.put("title", "Live tonight");
        live.put("message", "The final round");
        live.put("guest", "Guest: a judge");
        live.put("url", "https://video.example/live.mp4");
        live.put("payment", false);
        firestore.collection("live").document("now").set(live);

        // All data is written before launch, so the first load of each tab already finds it.
        Activity activity = launch();
        BottomNavigationView bar = activity.findViewById(R.id.home_screen_nav_menu_holder);
        File folder = new File("target/screens");
        // Creates target/screens and any missing parents; a folder that already exists is left as
        // it is.
        folder.mkdirs();
        for (int i = 0; i < bar.getMenu().size(); i++) {
            bar.setSelectedItemId(bar.getMenu().getItem(i).getItemId());
            idle();
            // The tab title names the file, so two tabs with the same title would write to one
            // PNG.
            String tab = bar.getMenu().getItem(i).getTitle().toString();
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; a width or height of zero would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // The drawing has real pixels only because the class runs with the NATIVE graphics
            // mode.
            root.draw(new Canvas(bitmap));
            File png = new File(folder, tab + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            StringBuilder texts = new StringBuilder();
            // Only the tab content under the frame layout is searched, not the bar itself.
            collectTexts(activity.findViewById(R.id.home_screen_frame_layout), texts);
            System.out.println(tab + " -> " + png.getAbsolutePath() + "\n  shows:" + texts);
        }
    }

    /**
     * Walks the view tree depth first and appends each shown, non-empty text in brackets, in tree
     * order, for example " [Live tonight] [The final round]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden texts
        // are left out; buttons count too, since they are TextViews.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
