/*
 * Shows the coupons of one game as plain text rows in a vertical LinearLayout built in code.
 * createContentView creates the empty container and keeps it in list. onInitialize then parses the
 * game id from the arguments and calls getCouponList, adding one row per coupon when the answer
 * arrives.
 */
package com.quavizo.app.core.view.game;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.audit.data.repository.game.GameRepository;
import com.quavizo.app.core.data.model.game.GameCouponListVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.SimpleFragment;

/**
 * The coupons of one game (coupon_list): amount, use condition and expiry, one line each.
 */
public class GameCouponListFragment extends SimpleFragment {

    private LinearLayout list;

    public static GameCouponListFragment newInstance(String gameId) {
        GameCouponListFragment fragment = new GameCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameid", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView() {
        list = new LinearLayout(_mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        return list;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        setTitle("代金券");
        // The id arrives as a string. If the arguments or the string are missing, or the string is
        // not a number, the parse throws, no request is sent and the page stays empty.
        int gameId;
        try {
            gameId = Integer.parseInt(getArguments().getString("gameid"));
        } catch (RuntimeException e) {
            return;
        }
        new GameRepository().getCouponList(gameId, new ResultCallback<GameCouponListVo>() {
            @Override
            public void onSuccess(GameCouponListVo vo) {
                if (vo == null || !vo.isStateOK() || vo.getData() == null) return;
                // The padding is 16 dp converted to pixels. For example, a density of 2.0 gives 32
                // px on the sides and 16 px above and below.
                int pad = (int) (16 * density);
                for (GameCouponListVo.DataBean coupon : vo.getData()) {
                    TextView row = new TextView(_mActivity);
                    row.setPadding(pad, pad / 2, pad, pad / 2);
                    row.setText(coupon.getAmount() + "元  " + coupon.getUse_cdt() + "  " + coupon.getExpiry());
                    list.addView(row);
                }
            }
        });
    }
}
