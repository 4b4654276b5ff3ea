/*
 * Binds one game-appointment record into a list row: icon, name, status label, appointment count,
 * a genre line and an action button whose look and tap depend on the game status. initView reads
 * the hosting fragment from the item view's tag. bindData then installs click listeners. Row taps
 * and launched-game taps open details through the inherited mFragment. Book and booked taps call
 * operateAppointment on whichever hosting fragment type is present, after that fragment's
 * checkLogin passes.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;
import com.quavizo.app.core.view.main.MainGamePageFragment;
import com.quavizo.app.core.view.main.new_game.NewGameAppointmentFragment;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseHolderAdapter;

public class GameAppointmentTabItemHolder extends BaseHolderAdapter<GameAppointmentVo,GameAppointmentTabItemHolder.ViewHolder> {

    /**
     * Fragment taken from the item view's R.id.tag_fragment_key tag. It stays null when no tag was
     * set, and then only the mFragment branches in the click handlers can act.
     */
    private BaseFragment fragment;

    public GameAppointmentTabItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        // The tag must be set on the view before initView runs. A tag that holds anything other
        // than a BaseFragment makes this cast throw ClassCastException.
        fragment = (BaseFragment) itemView.getTag(R.id.tag_fragment_key);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_appointment_game_tab;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameAppointmentVo data) {
        // 加载游戏图标
        ImageLoader2.loadImage(mContext, data.getGameicon(), holder.gameIcon);

        // 设置游戏名称
        holder.gameName.setText(data.getGamename());

        // 设置状态文字
        String onlineText = data.getOnline_text();
        // A null or empty online text falls back to the fixed placeholder in color_999999. Any
        // non-empty text is shown as-is in color_FF9201.
        if (TextUtils.isEmpty(onlineText)) {
            holder.statusText.setText("敬请期待");
            holder.statusText.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        } else {
            holder.statusText.setText(onlineText);
            holder.statusText.setTextColor(ContextCompat.getColor(mContext,R.color.color_FF9201));
        }

        // 设置预约次数
        holder.appointmentCountText.setText(DateUtils.formatCount(data.getAppointment_count()) + "人已预约");

        // 设置游戏类型
        String tempGameGenre = data.getGenre_str().replace("•"," ");
        // Bullets in the genre string become spaces, then the other game name, if non-empty, is
        // appended after one bullet. For example, genre "A•B" with other name "C" gives "A B•C",
        // and with no other name gives "A B". getGenre_str must not return null, since replace is
        // called on it directly.
        if (!TextUtils.isEmpty(data.getOtherGameName())){
            tempGameGenre = tempGameGenre +"•"+ data.getOtherGameName();
        }
        holder.genreText.setText(tempGameGenre);


        // 创建后未使用的形状
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);

        // 根据状态设置按钮样式
        if (data.getGame_status() == 0){
            // Status 0 installs the book action, 1 the booked action and 10 the launched action,
            // with 1 and 10 sharing one background. Any other status leaves the button's text,
            // background and listener as they were before this bind.
            holder.actionButton.setText("预约");
            holder.actionButton.setBackgroundResource(R.mipmap.ic_appoint_bg);
            holder.actionButton.setOnClickListener(v -> onAppointClick(data,v));
        }else if (data.getGame_status() == 1){
            holder.actionButton.setText("已预约");
            holder.actionButton.setBackgroundResource(R.mipmap.ic_already_appoint_bg);
            holder.actionButton.setOnClickListener(v -> onAppointedClick(data,v));
        }else if (data.getGame_status() == 10){
            holder.actionButton.setText("已上线");
            holder.actionButton.setBackgroundResource(R.mipmap.ic_already_appoint_bg);
            holder.actionButton.setOnClickListener(v -> onOnlineClick(data,v));
        }


        // 设置布局点击事件
        holder.itemLayout.setOnClickListener(v -> onItemClick(data,v));
    }

    /**
     * Each row widget is looked up once by id. Field names differ from ids: statusText is
     * tv_hot_value, appointmentCountText is tv_game_type and genreText is tv_game_desc. Follow the
     * ids when changing the layout.
     */
    public class ViewHolder extends AbsHolder{
        private LinearLayout itemLayout;
        private ImageView gameIcon;
        private TextView gameName;
        private TextView genreText;
        private TextView statusText;
        private TextView appointmentCountText;
        private TextView actionButton;
        private TextView subtitleText;

        public ViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) findView(R.id.ll_layout);
            gameIcon = (ImageView) findView(R.id.iv_game_icon);
            gameName = (TextView) findView(R.id.tv_game_name);
            genreText = (TextView) findView(R.id.tv_game_desc);
            statusText = (TextView) findView(R.id.tv_hot_value);
            appointmentCountText = (TextView) findView(R.id.tv_game_type);
            actionButton = (TextView) findView(R.id.btn_appoint);
            subtitleText = view.findViewById(R.id.tv_subtitle_text);
        }
    }


    /**
     * Opens game details through mFragment with the game id and game type. Nothing happens when
     * mFragment is null.
     */
    private void onItemClick(@NonNull GameAppointmentVo data, View v) {
        if (null != mFragment){
            mFragment.goGameDetail(data.getGameid(),data.getGame_type());
        }
    }


    private void onAppointClick(@NonNull GameAppointmentVo data, View v) {
        // The two fragment checks are independent, not else-if. If mFragment is a
        // MainGamePageFragment and the tagged fragment is a NewGameAppointmentFragment, each one's
        // checkLogin and operateAppointment run.
        if (null != mFragment && mFragment instanceof MainGamePageFragment){
            if (mFragment.checkLogin()){
                ((MainGamePageFragment) mFragment).operateAppointment(data.getGameid(),data);
            }
        }

        if (null != fragment && fragment instanceof NewGameAppointmentFragment){
            if (fragment.checkLogin()){
                NewGameAppointmentFragment fragment1 = (NewGameAppointmentFragment) fragment;
                fragment1.operateAppointment(data.getGameid(),data);
            }
        }

    }

    /**
     * Routes exactly like onAppointClick. This handler passes nothing that marks the game as
     * already booked beyond the data object itself.
     */
    private void onAppointedClick(@NonNull GameAppointmentVo data, View v) {
        if (null != mFragment && mFragment instanceof MainGamePageFragment){
            if (mFragment.checkLogin()){
                ((MainGamePageFragment) mFragment).operateAppointment(data.getGameid(),data);
            }
        }
        if (null != fragment && fragment instanceof NewGameAppointmentFragment){
            if (fragment.checkLogin()){
                NewGameAppointmentFragment fragment1 = (NewGameAppointmentFragment) fragment;
                fragment1.operateAppointment(data.getGameid(),data);
            }
        }
    }

    /**
     * The launched button behaves like a row tap. Only mFragment is consulted, never the tagged
     * fragment.
     */
    private void onOnlineClick(@NonNull GameAppointmentVo data, View v) {
        if (null != mFragment){
            mFragment.goGameDetail(data.getGameid(),data.getGame_type());
        }
    }



}
