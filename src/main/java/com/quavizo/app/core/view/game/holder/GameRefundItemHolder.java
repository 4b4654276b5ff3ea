/*
 * Binds a row whose only interactive view is a refund button; bindData just wires that button, and
 * no field of GameRefundVo is shown. A click opens RefundMainFragment through the host fragment,
 * and only when a fragment is attached and its checkLogin returns true.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.detail.GameRefundVo;
import com.quavizo.app.core.view.refund.RefundMainFragment;

import com.quavizo.app.base.holder.BaseItemHolder;

public class GameRefundItemHolder extends BaseItemHolder<GameRefundVo,GameRefundItemHolder.ViewHolder> {

    public GameRefundItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.holder_game_refund_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The inner, non-static class holds a reference to the enclosing item holder. Its field
     * initializer calls findView after super(itemView) has run.
     */
    public class ViewHolder extends AbsHolder{
        private AppCompatImageView refundButton = (AppCompatImageView)findView(R.id.iv_refund_btn);
        public ViewHolder(View itemView){
            super(itemView);
        }
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameRefundVo vo) {
        // The listener is set again on every bind; it does not depend on the bound item.
        holder.refundButton.setOnClickListener(view -> onRefundClick(view));
    }

    private void onRefundClick(View view){
        // The && short-circuits, so checkLogin is never called without a fragment, and nothing
        // opens when it returns false.
        if(fragment != null && fragment.checkLogin()){
            fragment.startFragment(new RefundMainFragment());
        }
    }


}
