/*
 * Seeds the Realtime Database and Firestore before each test, then launches the home screen and
 * checks its slider, dots and row lists. Of the two seeded featured entries, only the first has a
 * matching movie node. The seed also adds one quiz winner, one interview and one entry in the
 * Voting/participant/third collection. Writes made after launch check that the lists follow
 * changes while Home is shown and stay untouched once another tab replaces it. Other tests follow
 * taps from rows to the details and player screens, or bind adapters by hand to check how each row
 * behaves.
 */
package com.dratemex.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratemex.co.Common.CommonData;
import com.dratemex.co.HomeMenuFrag.Home;
import com.dratemex.co.HomeScreen.TalkShowAdapter;
import com.dratemex.co.MovieSeason.MovieDetailsAdapter;
import com.dratemex.co.database.objects.featured;
import com.dratemex.co.database.objects.movie;
import com.dratemex.co.database.objects.voting;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** J2 home feed, J3 show details, J4 contestant video, J15 season rows. */
public class HomeFeedTest extends AppTestBase {

    private FirebaseDatabase database;

    @Before
    public void seed() {
        database = FirebaseDatabase.getInstance();
        database.getReference("featured/a").setValue(new featured("m1", "movie", "None", "Evening Talk"));
        // featured/b points at content id gone, which has no movie node. Tapping its row therefore
        // opens nothing.
        database.getReference("featured/b").setValue(new featured("gone", "movie", "None", "Lost Show"));
        database.getReference("movie/m1").setValue(new movie("m1", "Host A", "A talk show.", "Evening Talk",
                "https://video.example/m1.mp4", "https://img.example/m1.jpg", ""));
        database.getReference("voting/participation/userKey/u1").setValue(new voting("u1", "Quiz Winner", "None", "https://video.example/u1.mp4"));
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("interviews").document("i1").set(new voting("i1", "Guest Singer", "None", "https://video.example/i1.mp4"));
        firestore.collection("Voting/participant/third").document("s1").set(new voting("s1", "Studio Voice", "None", "https://video.example/s1.mp4"));
    }

    /**
     * Reads the name label of row 0. The quiz, vocal, interview and studio lists share the same
     * row label id.
     */
    private static String firstName(Activity home, int list) {
        return text(row(home.findViewById(list), 0).itemView, R.id.quiz_winner_profile_name_home);
    }

    /**
     * getCreatedFromResId returns the drawable resource a dot was made from, which tells active
     * dots apart from inactive ones.
     */
    private static int dot(LinearLayout dots, int index) {
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedShowsEachRowAndFollowsChanges() {
        Activity home = launch();

        ViewPager slider = home.findViewById(R.id.home_content_slider_viewpager);
        LinearLayout dots = home.findViewById(R.id.SliderDots);
        // Two featured entries give two slider pages and two dots, and the first page's dot starts
        // out active. Moving to page 1 must move the active drawable to the second dot.
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.active_indecator, dot(dots, 0));
        slider.setCurrentItem(1);
        idle();
        assertEquals(R.drawable.inactive_indecator, dot(dots, 0));
        assertEquals(R.drawable.active_indecator, dot(dots, 1));

        RecyclerView recent = home.findViewById(R.id.home_content_today_show_recycler);
        // The recent list counts both featured entries, including the one whose movie is missing.
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals("Evening Talk", text(row(recent, 0).itemView, R.id.home_screen_latest_upload_title));
        assertEquals("Evening Talk", text(row(home.findViewById(R.id.home_content_talk_show_recycler), 0).itemView, R.id.home_screen_latest_upload_title));
        assertEquals("Quiz Winner", firstName(home, R.id.home_content_quiz_winner_recycler));
        // No vocal_round node is seeded, so the vocal list shows a single None placeholder row.
        assertEquals("None", firstName(home, R.id.home_content_vocalRound_recycler));
        assertEquals("Guest Singer", firstName(home, R.id.home_content_interview_recycler));
        assertEquals("Studio Voice", firstName(home, R.id.home_content_studio_recycler));

        // A third featured entry and a vocal entry written after launch must reach the views
        // already shown. The slider pages, the dots and the recent rows each grow to three, and
        // the vocal placeholder is replaced.
        database.getReference("featured/c").setValue(new featured("m1", "movie", "None", "New Upload"));
        database.getReference("voting/participation/vocal_round/v1").setValue(new voting("v1", "Vocal Star", "None", "https://video.example/v1.mp4"));
        idle();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.home_content_slider_viewpager)).getAdapter().getCount());
        assertEquals("one dot a page", 3, dots.getChildCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.home_content_today_show_recycler)).getAdapter().getItemCount());
        assertEquals("Vocal Star", firstName(home, R.id.home_content_vocalRound_recycler));
    }

    @Test
    public void sliderTimerAdvancesEachTickAndWrapsAfterTheLastPage() {
        FragmentActivity activity = (FragmentActivity) launch();
        Home home = (Home) activity.getSupportFragmentManager().findFragmentById(R.id.home_screen_frame_layout);
        ViewPager slider = activity.findViewById(R.id.home_content_slider_viewpager);
        // A tick is built by hand, so each run is exactly one step with no timer involved. With
        // two pages and a start at 0, the pages are 1, 1, 0, 1: the second tick stays on the last
        // page, and the third wraps back to the first.
        Home.AutoSliderImageTask tick = home.new AutoSliderImageTask();
        int[] pages = {1, 1, 0, 1};
        for (int page : pages) {
            tick.run();
            idle();
            assertEquals(page, slider.getCurrentItem());
        }
    }

    @Test
    public void changesWhileAnotherTabIsShownLeaveTheGoneHomeAlone() {
        Activity home = launch();
        RecyclerView talk = home.findViewById(R.id.home_content_talk_show_recycler);
        RecyclerView.Adapter<?> shown = talk.getAdapter();
        // Selecting the menu tab replaces Home. The writes after that must not rebuild its
        // detached views: the dots view has left the window, and the talk list keeps its first
        // adapter.
        select(home, R.id.home_screen_nav_menu);
        database.getReference("featured/c").setValue(new featured("m1", "movie", "None", "New Upload"));
        database.getReference("movie/k9").setValue(new movie("k9", "Host B", "Later.", "Later Show", "None", "None", ""));
        idle();
        assertNull(home.findViewById(R.id.SliderDots));
        assertSame(shown, talk.getAdapter());
    }

    @Test
    public void emptyNodesShowNonePlaceholders() {
        // The three nodes are cleared before launch. The recent, quiz and talk lists must each
        // show one None row, and the slider must show a single page.
        database.getReference("featured").setValue(null);
        database.getReference("movie").setValue(null);
        database.getReference("voting").setValue(null);
        Activity home = launch();

        assertEquals("None", text(row(home.findViewById(R.id.home_content_today_show_recycler), 0).itemView, R.id.home_screen_latest_upload_title));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_content_slider_viewpager)).getAdapter().getCount());

        assertEquals("None", firstName(home, R.id.home_content_quiz_winner_recycler));
        assertEquals("None", text(row(home.findViewById(R.id.home_content_talk_show_recycler), 0).itemView, R.id.home_screen_latest_upload_title));
    }

    @Test
    public void recentUploadOpensItsMovieDetailsAndPlaysOnRequest() {
        Activity home = launch();
        RecyclerView recent = home.findViewById(R.id.home_content_today_show_recycler);

        // Row 1 comes from featured/b, whose content id has no movie node, so the tap starts
        // nothing.
        click(row(recent, 1).itemView);
        assertNull("no movie under that content_id", shadowOf(home).getNextStartedActivity());

        // Row 0 matches movie/m1. The details screen opens with TransType DETAILS and shows that
        // movie's title, description and actor.
        click(row(recent, 0).itemView);
        Activity details = follow(home);
        assertEquals("DETAILS", details.getIntent().getStringExtra("TransType"));
        assertEquals("Evening Talk", text(details.getWindow().getDecorView(), R.id.details_title));
        assertEquals("A talk show.", text(details.getWindow().getDecorView(), R.id.details_desc));
        assertEquals("Host A", text(details.getWindow().getDecorView(), R.id.details_actor));
        // The movie lookup started by the tap must end with that tap. A later write under movie
        // must queue no second screen.
        database.getReference("movie/k9").setValue(new movie("k9", "Host B", "Later.", "Later Show", "None", "None", ""));
        idle();
        assertNull("a later change under movie opens nothing", shadowOf(home).getNextStartedActivity());

        PlayerView playerView = details.findViewById(R.id.details_player_view);
        // The details player stays unset until the play button is tapped. It then plays the
        // movie's video URL.
        assertNull(playerView.getPlayer());
        click(details.findViewById(R.id.details_play));
        assertEquals("https://video.example/m1.mp4", playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void talkShowOpensDetailsFromItsRow() {
        Activity home = launch();
        // Tapping a talk row puts the movie's id, video URL and actor into the intent extras.
        click(row(home.findViewById(R.id.home_content_talk_show_recycler), 0).itemView);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("DETAILS", intent.getStringExtra("TransType"));
        assertEquals("m1", intent.getStringExtra("VideoID"));
        assertEquals("https://video.example/m1.mp4", intent.getStringExtra("VideoURL"));
        assertEquals("Host A", intent.getStringExtra("Actor"));

        // The sixth argument, the thumbnail, is None here, unlike m1's image URL.
        movie noThumbnail = new movie("k9", "Host B", "Later.", "Later Show", "None", "None", "");
        TalkShowAdapter adapter = new TalkShowAdapter(home, new ArrayList<>(Arrays.asList(new movie("m1", "Host A", "A talk show.",
                "Evening Talk", "https://video.example/m1.mp4", "https://img.example/m1.jpg", ""), noThumbnail)));
        // The adapter is driven directly: one holder is bound to the valid row 0 and then to row
        // 1, as a recycled view would be. Rebinding must replace row 0's click behaviour rather
        // than keep it.
        TalkShowAdapter.myViewHolder recycled = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(recycled, 1);
        click(recycled.itemView.findViewById(R.id.home_screen_latest_upload_single_item));
        assertNull("a row without thumbnail opens nothing", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void contestantTapPlaysTheVideoUntilTheScreenStops() {
        Activity home = launch();
        // The studio list is filled from the Firestore third collection. Its row opens the player
        // screen with TransType VIDEOPLAY, which starts playing the contestant's URL at once.
        click(row(home.findViewById(R.id.home_content_studio_recycler), 0).itemView);
        Activity player = follow(home);
        assertEquals("VIDEOPLAY", player.getIntent().getStringExtra("TransType"));

        Player playing = ((PlayerView) player.findViewById(R.id.details_player_view)).getPlayer();
        assertEquals("https://video.example/s1.mp4", playing.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(true, playing.getPlayWhenReady());
        // Pausing and stopping the screen must leave the player idle.
        lastScreen.pause().stop();
        assertEquals(Player.STATE_IDLE, playing.getPlaybackState());
    }

    @Test
    public void seasonRowsBindTitleStoryAndThumbnailButSingleMovieRowsNothing() {
        Activity activity = launch();
        // One CommonData row is bound under each type. Its single string fills both the title and
        // the short story. SEASON_A and SEASON_B also set a thumbnail drawable, while SINGLE_MOVIE
        // leaves the texts empty and sets no drawable.
        ArrayList<CommonData> rows = new ArrayList<>(Arrays.asList(new CommonData("Episode 1")));
        FrameLayout parent = new FrameLayout(activity);
        for (String type : new String[]{"SEASON_A", "SEASON_B", "SINGLE_MOVIE"}) {
            MovieDetailsAdapter adapter = new MovieDetailsAdapter(activity, type, rows);
            MovieDetailsAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, 0);
            boolean bound = !type.equals("SINGLE_MOVIE");
            assertEquals(bound ? "Episode 1" : "", text(holder.itemView, R.id.Movie_details_title_single));
            assertEquals(bound ? "Episode 1" : "", text(holder.itemView, R.id.Movie_details_Short_Story_single));
            ImageView thumbnail = holder.itemView.findViewById(R.id.Movie_details_thumbnail_single);
            assertEquals(bound, thumbnail.getDrawable() != null);
        }
    }
}
