package com.quavizo.app.core.view.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Full-screen player for a video of the video page: plays "url" with "pic" as its poster.
 * (Missing from the first commit; only VideoPageBuilder's start call names it.)
 */
public class VideoPlayActivity extends AppCompatActivity {

    /**
     * The extra keys "url" and "pic" must match what onCreate reads.
     */
    public static void start(Activity from, String url, String pic) {
        from.startActivity(new Intent(from, VideoPlayActivity.class).putExtra("url", url).putExtra("pic", pic));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JzvdStd player = new JzvdStd(this);
        setContentView(player);
        // The title is left empty; only the URL is needed to play.
        player.setUp(getIntent().getStringExtra("url"), "", Jzvd.SCREEN_NORMAL);
        // Glide is tied to this activity, so the poster load ends with it.
        Glide.with(this).load(getIntent().getStringExtra("pic")).into(player.posterImageView);
        player.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen is left. Since startVideo is called
        // only in onCreate, coming back does not resume it.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; only when it does not consume it does the activity
        // close.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }
}
