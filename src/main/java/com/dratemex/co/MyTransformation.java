package com.dratemex.co;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dratemex.co.Common.update_notice_fragment;
import com.dratemex.co.HomeMenuFrag.Vote;
import com.dratemex.co.LoginRegister.Logout;
import com.dratemex.co.LoginRegister.Register;
import com.dratemex.co.MenuItems.Cast_yourself;
import com.dratemex.co.MenuItems.coming_soon;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The screen every list opens, by extra "TransType": MENU shows the screen of the menu item named
 * by "MenuItem"; DETAILS shows a show's Title, Image, Desc and Actor and plays VideoURL when asked;
 * VIDEOPLAY plays VideoURL at once.
 */
public class MyTransformation extends AppCompatActivity {

    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String type = String.valueOf(intent.getStringExtra("TransType"));

        if (type.equals("MENU")) {
            setContentView(R.layout.my_transformation);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.my_transformation_frame, menuScreen(String.valueOf(intent.getStringExtra("MenuItem"))))
                        .commit();
            }
            return;
        }

        setContentView(R.layout.my_transformation_details);
        ((TextView) findViewById(R.id.details_title)).setText(intent.getStringExtra("Title"));
        ((TextView) findViewById(R.id.details_desc)).setText(intent.getStringExtra("Desc"));
        ((TextView) findViewById(R.id.details_actor)).setText(intent.getStringExtra("Actor"));
        // The shows screen sends a drawable id as its image, the feeds an image url or "None".
        String image = intent.getStringExtra("Image");
        Object model = image != null && image.matches("\\d+") ? Integer.valueOf(image) : image;
        Glide.with(this).load(model).error(R.drawable.nullphoto).into((ImageView) findViewById(R.id.details_image));

        findViewById(R.id.details_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
        if (type.equals("VIDEOPLAY")) {
            playVideo();
        }
    }

    private Fragment menuScreen(String menuItem) {
        switch (menuItem) {
            case "Profile":
                return new Logout();
            case "Register":
                return new Register();
            case "Cast Yourself":
                return new Cast_yourself();
            case "Vote":
                return new Vote();
            case "Updates":
                return new update_notice_fragment();
            default:
                // Settings, FAQ and Support have no screen of their own yet.
                return new coming_soon();
        }
    }

    private void playVideo() {
        if (player == null) {
            player = LiveVideoPlayer.play(this, findViewById(R.id.details_player_view), getIntent().getStringExtra("VideoURL"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The vote rows start the sign-in from this activity; the Vote screen handles its result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
