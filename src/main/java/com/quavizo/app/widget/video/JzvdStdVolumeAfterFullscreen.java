package com.quavizo.app.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Video player for list rows: plays muted in its row and turns the sound on only while it is
 * fullscreen.
 */
public class JzvdStdVolumeAfterFullscreen extends JzvdStd {

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Reapplied when playback starts and on each screen change, so the volume follows the
        // current screen mode.
        applyVolume();
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        applyVolume();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        applyVolume();
    }

    private void applyVolume() {
        // With no player there is nothing to set; the next playing state applies the volume.
        if (mediaInterface != null) {
            // Any screen other than fullscreen is muted.
            float volume = screen == SCREEN_FULLSCREEN ? 1f : 0f;
            mediaInterface.setVolume(volume, volume);
        }
    }
}
