/*
 * Binds one upcoming-game row: the game name, its online text, and a button labelled from
 * game_status. On a tap, the button hands the game id and the row data to
 * GameAppointmentListFragment.toggleAppointment.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameAppointmentListVo;
import com.quavizo.app.core.view.game.GameAppointmentListFragment;
import com.zalradex.tsgame.R;

/**
 * Row of "新游预告": game name, when it comes online, and a button that books or cancels the
 * appointment through the list fragment.
 */
public class GameAppointmentItemHolder extends BaseItemHolder<GameAppointmentListVo.DataBean, GameAppointmentItemHolder.ViewHolder> {

    public GameAppointmentItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_appointment;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameAppointmentListVo.DataBean data) {
        holder.name.setText(data.getGamename());
        holder.online.setText(data.getOnline_text());
        // Only status 1 shows "已预约"; any other value, 0 included, shows "预约". The label changes
        // only when the row is bound again with new data.
        holder.button.setText(data.getGame_status() == 1 ? "已预约" : "预约");
        holder.button.setOnClickListener(v -> {
            // The fragment type is checked first, so checkLogin runs only when the host is a
            // GameAppointmentListFragment. Under any other host the tap does nothing. The row data
            // is passed along so the list fragment can update that same object.
            if (fragment instanceof GameAppointmentListFragment && fragment.checkLogin()) {
                ((GameAppointmentListFragment) fragment).toggleAppointment(data.getGameid(), data);
            }
        });
    }

    public static class ViewHolder extends AbsHolder {
        TextView name = findView(R.id.tv_game_name);
        TextView online = findView(R.id.tv_time);
        TextView button = findView(R.id.tv_appointment);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
