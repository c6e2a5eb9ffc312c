/*
 * Drives the home screen's bottom-bar tabs and its menu list, and checks what each screen shows.
 * openMenu finds a menu row by its label, clicks it and returns the activity that click started;
 * the other tests here use it, and VoteTest does too. The quiz and shows tests read rows out of
 * nested RecyclerViews. The menu tests compare the fragment hosted in the opened activity's frame.
 * The updates test writes notices to the database before and after the screen opens, to check that
 * the screen follows changes.
 */
package com.dratemex.co;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.co.Common.update_notice_fragment;
import com.dratemex.co.HomeMenuFrag.Vote;
import com.dratemex.co.LoginRegister.Logout;
import com.dratemex.co.MenuItems.Cast_yourself;
import com.dratemex.co.MenuItems.coming_soon;
import com.dratemex.co.database.objects.updates;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

/** J6 quiz, J7 shows, J8 menu, J12 update notice, J14 coming soon: reached through the bar and the menu. */
public class MenuTabsTest extends AppTestBase {

    /** Taps the menu entry with that name and returns the screen it opened. */
    static FragmentActivity openMenu(String name) {
        Activity home = tab(R.id.home_screen_nav_menu);
        RecyclerView menu = home.findViewById(R.id.menu_recycler_view);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View entry = row(menu, i).itemView;
            // The label must match exactly, and the first matching row wins, so a duplicate label
            // always opens the earlier entry.
            if (text(entry, R.id.menu_item_textView).equals(name)) {
                click(entry);
                // The cast needs the opened screen to be a FragmentActivity, because screen()
                // reads its support fragment manager.
                return (FragmentActivity) follow(home);
            }
        }
        // Reached only when no row matches, so a renamed entry fails here with its name rather
        // than later on a null screen.
        throw new AssertionError("no menu entry " + name);
    }

    /**
     * Gives null when nothing was added to the transformation frame; callers call getClass on the
     * result, so an empty frame fails as a NullPointerException.
     */
    private static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.my_transformation_frame);
    }

    @Test
    public void quizShowsTheBannerAndTheWinnersOfEachDate() {
        Activity home = tab(R.id.home_screen_nav_quiz);
        // The whole banner text is compared exactly, so any change to the shown text breaks this
        // check.
        assertEquals("\u09a6\u09b0\u09cd\u09b6\u0995\u09a6\u09c7\u09b0 \u09ae\u09a7\u09cd\u09af\u09c7 \u09a5\u09c7\u0995\u09c7 \u09ac\u09bf\u099c\u09df\u09c0\u09a6\u09c7\u09b0 \u099b\u09ac\u09bf \u0993 \u09aa\u09c1\u09b0\u09b8\u09cd\u0995\u09be\u09b0\u09c7\u09b0 \u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u098f\u0996\u09be\u09a8\u09c7 \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09be \u09b9\u09ac\u09c7",
                text(home.getWindow().getDecorView(), R.id.commingSoonBan));
        RecyclerView dates = home.findViewById(R.id.quiz_winner_date_profile);
        // Row 0 is the first date, and its item view holds a nested list of that date's winners.
        View day = row(dates, 0).itemView;
        assertEquals("12-12-19", text(day, R.id.quiz_winner_date_textview));
        RecyclerView winners = day.findViewById(R.id.quiz_winner_single_profile_view);
        assertEquals(5, winners.getAdapter().getItemCount());
        assertEquals("Alex", text(row(winners, 0).itemView, R.id.quiz_winner_profile_name_home));
    }

    @Test
    public void showsListNewUploadsAndCategoriesWhosePlayButtonOpensDetails() {
        Activity home = tab(R.id.home_screen_nav_shows);
        RecyclerView newly = home.findViewById(R.id.ShowHolder_newlyUploaded_recycler);
        assertEquals(5, newly.getAdapter().getItemCount());
        // The newly uploaded list must scroll sideways; the cast assumes the list uses a
        // LinearLayoutManager.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) newly.getLayoutManager()).getOrientation());
        assertEquals("Acumen", text(row(newly, 0).itemView, R.id.show_newly_uploaded_poster_title));

        RecyclerView categories = home.findViewById(R.id.ShowHolder_recycler);
        assertEquals(4, categories.getAdapter().getItemCount());
        View movies = row(categories, 0).itemView;
        assertEquals("Movie", text(movies, R.id.ShowCategoryName));
        // Row 1 of the movie category's inner list is its second show, whose play button starts
        // the details activity.
        View second = row(movies.findViewById(R.id.MovieShowList), 1).itemView;
        click(second.findViewById(R.id.Show_movie_player_btn));
        // Robolectric records the started intent here; the result would be null if the click had
        // started nothing.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals("DETAILS", details.getStringExtra("TransType"));
        assertEquals("I have", details.getStringExtra("Title"));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        // names and screens are parallel arrays: entry i must open screens[i], so both arrays have
        // to keep the same length and order.
        String[] names = {"Profile", "Cast Yourself", "Vote", "Updates"};
        Class<?>[] screens = {Logout.class, Cast_yourself.class, Vote.class, update_notice_fragment.class};
        for (int i = 0; i < names.length; i++) {
            FragmentActivity opened = openMenu(names[i]);
            // Every menu entry opens an activity marked with TransType MENU; only the fragment it
            // hosts differs.
            assertEquals("MENU", opened.getIntent().getStringExtra("TransType"));
            assertEquals(screens[i], screen(opened).getClass());
        }
    }

    @Test
    public void settingsFaqAndSupportShowComingSoon() {
        // These three labels share the coming_soon fragment, whose root view is itself a TextView,
        // hence the cast below.
        for (String name : new String[]{"Settings", "FAQ", "Support"}) {
            Fragment shown = screen(openMenu(name));
            assertEquals(coming_soon.class, shown.getClass());
            assertEquals("Coming soon", ((android.widget.TextView) shown.getView()).getText().toString());
        }
    }

    @Test
    public void updatesShowTheLastNoticeAndFollowChanges() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Two notices exist before the screen opens, and u2 is both the later key and the later
        // date, so the check holds whichever of the two orders them.
        database.getReference("update_me/updates/u1").setValue(new updates("", "", "", "u1", "Version 1 is out", "low", "2026-01-01"));
        database.getReference("update_me/updates/u2").setValue(new updates("", "", "", "u2", "Version 2 is out", "low", "2026-02-01"));
        FragmentActivity notice = openMenu("Updates");
        assertEquals("Version 2 is out", text(notice.getWindow().getDecorView(), R.id.update_notice_text));

        // A notice written while the screen is open must replace the text, but only once queued
        // work has run, which is why idle() comes before the check.
        database.getReference("update_me/updates/u3").setValue(new updates("", "", "", "u3", "Version 3 is out", "high", "2026-03-01"));
        idle();
        assertEquals("Version 3 is out", text(notice.getWindow().getDecorView(), R.id.update_notice_text));

        // Kept so that, after recreate, the old TextView can be checked to still hold Version 3.
        android.widget.TextView before = notice.findViewById(R.id.update_notice_text);
        // recreate destroys this activity and builds a new one; lastScreen.get() then returns the
        // new instance, which must pick up u4.
        lastScreen.recreate();
        idle();
        database.getReference("update_me/updates/u4").setValue(new updates("", "", "", "u4", "Version 4 is out", "high", "2026-04-01"));
        idle();
        assertEquals("Version 4 is out", text(lastScreen.get().getWindow().getDecorView(), R.id.update_notice_text));
        assertEquals("the destroyed view is no longer updated", "Version 3 is out", before.getText().toString());
    }
}
