package com.quavizo.app.welfare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppConfig;
import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.data.OYMianOrderListVo;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoListVo1;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoVo1;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.aprajna.view.main.BuyOrderFragmentMain;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.audit.AuditViews;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F3/F4: 我的订单 of the rent marketplace says 暂无数据 at first; renting a goods item from its order page leaves an unpaid order there. */
@RunWith(RobolectricTestRunner.class)
public class RentOrderJobTest extends AppTestSupport {

    @Test
    public void rentOrderAppearsUnpaidInMyRentOrders() {
        MyAccountJobTest.login();
        Activity none = myRentOrders();
        await(() -> AuditViews.findText(none.getWindow().getDecorView(), "暂无数据") != null);
        AppConfig.tradeMode = 2;
        UserInfoManager.getInstance().getUserInfo().setReal_name("张三");
        UserInfoManager.getInstance().getUserInfo().setIdcard("110101199001011234");
        TradeMainGoodInfoListVo1[] goods = new TradeMainGoodInfoListVo1[1];
        Map<String, String> map = new HashMap<>();
        map.put("mod", "1");
        map.put("orderby", "hot");
        new AopMainGetAccountViewModel(RuntimeEnvironment.getApplication()).submitAccountUnbind(map, new ResultCallback<TradeMainGoodInfoListVo1>() {
            @Override
            public void onSuccess(TradeMainGoodInfoListVo1 data) {
                goods[0] = data;
            }
        });
        await(() -> goods[0] != null);
        TradeMainGoodInfoVo1 good = goods[0].getData().get(0);

        Intent buy = new Intent().putExtra("holder_fragment_class", BuyOrderFragmentMain.class.getName())
                .putExtra("holder_fragment_args", BuyOrderFragmentMain.newInstance(good).getArguments());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, buy).setup().visible().get();
        a.findViewById(R.id.tv_agreement_check).performClick();
        a.findViewById(R.id.tv_submit).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);

        OYMianOrderListVo[] orders = new OYMianOrderListVo[1];
        AopMainGetAccountViewModel vm = new AopMainGetAccountViewModel(RuntimeEnvironment.getApplication());
        vm.queryAccountStatus(1, 12, 0, new ResultCallback<OYMianOrderListVo>() {
            @Override
            public void onSuccess(OYMianOrderListVo data) {
                orders[0] = data;
            }
        });
        await(() -> orders[0] != null);
        assertEquals(0, orders[0].getData().get(0).getStatus());

        Activity m = myRentOrders();
        TextView[] name = new TextView[1];
        await(() -> {
            RecyclerView list = m.findViewById(R.id.recyclerView);
            for (int i = 0; list != null && i < list.getChildCount() && name[0] == null; i++) name[0] = list.getChildAt(i).findViewById(R.id.tv_game_name);
            return name[0] != null;
        });
        assertEquals(good.getGamename(), name[0].getText().toString());
    }

    /** The rent marketplace's 我的订单. */
    private static Activity myRentOrders() {
        Intent market = new Intent().putExtra("index_module", new String[]{"45"}).putExtra("index_module_title", new String[]{"交易"});
        Activity m = Robolectric.buildActivity(AopMainActivity.class, market).setup().visible().get();
        m.findViewById(R.id.order_bttn_layout).performClick();
        return m;
    }
}
