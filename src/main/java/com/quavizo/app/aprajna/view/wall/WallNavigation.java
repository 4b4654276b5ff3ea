/*
 * Two static helpers that start wallpaper screens. openBlock puts the title into a BlockFragment's
 * arguments and hosts it in FragmentHolderActivity. openPicDetailFromFragment passes the PicData
 * to DataStore and pushes a DetailFragment from the calling fragment.
 */
package com.quavizo.app.aprajna.view.wall;

import android.app.Activity;
import android.os.Bundle;

import com.quavizo.app.aprajna.data.wall.DataStore;
import com.quavizo.app.aprajna.data.wall.PicData;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;

/**
 * Opens the wallpaper pages: a category's paged list and a picture's detail.
 */
public class WallNavigation {

    public static void openBlock(Activity activity, String title) {
        BlockFragment block = new BlockFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        block.setArguments(args);
        FragmentHolderActivity.startFragmentInActivity(activity, block);
    }

    public static void openPicDetailFromFragment(BaseFragment from, PicData pic) {
        DetailFragment detail = new DetailFragment();
        Bundle args = new Bundle();
        // Only the string that DataStore.putPic returns goes into the Bundle under "data", not the
        // PicData object itself.
        args.putString("data", DataStore.putPic(pic));
        detail.setArguments(args);
        from.startFragment(detail);
    }
}
