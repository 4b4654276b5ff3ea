/*
 * Opens game 1's detail page and moves its ViewPager to the last page. It waits for the goods text
 * 满级剑客号, climbs from that text to its RecyclerView row and clicks it. It then polls until the
 * topmost fragment is AuditTransactionGoodDetailFragment_trade and shows the title wrapped in 【】.
 */
package com.quavizo.app.detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.zalradex.tsgame.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C8: the detail page's trade tab lists the game's goods on sale; tapping one opens that goods' detail. */
@RunWith(RobolectricTestRunner.class)
public class GameTradeGoodsJobTest extends DetailTestSupport {
    @Test
    public void goodOpensDetail() {
        login();
        Activity a = openDetail(1, 1);
        ViewPager vp = a.findViewById(R.id.vp_game_content);
        vp.setCurrentItem(vp.getAdapter().getCount() - 1); // 交易, the last tab
        await(() -> find(vp, "满级剑客号") != null);
        View row = find(vp, "满级剑客号");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The climb stops at the RecyclerView's direct child, so the click goes to the whole row
        // rather than to the inner text view.
        row.performClick();
        await(() -> {
            List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
            Fragment top = fs.get(fs.size() - 1);
            // Right after the click the last fragment may still be the detail page; returning
            // false keeps the poll going instead of failing.
            if (!(top instanceof AuditTransactionGoodDetailFragment_trade)) return false;
            TextView t = top.getView().findViewById(R.id.tv_good_title);
            // contentEquals compares against the CharSequence as it stands, so no toString is
            // needed on the title.
            return "【满级剑客号】".contentEquals(t.getText());
        });
    }
}
