package com.quavizo.app.core.view.main.new_game;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.SimpleFragment;

import app.util.ToastUtils;

/**
 * 新游首发: missing from the first commit, where only its header rows name it (they claim a game's
 * coupons through it); a plain page with its title.
 */
public class NewGameStartingFragment extends SimpleFragment {

    @Override
    protected View createContentView() {
        setTitle("新游首发");
        TextView view = new TextView(_mActivity);
        view.setPadding(40, 40, 40, 40);
        view.setText("新游首发");
        return view;
    }

    /** Claims one coupon of a game (the header rows' coupon button); the answer's message is shown. */
    public void receiveCoupon(int couponId, int gameId) {
        new UserRepository().post("coupon_get", BaseVo.class, new ResultCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                ToastUtils.showNormal(vo.getMsg());
            }
        }, "coupon_id", couponId, "gameid", gameId);
    }
}
