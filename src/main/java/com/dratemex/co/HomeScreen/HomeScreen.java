/*
 * Hosts the home screen, where a bottom navigation bar swaps fragments inside one frame layout,
 * starting with the Home fragment. onCreate inflates the layout, shows Home, registers the item
 * listener and attaches the scroll-hiding behavior to the bar. Each tap then builds a fresh
 * fragment and replaces whatever the frame holds.
 */
package com.dratemex.co.HomeScreen;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dratemex.co.HomeMenuFrag.Home;
import com.dratemex.co.HomeMenuFrag.Live;
import com.dratemex.co.HomeMenuFrag.Menu;
import com.dratemex.co.HomeMenuFrag.Quiz;
import com.dratemex.co.HomeMenuFrag.Show;
import com.dratemex.co.R;

public class HomeScreen extends AppCompatActivity {

    public BottomNavigationView navMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);

        navMenu = findViewById(R.id.home_screen_nav_menu_holder);
        getSupportFragmentManager().beginTransaction().replace(R.id.home_screen_frame_layout, new Home()).commit();
        navMenu.setOnNavigationItemSelectedListener(navmenu);

        // The cast requires the bar's parent in home_screen to be a CoordinatorLayout, or it
        // throws ClassCastException. The behavior receives nested scrolls only through that
        // parent.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)navMenu.getLayoutParams();
        layoutParams.setBehavior(new BottomNavigationViewBehavior());

    }


    /**
     * Maps each menu item id to a new fragment instance. Switching tabs therefore replaces the
     * previous fragment instead of reusing it, and that fragment's view state is not kept.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navmenu = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            Fragment fragment = null;
            switch (item.getItemId()){
                case R.id.home_screen_nav_home:
                    fragment = new Home();
                    break;

                case R.id.home_screen_nav_live:
                    fragment = new Live();
                    break;

                case R.id.home_screen_nav_quiz:
                    fragment = new Quiz();
                    break;

                case R.id.home_screen_nav_shows:
                    fragment = new Show();
                    break;

                case R.id.home_screen_nav_menu:
                    fragment = new Menu();
                    break;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.home_screen_frame_layout, fragment).commit();
            // Returning true lets the bar mark the tapped item as selected.
            return true;
        }
    };
}
