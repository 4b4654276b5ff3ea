package com.quavizo.app.welfare;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F1: the 领号 tab (module "33") shows discounted games and the ranking; a ranked game opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class GetAccountHomeJobTest extends AppTestSupport {
    @Test
    public void rankingOpensGameDetail() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"33"}).putExtra("index_module_title", new String[]{"领号"});
        AopMainActivity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        RecyclerView discount = a.findViewById(R.id.recyclerView_discount), ranking = a.findViewById(R.id.recyclerViewRanking);
        await(() -> discount.getChildCount() > 0 && ranking.getChildCount() == 3);
        assertEquals("剑侠情缘", ((TextView) ranking.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0.1折", ((TextView) ranking.getChildAt(0).findViewById(R.id.tv_summary)).getText().toString());
        ranking.getChildAt(0).performClick();
        await(() -> a.getTopFragment() instanceof AopGameDetailInfoFragment);
        assertEquals(1, ((AopGameDetailInfoFragment) a.getTopFragment()).getArguments().getInt("gameid"));
    }
}
