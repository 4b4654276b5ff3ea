/*
 * Opens the target of a jump bean from the bean's param. A positive gameid opens the game detail,
 * a positive game_list_id opens the collection, and a non-empty target_url opens the browser. The
 * checks run in that order and only the first match opens. The activity given to the constructor
 * starts every page.
 */
package com.quavizo.app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.audit.view.game.AuditGameCollectionListFragment;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.browser.BrowserActivity;

/**
 * Opens what a banner, menu or card points at: a game's detail (param gameid), a game collection
 * (param game_list_id) or a web page (param target_url).
 */
public class JumpHelper {
    private final Activity activity;

    public JumpHelper(Activity activity) {
        this.activity = activity;
    }

    public void jump(AppBaseJumpInfoBean bean) {
        // A null activity, bean or param makes the jump do nothing.
        if (activity == null || bean == null || bean.getParam() == null) {
            return;
        }
        AppBaseJumpInfoBean.ParamBean param = bean.getParam();
        // A bean with gameid 5 and game_list_id 9 opens the game detail and never the collection.
        // Ids of 0 or below count as absent.
        if (param.getGameid() > 0) {
            FragmentHolderActivity.startFragmentInActivity(activity,
                    AopGameDetailInfoFragment.newInstance(param.getGameid(), param.getGame_type()));
        } else if (param.getGame_list_id() > 0) {
            FragmentHolderActivity.startFragmentInActivity(activity,
                    AuditGameCollectionListFragment.newInstance(param.getGame_list_id()));
        } else if (!TextUtils.isEmpty(param.getTarget_url())) {
            // With no positive id and an empty or null URL, nothing opens.
            BrowserActivity.start(activity, param.getTarget_url());
        }
    }
}
