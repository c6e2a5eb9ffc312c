/*
 * Shows one video full screen. onCreate makes a black PlayerView the whole content, onStart builds
 * and starts a new player for the intent's URL through the static play helper, and onStop releases
 * it. A new player is built on every onStart, so returning to the screen starts a fresh player
 * instead of reusing the released one. MyTransformation and the vote list call play for their own
 * views.
 */
package com.dratemex.co;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the live video of extra "VideoUrl" full screen while the screen is visible.
 */
public class LiveVideoPlayer extends AppCompatActivity {

    private PlayerView playerView;
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        playerView = new PlayerView(this);
        playerView.setBackgroundColor(Color.BLACK);
        setContentView(playerView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        player = play(this, playerView, getIntent().getStringExtra("VideoUrl"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Android always calls onStart before onStop, so player is set here and this releases the
        // player built there.
        player.release();
    }

    /**
     * Starts url in playerView with a new ExoPlayer; the caller releases it.
     */
    public static SimpleExoPlayer play(Context context, PlayerView playerView, String url) {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        // prepare starts loading, and setPlayWhenReady(true) begins playback once enough is
        // buffered, with no separate play call.
        player.prepare();
        player.setPlayWhenReady(true);
        return player;
    }
}
