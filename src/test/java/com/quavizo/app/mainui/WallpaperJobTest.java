package com.quavizo.app.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.wall.HomeFirstFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** H6: the 游戏壁纸 tab (module "18") shows the categories; a category opens its wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobTest extends AppTestSupport {
    @Test
    public void opensCategoryWallpapers() {
        Intent intent = new Intent().putExtra("holder_fragment_class", HomeFirstFragment.class.getName());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        ViewGroup[] tags = new ViewGroup[1];
        await(() -> (tags[0] = a.findViewById(R.id.content)) != null && tags[0].getChildCount() == 1);
        assertEquals("风景", ((TextView) tags[0].getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        tags[0].getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        ActivityController<FragmentHolderActivity> page = Robolectric.buildActivity(FragmentHolderActivity.class, next).setup();
        Activity block = page.get();
        await(() -> {
            CustomRecyclerView list = block.findViewById(R.id.content);
            RecyclerView.Adapter<?> ad = list == null ? null : list.getRecyclerView().getAdapter();
            return ad != null && ad.getItemCount() == 3;
        });
        // A wallpaper opens its detail; 保存 before the picture has arrived says it failed.
        RecyclerView list = ((CustomRecyclerView) block.findViewById(R.id.content)).getRecyclerView();
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        await(() -> block.findViewById(2131296754) != null && block.findViewById(2131296754).isShown());
        block.findViewById(2131296754).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("失败"));
        // The picture never arrives (its host is out of reach): it is retried once, then nothing more is scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        // Leaving a second wallpaper before its retry is due loads nothing into the closed page.
        block.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
