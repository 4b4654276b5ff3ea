/*
 * Logs in, opens the sell form from the trade home, fills its text fields, supplies three real
 * image files, submits, and then finds the new goods in the trade records by its price. Native
 * graphics mode is what lets Android decode the PNG files written here with ImageIO.
 */
package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.zalradex.tsgame.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.model.ImageSelectEvent;

/** E6: 我要卖号 — the form with three screenshots (compressed before upload) is sent, and the goods shows in 交易记录. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeSellJobTest extends AppTestSupport {
    @Test
    public void sellsAnAccount() throws Exception {
        TradeTests.login("tester");
        View root = TradeTests.openTradeHome();
        root.findViewById(R.id.btn_sell).performClick();
        TradeTests.waitFor(() -> root.findViewById(R.id.tv_submit) != null);
        // ids and values are parallel arrays: field i gets value i, so et_price receives 888, the
        // text later used to find the goods in the records.
        int[] ids = {R.id.et_game_account, R.id.et_game_password, R.id.et_game_name, R.id.et_game_server, R.id.et_pay_amount, R.id.et_price};
        String[] values = {"acc1", "pw1", "剑侠情缘", "双线3区", "500", "888"};
        for (int i = 0; i < ids.length; i++) ((TextView) root.findViewById(ids[i])).setText(values[i]);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot" + i + ".png");
            // Each shot is a 1600 by 900 all-black PNG in the app's cache directory, which is
            // large enough to go through the compression step before upload.
            ImageIO.write(new BufferedImage(1600, 900, BufferedImage.TYPE_INT_RGB), "png", f);
            paths.add(f.getPath());
        }
        // The screenshots reach the form as a sticky event, so a subscriber that registers after
        // this post still receives it; the two integer arguments are passed as they stand.
        EventBus.getDefault().postSticky(new ImageSelectEvent(paths, 3, 17));
        root.findViewById(R.id.tv_submit).performClick();
        // The form closing, with tv_submit gone from the tree, marks a successful submit.
        TradeTests.waitFor(() -> root.findViewById(R.id.tv_submit) == null);
        root.findViewById(R.id.btn_record).performClick();
        // The price 888 is unique among the seeded goods, so finding it in the records identifies
        // the new listing.
        TradeTests.waitFor(() -> root.findViewById(R.id.viewpager) != null && findText(root.findViewById(R.id.viewpager), "888") != null);
    }
}
