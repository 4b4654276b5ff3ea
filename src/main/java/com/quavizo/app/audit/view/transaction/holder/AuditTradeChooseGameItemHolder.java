/*
 * Binds rows of a game picker that show each game's icon and name. The base adapter inflates the
 * layout from getLayoutId and passes the view to createViewHolder. It then calls bindData for each
 * AuditGameInfoVo, which hands the icon address to ImageLoader2 and sets the name text.
 */
package com.quavizo.app.audit.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

public class AuditTradeChooseGameItemHolder extends AuditBaseAdapter<AuditGameInfoVo, AuditTradeChooseGameItemHolder.ViewHolder> {

    public AuditTradeChooseGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_trade_choose_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameInfoVo vo) {

        // R.mipmap.ic_placeholder goes to ImageLoader2 together with the icon address and the
        // target view; every holder in this package that loads images passes this same
        // placeholder.
        ImageLoader2.loadImage(mContext, vo.getGameicon(), holder.iconImage, R.mipmap.ic_placeholder);

        holder.nameText.setText(vo.getGamename());
    }

    public class ViewHolder extends AbsHolder {
        private ImageView iconImage;

        private TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);

            iconImage = findView(R.id.iv_game_img);

            nameText = findView(R.id.tv_game_name);
        }
    }
}
