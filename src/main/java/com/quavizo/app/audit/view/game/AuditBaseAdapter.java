/*
 * Base item holder that lets a bound row open other screens through host, and every helper does
 * nothing when host is null. Jump beans go to a new JumpHelper built on host's activity, which is
 * cast to BaseActivity. Game detail pages are either pushed onto host or opened in a new
 * FragmentHolderActivity, depending on where host is shown.
 */
package com.quavizo.app.audit.view.game;

import android.content.Context;

import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.main.MainActivity;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * @Description: Base item holder providing jump handling
 */
public abstract class AuditBaseAdapter<T, VH extends AbsHolder> extends BaseItemHolder<T, VH> {

    public AuditBaseAdapter(Context _mActivity) {
        super(_mActivity);
    }

    /**
     * Hands a ready-made jump bean to a new JumpHelper on each call; host's activity must be a
     * BaseActivity for the cast to succeed.
     */
    protected void jumpWithBean(AppBaseJumpInfoBean bean) {
        if (host != null) {
            BaseActivity activity = (BaseActivity) host.getActivity();
            JumpHelper helper = new JumpHelper(activity);
            helper.jump(bean);
        }
    }

    /**
     * Works like jumpWithBean, but first wraps the path and its parameters in an AppJumpInfoBean.
     */
    protected void jumpWithParam(String path, AppBaseJumpInfoBean.ParamBean paramBean) {
        AppJumpInfoBean bean = new AppJumpInfoBean(path, paramBean);
        if (host != null) {
            BaseActivity activity = (BaseActivity) host.getActivity();
            JumpHelper helper = new JumpHelper(activity);
            helper.jump(bean);
        }
    }

    /**
     * False when no host is set, otherwise whatever host.isReady returns.
     */
    protected boolean isFragmentReady() {
        if (this.host != null) {
            return this.host.isReady();
        }
        return false;
    }

    protected void jumpToGameDetail(int gameId, int gameType) {
        if (this.host != null) {
            // From MainActivity or from a nested fragment the page opens in a separate
            // FragmentHolderActivity; inside a FragmentHolderActivity, or as a top-level fragment
            // elsewhere, it is pushed onto host.
            BaseFragment fragment = AopGameDetailInfoFragment.newInstance(gameId, gameType);
            if (this.host.getActivity() instanceof MainActivity) {
                FragmentHolderActivity.startFragmentInActivity(this.host.getActivity(), fragment);
            } else if (this.host.getActivity() instanceof FragmentHolderActivity) {
                this.host.start(fragment);
            } else if (this.host.getParentFragment() != null) {
                FragmentHolderActivity.startFragmentInActivity(this.host.getActivity(), fragment);
            } else {
                this.host.start(fragment);
            }
        }
    }

    protected void startFragment(BaseFragment fragment) {
        if (this.host != null) {
            this.host.start(fragment);
        }
    }
}
