package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B3: the BT tab (module "5") lists the bt_game_index games: recommended, hot/newest ranking, selected. */
@RunWith(RobolectricTestRunner.class)
public class GameCategoryJobTest extends AppTestSupport {
    @Test
    public void showsCategoryGames() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"5", "6"});
        Activity a = Robolectric.buildActivity(AuditMainActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // banner, 精品 block, hot/newest ranking tabs, then the selected games
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        assertNotNull(findText(root, "精品BT游戏"));
        assertNotNull(findText(root, "剑侠情缘"));
    }
}
