/*
 * Tests the vote screen reached from the menu: the list of contestants with their counts, the
 * video player that follows the row in view, sign-in when signed out, and the paid vote path
 * through the test BillingClient. seed writes two contestants and their counts to Firestore before
 * each test. votingIs sets the control switch, and count reads a contestant's stored count back.
 * The tests that vote while signed in keep one order: sign in, set the switch, add any purchase,
 * open the screen, then click the vote button.
 */
package com.dratemex.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.dratemex.co.database.objects.VotingWithPurchase;
import com.dratemex.co.util.VerticalSpacingItemDecorator;
import com.dratemex.co.voting.VideoPlayerRecyclerView;
import com.firebase.ui.auth.AuthUI;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** J13: contestants with their counts, the video of the row in view, and the paid vote. */
public class VoteTest extends AppTestBase {

    /**
     * Runs before each test: s1 Rina gets count 5 and s2 Tom gets count 2. The last argument,
     * vote_s1 or vote_s2, is the same string the purchase tests pass to addTestPurchase.
     */
    @Before
    public void seed() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        for (String[] c : new String[][]{{"s1", "Rina", "Dhaka", "5"}, {"s2", "Tom", "Sylhet", "2"}}) {
            firestore.collection("Voting/participant/third").document(c[0]).set(new VotingWithPurchase(c[0], c[1], "2026-12-01",
                    "Studio Round", "None", "https://video.example/" + c[0] + ".mp4", "None", c[2], "0", "vote_" + c[0]));
            // Counts are stored as strings, which is why count() is compared with "5" while the
            // row shows " 5".
            firestore.collection("Voting/count/third").document(c[0]).set(Collections.singletonMap("vote", c[3]));
        }
    }

    /**
     * Sets the vote field of votingControl/control; the tests use the values on and off.
     */
    private static void votingIs(String state) {
        FirebaseFirestore.getInstance().collection("votingControl").document("control").set(Collections.singletonMap("vote", state));
    }

    private static View firstRow(Activity vote) {
        return row(vote.findViewById(R.id.vote_preview_video_recycler), 0).itemView;
    }

    /**
     * Gives null when the row's media container has no child; otherwise its first child is taken
     * to be a PlayerView.
     */
    private static Player playerIn(View row) {
        ViewGroup container = row.findViewById(R.id.media_container);
        return container.getChildCount() == 0 ? null : ((PlayerView) container.getChildAt(0)).getPlayer();
    }

    private static String count(String id) {
        return document("Voting/count/third", id).getString("vote");
    }

    @Test
    public void listShowsContestantsWithCountsAndPlaysTheRowInView() {
        Activity vote = MenuTabsTest.openMenu("Vote");
        VideoPlayerRecyclerView list = vote.findViewById(R.id.vote_preview_video_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.getItemDecorationAt(0) instanceof VerticalSpacingItemDecorator);
        View first = firstRow(vote);
        View second = row(list, 1).itemView;
        // The spacing decorator leaves a 5-pixel gap between the bottom of one row and the top of
        // the next.
        assertEquals(5, second.getTop() - first.getBottom());
        assertEquals("Studio Round", text(first, R.id.title));
        assertEquals("Rina", text(first, R.id.vote_contestant_name));
        assertEquals("Dhaka", text(first, R.id.vote_contestant_location));
        assertEquals(" 5", text(first, R.id.vote_contestant_vote));
        assertEquals(" 2", text(second, R.id.vote_contestant_vote));
        // The first row is in view, so it holds the player, which is loaded with s1's video.
        Player playing = playerIn(first);
        assertEquals("https://video.example/s1.mp4", playing.getCurrentMediaItem().playbackProperties.uri.toString());
        // The volume control toggles: the first click mutes to 0 and the second restores 1.
        click(first.findViewById(R.id.volume_control));
        assertEquals(0f, ((SimpleExoPlayer) playing).getVolume(), 0f);
        click(first.findViewById(R.id.volume_control));
        assertEquals(1f, ((SimpleExoPlayer) playing).getVolume(), 0f);

        // Scrolling by one row's height brings the second row into view; after idle, that row
        // holds a player loaded with s2's video.
        list.scrollBy(0, first.getHeight());
        idle();
        Player moved = playerIn(row(list, 1).itemView);
        assertEquals("https://video.example/s2.mp4", moved.getCurrentMediaItem().playbackProperties.uri.toString());

        // Tearing the activity down must leave the player in STATE_IDLE.
        lastScreen.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, moved.getPlaybackState());
    }

    @Test
    public void signedOutVoteAsksToSignInAndTheVoteScreenGetsTheResult() {
        Activity vote = MenuTabsTest.openMenu("Vote");
        // No one is signed in here, so the vote click asks for sign-in instead of voting.
        click(firstRow(vote).findViewById(R.id.vote_contestant_vote));
        assertEquals("Login to Vote", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult signIn = shadowOf(vote).getNextStartedActivityForResult();
        assertEquals(AuthUI.ACTION_SIGN_IN, signIn.intent.getAction());
        // The screen starts sign-in for a result with request code 421, and receiveResult below
        // answers that request.
        assertEquals(421, signIn.requestCode);

        // An OK result with an intent gives a non-null IdpResponse and counts as success; a
        // cancelled result with no data counts as failure.
        shadowOf(vote).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Successfully Login", ShadowToast.getTextOfLatestToast());
        shadowOf(vote).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Fail to Login", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void votingSwitchedOffCountsNothing() {
        // Signed in, but with voting off the click shows the disabled toast and the stored count
        // stays 5.
        signIn();
        votingIs("off");
        Activity vote = MenuTabsTest.openMenu("Vote");
        click(firstRow(vote).findViewById(R.id.vote_contestant_vote));
        assertEquals("Vote is currently disable \n Try later", ShadowToast.getTextOfLatestToast());
        assertEquals("5", count("s1"));
    }

    @Test
    public void unpaidVoteLaunchesThePurchaseFlowAndCountsNothing() {
        signIn();
        votingIs("on");
        Activity vote = MenuTabsTest.openMenu("Vote");
        click(firstRow(vote).findViewById(R.id.vote_contestant_vote));
        boolean launched = false;
        // No purchase was added, so the click launches the billing flow, and launchBillingFlow
        // returns code 0 (OK), which the Billing log line records. The flow then ends with
        // USER_CANCELED, so nothing is counted.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Billing")) launched |= item.msg.startsWith("billing res code qq : 0");
        assertTrue(launched);
        assertEquals("5", count("s1"));
        assertEquals(" 5", text(firstRow(vote), R.id.vote_contestant_vote));
    }

    @Test
    public void paidVoteCountsOnceSavesTheVoterAndConsumesThePurchase() {
        String uid = signIn();
        votingIs("on");
        // The test account now owns vote_s1 under a fresh token, so the click finds the vote
        // already paid.
        BillingClient.addTestPurchase("vote_s1");
        Activity vote = MenuTabsTest.openMenu("Vote");
        View voteButton = firstRow(vote).findViewById(R.id.vote_contestant_vote);
        // Raises the stored count to 6 after the screen has shown 5; the vote must add to the
        // stored 6 and not to the shown 5, giving 7.
        FirebaseFirestore.getInstance().collection("Voting/count/third").document("s1").set(Collections.singletonMap("vote", "6"));

        click(voteButton);
        assertEquals("another voter's vote is kept", "7", count("s1"));
        assertEquals(" 7", text(firstRow(vote), R.id.vote_contestant_vote));
        assertEquals(uid, document("voters/third/s1", uid).getString("uid"));
        // The consumed purchase has left the account, so a fresh client's query returns an empty
        // list.
        assertTrue(BillingClient.newBuilder(vote).build().queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());

        // Buying the same product again does not give the same user a second vote.
        BillingClient.addTestPurchase("vote_s1");
        click(voteButton);
        assertEquals("You have already voted!", ShadowToast.getTextOfLatestToast());
        assertEquals("7", count("s1"));
    }

    @Test
    public void contestantWithoutACountShowsZeroAndADoubleTapCountsOnce() {
        String uid = signIn();
        votingIs("on");
        BillingClient.addTestPurchase("vote_s1");
        // An empty count document has no vote field, and the row shows 0 for it.
        FirebaseFirestore.getInstance().collection("Voting/count/third").document("s1").set(Collections.emptyMap());
        Activity vote = MenuTabsTest.openMenu("Vote");
        View voteButton = firstRow(vote).findViewById(R.id.vote_contestant_vote);
        assertEquals(" 0", text(firstRow(vote), R.id.vote_contestant_vote));

        // Both clicks come before any queued callback runs, yet only one vote counts, taking 0 to
        // 1, and the second click ends with the already-voted toast.
        voteButton.performClick();
        voteButton.performClick();
        idle();
        assertEquals("1", count("s1"));
        assertEquals(uid, document("voters/third/s1", uid).getString("uid"));
        assertEquals("You have already voted!", ShadowToast.getTextOfLatestToast());
    }
}
