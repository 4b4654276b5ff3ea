/*
 * Binds one picture path into a single rounded image view through ImageLoader2. The layout comes
 * from getLayoutId, and the ViewHolder finds the view once.
 */
package com.quavizo.app.aprajna.view.main.holder.moduletype;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainPage;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainTrade4ImageHolder99 extends BaseItemHolder<MainPage.PicListBean, AopMainTrade4ImageHolder99.ViewHolder> {
    public AopMainTrade4ImageHolder99(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * The item's path is passed through unchanged; this holder does no visibility or placeholder
     * handling of its own.
     */
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainPage.PicListBean picListBean) {
        ImageLoader2.load(context,picListBean.getPic_path(),holder.picView);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main_block_holder_view9_item2;
    }


    public class ViewHolder extends AbsHolder {

        private final ClipRoundImageView picView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            picView = findView(R.id.game_icon);

        }
    }
}
