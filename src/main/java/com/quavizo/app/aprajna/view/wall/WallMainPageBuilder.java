/*
 * Fills a LinearLayout with one inflated card per category of a WallMainPage. Each card shows the
 * category name, loads its picture with Glide, and on a tap calls WallNavigation.openBlock with
 * that name.
 */
package com.quavizo.app.aprajna.view.wall;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.wall.WallMainPage;

/**
 * Renders the gallery home: one card per wallpaper category (picture and name); a tap opens the
 * category's wallpapers.
 */
public class WallMainPageBuilder {
    private final Activity activity;

    public WallMainPageBuilder(Activity activity) {
        this.activity = activity;
    }

    public void fillLayout(LinearLayout container, WallMainPage page) {
        // Clearing first lets a second call replace the cards instead of appending to them; a null
        // page or null list leaves the container empty.
        container.removeAllViews();
        if (page == null || page.lx_list == null) {
            return;
        }
        for (WallMainPage.Tag tag : page.lx_list) {
            View card = View.inflate(activity, R.layout.aop_item_wall_tag, null);
            ((TextView) card.findViewById(R.id.tv_name)).setText(tag.name);
            Glide.with(activity).load(tag.pic).into((ImageView) card.findViewById(R.id.iv_pic));
            card.setOnClickListener(v -> WallNavigation.openBlock(activity, tag.name));
            container.addView(card);
        }
    }
}
