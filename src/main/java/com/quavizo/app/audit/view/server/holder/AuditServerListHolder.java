/*
 * Binds AuditServerListVo.DataBean rows on top of AuditBaseAdapter. getLayoutId names the row
 * layout, and createViewHolder wraps the row view in a ViewHolder that finds its four views once.
 * bindData fills those views for each item and sets the tap, which goes through the base class's
 * jumpToGameDetail with the item's game id and game type.
 */
package com.quavizo.app.audit.view.server.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.audit.data.model.game.AuditServerListVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.zalradex.tsgame.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the audit server table: game icon and name, server name and opening time; a tap
 * opens the game's detail.
 */
public class AuditServerListHolder extends AuditBaseAdapter<AuditServerListVo.DataBean, AuditServerListHolder.ViewHolder> {

    public AuditServerListHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_server_list;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditServerListVo.DataBean item) {
        ImageLoader2.load(context, item.getGameicon(), holder.icon);
        holder.name.setText(item.getGamename());
        holder.server.setText(item.getServername());
        // begintime is multiplied by 1000, so it is read as seconds and turned into milliseconds;
        // for example, 1,000 s becomes 1,000,000 ms. The text shows month-day hour:minute in the
        // device's default time zone, without the year.
        holder.time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(item.getBegintime() * 1000)));
        // The listener is set again on every bind, so a recycled row opens the game it now shows.
        holder.itemView.setOnClickListener(v -> jumpToGameDetail(item.getGameid(), item.getGame_type()));
    }

    public static class ViewHolder extends AbsHolder {
        final ImageView icon;
        final TextView name, server, time;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so bindData does no lookups.
            icon = findView(R.id.iv_server_game_icon);
            name = findView(R.id.tv_server_game_name);
            server = findView(R.id.tv_server_name);
            time = findView(R.id.tv_server_time);
        }
    }
}
