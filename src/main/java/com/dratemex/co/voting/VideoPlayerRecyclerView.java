/*
 * Keeps at most one video playing in the vote list. After each scroll, playVideo measures how many
 * pixels of each attached row are on screen and picks the row with the most. When that row's
 * position has changed, releasePlayer tears down the old player and a new one starts in the new
 * row. A single PlayerView is created once and moved between the rows' media_container views, so
 * it has to leave the old row before it joins another.
 */
package com.dratemex.co.voting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.co.LiveVideoPlayer;
import com.dratemex.co.database.objects.VotingWithPurchase;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

/**
 * Vote list that plays the video of the row most in view inside that row's media_container, and
 * moves the player to another row when scrolling brings that one most into view.
 */
public class VideoPlayerRecyclerView extends RecyclerView {

    /**
     * Indexed by adapter position in playVideo, so it must follow the adapter's row order.
     */
    private ArrayList<VotingWithPurchase> mediaObjects = new ArrayList<>();
    private final PlayerView videoSurfaceView;
    private SimpleExoPlayer videoPlayer;
    private VideoPlayerViewHolder playing;
    /**
     * Adapter position of the row now playing, or NO_POSITION; playVideo compares against it so
     * the same video is not restarted.
     */
    private int playPosition = NO_POSITION;

    public VideoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        videoSurfaceView = new PlayerView(context);
        videoSurfaceView.setUseController(false);
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Also called with 0, 0 after a layout that changed the rows, so the first row
                // starts as soon as the list is shown.
                playVideo();
            }
        });
    }

    public void setMediaObjects(ArrayList<VotingWithPurchase> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    private void playVideo() {
        View target = null;
        int mostVisible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pixels of the row inside the list's bounds: a row from top -50 to bottom 250 in a
            // list 1000 high gives 250 - 0 = 250. A row wholly off screen gives zero or less and
            // is never chosen.
            int visible = Math.min(child.getBottom(), getHeight()) - Math.max(child.getTop(), 0);
            // Strict greater-than keeps the first of equally visible rows.
            if (visible > mostVisible) {
                mostVisible = visible;
                target = child;
            }
        }
        int position = target == null ? NO_POSITION : getChildAdapterPosition(target);
        // Leaves the current video running while the same row stays most visible, and skips rows
        // with no entry in mediaObjects, for example when the adapter has more rows than the list
        // given to setMediaObjects.
        if (position == NO_POSITION || position == playPosition || position >= mediaObjects.size()) {
            return;
        }
        // Must come before addView: a view can have only one parent, so the shared surface is
        // detached from the old row first.
        releasePlayer();
        playPosition = position;
        // Relies on each row's item view carrying its VideoPlayerViewHolder as its tag; any other
        // tag makes this cast throw.
        VideoPlayerViewHolder holder = (VideoPlayerViewHolder) target.getTag();
        playing = holder;
        holder.media_container.addView(videoSurfaceView);
        // play returns a player already set to play when ready, so the video starts without
        // another call.
        SimpleExoPlayer player = LiveVideoPlayer.play(getContext(), videoSurfaceView, mediaObjects.get(position).getVideoUrl());
        videoPlayer = player;
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The spinner shows only while buffering; the thumbnail is hidden once playback is
                // ready and shown again only by releasePlayer.
                holder.progressBar.setVisibility(state == Player.STATE_BUFFERING ? VISIBLE : GONE);
                if (state == Player.STATE_READY) {
                    holder.thumbnail.setVisibility(GONE);
                }
            }
        });
        holder.volumeControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the volume between 0, which is muted, and 1, which is full.
                player.setVolume(player.getVolume() > 0f ? 0f : 1f);
            }
        });
    }

    /**
     * Stops the video and gives its row back its thumbnail.
     */
    public void releasePlayer() {
        // The null checks make a second call, or a call before any video has played, do nothing.
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        if (playing != null) {
            playing.media_container.removeView(videoSurfaceView);
            playing.thumbnail.setVisibility(VISIBLE);
            playing.progressBar.setVisibility(GONE);
            playing = null;
        }
    }
}
