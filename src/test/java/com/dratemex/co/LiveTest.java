/*
 * Writes one live document to Firestore and then opens the live tab, which takes its texts and
 * video from that document. The payment flag chooses the path. When it is false, the url plays at
 * once. When it is true, the tab goes through BillingClient and plays only once a purchase for the
 * code exists, added before or after the tab opens. Results that no view shows are read from the
 * log: billing responses, a cancelled purchase, and player creation and release under ExoPlayer's
 * own tag.
 */
package com.dratemex.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** J5: the live tab plays a free video, sends a paid one to billing, and opens it full screen. */
public class LiveTest extends AppTestBase {

    private static final String URL = "https://video.example/live.mp4";

    /**
     * The document is written before the tab opens, so the fragment's first read already finds it.
     * code is the id matched against purchases.
     */
    private static Activity liveTab(boolean payment) {
        Map<String, Object> live = new HashMap<>();
        live.put("title", "Live tonight");
        live.put("message", "The final round");
        live.put("guest", "Guest: a judge");
        live.put("url", URL);
        live.put("payment", payment);
        live.put("code", "live_final");
        FirebaseFirestore.getInstance().collection("live").document("now").set(live);
        return tab(R.id.home_screen_nav_live);
    }

    private static Player player(Activity activity) {
        return ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    /**
     * Looks for any line logged under the tag that contains message.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) return true;
        }
        return false;
    }

    @Test
    public void freeVideoPlaysWithTheLiveTexts() {
        Activity home = liveTab(false);
        View root = home.getWindow().getDecorView();
        assertEquals("Live tonight", text(root, R.id.title_live_fragment));
        assertEquals("The final round", text(root, R.id.title_live_message_one));
        assertEquals("Guest: a judge", text(root, R.id.title_live_message_two));

        assertEquals(URL, player(home).getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.live_screen_play_button).getVisibility());
    }

    @Test
    public void paidVideoWithoutPurchaseLaunchesThePurchaseFlowAndStopsRetrying() {
        // With payment true and no purchase, no player is made, the OK billing response is logged,
        // and the play button stays visible.
        Activity home = liveTab(true);
        assertNull(player(home));
        assertTrue(logged("Billing", "billing res code qq : " + BillingClient.BillingResponseCode.OK));
        assertEquals(View.VISIBLE, home.findViewById(R.id.live_screen_play_button).getVisibility());

        // Pausing and resuming returns from the purchase flow. The tab logs buy cancel and still
        // makes no player, rather than starting the flow again.
        lastScreen.pause().resume();
        idle();
        assertTrue(logged("LiveFragment", "buy cancel"));
        assertNull(player(home));
    }

    @Test
    public void paidVideoPlaysWithItsPurchase() {
        // The purchase is added before the tab opens, so the first check finds it and the video
        // plays straight away.
        BillingClient.addTestPurchase("live_final");
        Activity home = liveTab(true);
        assertEquals(URL, player(home).getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void aSecondPlayReleasesThePlayerItReplaces() {
        Activity home = liveTab(true);
        // The purchase is added only after the tab opened, so playback can only come from the
        // button.
        BillingClient.addTestPurchase("live_final");
        View play = home.findViewById(R.id.live_screen_play_button);
        // Two taps before idle make two players. The ExoPlayerImpl log must show two Init lines
        // and one Release, meaning the first player was released when the second replaced it.
        play.performClick();
        play.performClick();
        idle();
        int made = 0, released = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExoPlayerImpl")) {
            made += item.msg.startsWith("Init ") ? 1 : 0;
            released += item.msg.startsWith("Release ") ? 1 : 0;
        }
        assertEquals(2, made);
        assertEquals(1, released);
    }

    @Test
    public void fullScreenPlaysTheVideoInLiveVideoPlayerUntilStopped() {
        Activity home = liveTab(false);
        // The full-screen button opens LiveVideoPlayer. The first child of its content view is a
        // PlayerView playing the same url, and stopping that screen must leave the player idle.
        click(home.findViewById(R.id.full_screen_open));
        Activity full = follow(home);
        assertTrue(full instanceof LiveVideoPlayer);

        Player player = ((PlayerView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0)).getPlayer();
        assertEquals(URL, player.getCurrentMediaItem().playbackProperties.uri.toString());
        lastScreen.pause().stop();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }
}
