/*
 * Builds a static reward promotion page entirely in code rather than from a layout. The page is a
 * vertical column: a full-width banner image, then a purple strip with a button image centred at
 * its bottom.
 */
package com.quavizo.app.core.view.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalradex.tsgame.R;
import com.quavizo.app.core.view.SimpleFragment;

public class GameCommentRewardFragment extends SimpleFragment {

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        setTitle("点评送好礼");
    }

    @Override
    protected View createContentView() {
        LinearLayout llRoot = new LinearLayout(_mActivity);
        llRoot.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the root fills its parent.
        llRoot.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));

        ImageView imageView = new ImageView(_mActivity);
        // With full width and wrapped height, adjustViewBounds lets the banner keep its aspect
        // ratio as it scales to the screen width.
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
        imageView.setImageResource(R.mipmap.img_game_comment_reward);
        llRoot.addView(imageView);

        FrameLayout frameLayout = new FrameLayout(_mActivity);
        frameLayout.setBackgroundColor(Color.parseColor("#660E88"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        llRoot.addView(frameLayout,layoutParams);

        ImageView btnImageView = new ImageView(_mActivity);
        btnImageView.setImageResource(R.mipmap.ic_game_comment_reward);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The margins are given in dp and scaled by density. At a density of 2.0, for example,
        // they become 176 px on top and 28 px below.
        layoutParams1.topMargin = (int) (88 * density);
        layoutParams1.bottomMargin = (int) (14 * density);
        frameLayout.addView(btnImageView,layoutParams1);
        return llRoot;
    }
}
