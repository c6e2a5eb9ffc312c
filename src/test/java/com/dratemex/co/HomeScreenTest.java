/*
 * Checks the launcher's screen and its bottom bar. At start the Home fragment fills
 * home_screen_frame_layout, and each bar item swaps in its own fragment. The bar's
 * CoordinatorLayout behavior slides the bar out on a forward scroll and back on a backward one.
 * The behavior is called directly with the coordinator as the scrolling target, so no real
 * scrolling view is needed.
 */
package com.dratemex.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dratemex.co.HomeMenuFrag.Home;
import com.dratemex.co.HomeMenuFrag.Live;
import com.dratemex.co.HomeMenuFrag.Menu;
import com.dratemex.co.HomeMenuFrag.Quiz;
import com.dratemex.co.HomeMenuFrag.Show;
import com.dratemex.co.HomeScreen.BottomNavigationViewBehavior;
import com.dratemex.co.HomeScreen.HomeScreen;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/** J1: the launcher opens HomeScreen, whose bottom bar swaps the five tabs and slides away on scroll. */
public class HomeScreenTest extends AppTestBase {

    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_screen_frame_layout);
    }

    @Test
    public void launcherShowsHomeAndTheBarSwapsEachTab() {
        FragmentActivity activity = (FragmentActivity) launch();
        assertTrue(activity instanceof HomeScreen);
        assertTrue(shown(activity) instanceof Home);

        BottomNavigationView bar = activity.findViewById(R.id.home_screen_nav_menu_holder);
        // Items and fragment classes are paired by index. The loop ends on home, so the starting
        // tab is also reselected after the others.
        int[] items = {R.id.home_screen_nav_live, R.id.home_screen_nav_quiz, R.id.home_screen_nav_shows, R.id.home_screen_nav_menu, R.id.home_screen_nav_home};
        Class<?>[] tabs = {Live.class, Quiz.class, Show.class, Menu.class, Home.class};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            idle();
            assertEquals(tabs[i], shown(activity).getClass());
        }
    }

    @Test
    public void barSlidesDownOnScrollForwardAndBackOnScrollBack() {
        HomeScreen activity = (HomeScreen) launch();
        BottomNavigationView bar = activity.navMenu;
        CoordinatorLayout parent = (CoordinatorLayout) bar.getParent();
        BottomNavigationViewBehavior behavior = (BottomNavigationViewBehavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();

        // The behavior only accepts vertical nested scrolls.
        assertTrue(behavior.onStartNestedScroll(parent, bar, parent, parent, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        assertFalse(behavior.onStartNestedScroll(parent, bar, parent, parent, ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH));

        // the behavior takes the bar's height when the bar is laid out again, as after a tab swap
        bar.setSelectedItemId(R.id.home_screen_nav_quiz);
        idle();
        assertTrue(bar.getHeight() > 0);
        // A forward scroll of 30 pixels moves the bar down by its full height, hiding it, and a
        // scroll back of 30 returns it to 0. idle lets each slide animation finish before the
        // translation is read.
        behavior.onNestedScroll(parent, bar, parent, 0, 30, 0, 0, ViewCompat.TYPE_TOUCH);
        idle();
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0.01);
        behavior.onNestedScroll(parent, bar, parent, 0, -30, 0, 0, ViewCompat.TYPE_TOUCH);
        idle();
        assertEquals(0, bar.getTranslationY(), 0.01);
    }
}
