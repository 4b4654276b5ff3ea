/*
 * Fills a recycle-record row from an XhRecycleRecordVo. The nested ViewHolder finds the icon,
 * name, info and button views once. bindData then writes the game icon, the game name and a
 * combined account-and-gold line into them. The button hands the bound record to the host
 * fragment's reward dialog, but only when that fragment is an XhRecycleRecordListFragment.
 */
package com.quavizo.app.core.view.recycle_new;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.recycle.XhRecycleRecordVo;
import com.quavizo.app.core.view.recycle.XhRecycleRecordListFragment;
import com.quavizo.app.glide.ImageLoader2;
import com.zalradex.tsgame.R;

/**
 * A recycled small account: game, account name and the gold it gave back; its button opens the
 * record list's reward dialog.
 */
public class XhNewDataItemHolder1 extends BaseItemHolder<XhRecycleRecordVo, XhNewDataItemHolder1.ViewHolder> {

    public XhNewDataItemHolder1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_xh_recycle_record;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull XhRecycleRecordVo data) {
        ImageLoader2.loadImage(mContext, data.getGameicon(), holder.icon);
        holder.name.setText(data.getGamename());
        // Two spaces separate the account's shown name from the gold total. For example, a name
        // "abc" and a total of 120 give "abc  120".
        holder.info.setText(data.getXh_showname() + "  " + data.getHs_gold_total());
        // A new listener is set on each bind and replaces the one left by the row's previous item,
        // so the captured data is the item the row currently shows.
        holder.button.setOnClickListener(v -> {
            // mFragment comes from the base holder; under any other host fragment a click does
            // nothing.
            if (mFragment instanceof XhRecycleRecordListFragment) {
                ((XhRecycleRecordListFragment) mFragment).showRewardDialog(data);
            }
        });
    }

    public static class ViewHolder extends AbsHolder {
        ImageView icon;
        TextView name;
        TextView info;
        TextView button;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = findView(R.id.iv_game_icon);
            name = findView(R.id.tv_gamename);
            info = findView(R.id.tv_user_name);
            button = findView(R.id.tv_btn);
        }
    }
}
