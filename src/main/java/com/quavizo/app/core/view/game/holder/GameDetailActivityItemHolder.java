/*
 * Binds one row of a game's activity list, which shows either a news or rebate entry (type 1) or a
 * top-menu entry (type 2). bindData sets the row's margins, fills the title, time text, newest
 * badge and button label from the item, and wires the taps. Each tap handler goes through the
 * hosting fragment and does nothing when that fragment is null. Rebate taps open a web page, open
 * a rebate page with the user's uid and token added, or open NewKefuCenterFragment. Menu taps open
 * a screen chosen by the menu id. The ViewHolder looks up the row's views once, so each rebind
 * only sets their contents.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.detail.GameActivityVo;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.core.view.game.GameCommentRewardFragment;
import com.quavizo.app.core.view.game.GameCouponListFragment;
import com.quavizo.app.core.view.kefu.NewKefuCenterFragment;
import com.quavizo.app.core.view.strategy.DiscountStrategyFragment;
import com.quavizo.app.core.view.tryplay.TryGameTaskFragment;
import com.quavizo.app.utils.DateUtils;

import user.UserManager;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

/**
 * @Description: 游戏详情活动
 *
 */
public class GameDetailActivityItemHolder extends BaseItemHolder<GameActivityVo.ItemBean, GameDetailActivityItemHolder.ViewHolder> {


    private float marginPx = DensityUtils.density(context);


    public GameDetailActivityItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_game_item_game_activity;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Fills a new or reused row from data, so each branch sets the views it uses instead of
     * relying on their defaults. Type 1 reads the news bean and type 2 reads the menu bean. A null
     * bean leaves the row's texts as the previous item left them.
     */
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameActivityVo.ItemBean data) {

        // Every row but the last gets a 10dp bottom margin as the gap to the next row, and the
        // last row gets none. Both branches set all four margins, because a reused view may have
        // been the last row before. The cast relies on itemLayout's parent being a RelativeLayout.
        if (holder.getLayoutPosition() != itemCount - 1) {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
            lp.setMargins(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 10));
            holder.itemLayout.setLayoutParams(lp);

        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
            lp.setMargins(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 15), 0);
            holder.itemLayout.setLayoutParams(lp);
        }
        // A recycled row drops the row tap of the item it showed before; only the rebate types
        // below set one.
        holder.itemLayout.setOnClickListener(null);
        if (data.getType() == 1) {
            GameInfoVo.NewslistBean newslistBean = data.getNewslistBean();
            if (newslistBean != null) {
                holder.titleView.setText(newslistBean.getTitle());
                // The times arrive in seconds, and appending "000" turns them into milliseconds
                // before formatting, so "86400" becomes 86400000.
                holder.timeView.setText(DateUtils.format(Long.parseLong(newslistBean.getFabutime() + "000"), "yyyy-MM-dd HH:mm"));

                // A time of "0" means unset, so the four branches cover four cases: begin and end
                // both set, only begin set, only end set, and neither set.
                if (!"0".equals(newslistBean.getBegintime()) && !"0".equals(newslistBean.getEndtime())) {
                    //限时活动
                    holder.timeView.setText("限时活动：" + DateUtils.format(Long.parseLong(newslistBean.getBegintime() + "000"), "MM月dd日") + "-" + DateUtils.format(Long.parseLong(newslistBean.getEndtime() + "000"), "MM月dd日"));
                } else if (!"0".equals(newslistBean.getBegintime()) && "0".equals(newslistBean.getEndtime())) {
                    //长期活动
                    holder.timeView.setText("长期活动：" + DateUtils.format(Long.parseLong(newslistBean.getBegintime() + "000"), "MM月dd日") + "起");
                } else if ("0".equals(newslistBean.getBegintime()) && !"0".equals(newslistBean.getEndtime())) {
                    holder.timeView.setText("限时活动：截至" + DateUtils.format(Long.parseLong(newslistBean.getEndtime() + "000"), "MM月dd日"));
                } else {
                    holder.timeView.setText("长期活动：进行中");
                }

                // The badge follows the flag on every bind. A value of 1 shows it, and any other
                // value hides it.
                holder.newestView.setVisibility(newslistBean.getIs_newest() == 1 ? View.VISIBLE : View.GONE);

                // The rebate apply type decides both the button label and where a tap on the whole
                // row goes. 0 views the news, 1 applies, 2 means automatic payout, and 3 contacts
                // support. Any other value leaves the label unchanged and the row without a tap.
                if (newslistBean.getRebate_apply_type() == 0) {
                    holder.buttonView.setText("查看");
                    holder.buttonView.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.buttonView.setBackgroundResource(R.drawable.z_game_bg_sign_ok);
                    // These row taps reach the same targets that onRebateItemClick uses for the
                    // button, so the whole row and its button act alike.
                    holder.itemLayout.setOnClickListener(v -> openNewsLink(data, v));

                } else if (newslistBean.getRebate_apply_type() == 1) {
                    holder.buttonView.setText("申请");
                    holder.buttonView.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.buttonView.setBackgroundResource(R.drawable.z_game_bg_sign_ok);
                    holder.itemLayout.setOnClickListener(v -> openRebatePage(data, v));

                } else if (newslistBean.getRebate_apply_type() == 2) {
                    holder.buttonView.setText("自动发放");
                    holder.buttonView.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.buttonView.setBackgroundResource(R.drawable.z_game_bg_sign_ok);
                    holder.itemLayout.setOnClickListener(v -> openNewsUrl(data, v));

                } else if (newslistBean.getRebate_apply_type() == 3) {
                    holder.buttonView.setText("联系客服");
                    holder.buttonView.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.buttonView.setBackgroundResource(R.drawable.z_game_bg_sign_ok);
                    holder.itemLayout.setOnClickListener(v -> openKefuCenter(v));

                }

                if ("strategy".equals(newslistBean.getNews_status())) {
                    holder.tagLayout.setVisibility(View.GONE);
                }

            }

        } else if (data.getType() == 2) {
            GameActivityVo.TopMenuInfoBean menuInfoBean = data.getMenuInfoBean();
            if (menuInfoBean != null) {
                // A menu entry reuses the title view for its tag and the time view for its
                // message.
                holder.titleView.setText(menuInfoBean.getTag());
                holder.timeView.setText(menuInfoBean.getMessage());
                // A menu entry is never newest, whatever row this view showed before.
                holder.newestView.setVisibility(View.GONE);
            }
        }

        // The button listener is set for every row, whatever its type, and onRebateItemClick
        // re-reads the type and bean at tap time. For menu rows it is the only tap, because the
        // row's own listener stays cleared.
        holder.buttonView.setOnClickListener(v -> onRebateItemClick(data, v));


    }

    /**
     * Used for automatic payout rows (rebate type 2). It opens the news url in BrowserActivity
     * from the fragment's activity.
     */
    private void openNewsUrl(GameActivityVo.ItemBean item, View v) {
        if (fragment != null) {
            BrowserActivity.open(fragment.getActivity(), item.getNewslistBean().getUrl());
        }
    }

    /**
     * Used for rebate type 3 rows. It pushes a fresh NewKefuCenterFragment on each tap.
     */
    private void openKefuCenter(View v) {
        if (fragment != null) {
            fragment.startFragment(new NewKefuCenterFragment());
        }
    }

    /**
     * Dispatches a button tap. Type 1 repeats the row action for rebate types 0 to 3, and type 2
     * passes the menu id to openMenuTarget. Any other type, a null bean or an unknown rebate type
     * does nothing.
     */
    private void onRebateItemClick(GameActivityVo.ItemBean model, View v) {
        if (model.getType() == 1) {
            if (model.getNewslistBean() != null) {
                if (model.getNewslistBean().getRebate_apply_type() == 0) {
                    if (fragment != null) {
                        BrowserActivity.open(fragment.getActivity(), model.getNewslistBean().getUrl());
                    }
                } else if (model.getNewslistBean().getRebate_apply_type() == 1) {
                    // Applying needs a logged-in user, so without one the tap does nothing here.
                    // The user's uid and token are read at tap time, so a login that happens after
                    // the row was bound is used.
                    if (fragment != null && fragment.isLogin()) {
                        UserInfoVo.DataBean userInfo = UserManager.getInstance().getUserInfo();
                        String rebateUrl = model.getNewslistBean().getRebate_url();
                        // uid and token go in front of the "#" part of the rebate url, if it has one
                        String[] urlParts = rebateUrl.split("#", 2);
                        String targetUrl = urlParts[0]
                                + "&uid=" + userInfo.getUid() + "&token=" + userInfo.getToken()
                                + (urlParts.length > 1 ? "#" + urlParts[1] : "");

                        BrowserActivity.openWithOptions(this.fragment.getActivity(), targetUrl, true, "", "", false);
                    }
                } else if (model.getNewslistBean().getRebate_apply_type() == 2) {
                    if (fragment != null) {
                        BrowserActivity.open(fragment.getActivity(), model.getNewslistBean().getUrl());
                    }
                } else if (model.getNewslistBean().getRebate_apply_type() == 3) {
                    if (fragment != null) {
                        fragment.startFragment(new NewKefuCenterFragment());
                    }
                }
            }


        } else if (model.getType() == 2) {
            if (model.getMenuInfoBean() != null) {
                if (fragment != null) {
                    openMenuTarget(model.getMenuInfoBean().getId(), model);
                }
            }
        }
    }

    /**
     * Maps a menu id to a screen. Ids 1 and 5 share DiscountStrategyFragment, 3 opens
     * GameCouponListFragment for the item's game id, 6 opens TryGameTaskFragment for its tid, and
     * 7 opens GameCommentRewardFragment. Any other id is ignored.
     */
    private void openMenuTarget(int id, GameActivityVo.ItemBean model) {
        switch (id) {
            case 1:
            case 5:
                if (fragment != null) {
                    fragment.start(new DiscountStrategyFragment());
                }
                break;
            case 3:
                if (fragment != null) {
                    fragment.start(GameCouponListFragment.newInstance(model.getGemeId()));
                }
                break;
            case 6:
                if (fragment != null) {
                    fragment.start(TryGameTaskFragment.newInstance(model.getTid()));
                }
                break;
            case 7:
                if (fragment != null) {
                    fragment.startFragment(new GameCommentRewardFragment());
                }
                break;
        }
    }


    /**
     * Used for view-only rows (rebate type 0). It opens the same news url as the button does for
     * that type.
     */
    private void openNewsLink(GameActivityVo.ItemBean item, View v) {
        if (fragment != null) {
            BrowserActivity.open(fragment.getActivity(), item.getNewslistBean().getUrl());
        }
    }

    /**
     * Builds the same url as the button's apply path in onRebateItemClick, so a tap on the row and
     * a tap on the button land on the same page. It reads the user's uid and token when tapped,
     * not when bound.
     */
    private void openRebatePage(GameActivityVo.ItemBean item, View view) {
        if (fragment != null && fragment.isLogin()) {
            UserInfoVo.DataBean userInfo = UserManager.getInstance().getUserInfo();

            String rebateUrl = item.getNewslistBean().getRebate_url();
            // "&uid=..&token=.." is added to the part before the first "#", and the part after it,
            // if any, is re-attached after a new "#". For example, "a?x=1#/p" becomes
            // "a?x=1&uid=U&token=T#/p", and "a?x=1" becomes "a?x=1&uid=U&token=T".
            String[] urlParts = rebateUrl.split("#", 2);
            String targetUrl = urlParts[0]
                    + "&uid=" + userInfo.getUid() + "&token=" + userInfo.getToken()
                    + (urlParts.length > 1 ? "#" + urlParts[1] : "");

            BrowserActivity.openWithOptions(this.fragment.getActivity(), targetUrl, true, "", "", false);
        }
    }

    /**
     * Holds the row's views, looked up once when the row is created, so bindData only updates
     * their contents.
     */
    public class ViewHolder extends AbsHolder {
        private TextView titleView;   //标题
        private TextView newestView;  //最新消息
        private TextView timeView;    //时间
        private TextView buttonView; //操作按钮 申请 或查看
        private LinearLayout itemLayout;
        private LinearLayout tagLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            newestView = (TextView) itemView.findViewById(R.id.tv_newest);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            buttonView = (TextView) itemView.findViewById(R.id.btn_rebate);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.id_ll_activity_root);
            tagLayout = itemView.findViewById(R.id.ll_tag);
        }
    }
}
