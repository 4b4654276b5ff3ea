/*
 * Binds one picture into a row that has two image views and picks the view by the row's place in
 * the list. The row at layout position 0 uses the head image view, and every other row uses the
 * regular one. The ViewHolder finds both views once, and bindData hides whichever one it does not
 * load into.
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

public class AopMainTrade4ImageHolder9 extends BaseItemHolder<MainPage.PicListBean, AopMainTrade4ImageHolder9.ViewHolder> {
    public AopMainTrade4ImageHolder9(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainPage.PicListBean picListBean) {
        //判断是否是第一个
        if (holder.getLayoutPosition() == 0) {
            ImageLoader2.load(context, picListBean.getPic_path(), holder.headPicView);
            holder.headPicView.setVisibility(View.VISIBLE);
            holder.picView.setVisibility(View.GONE);
        } else {
            holder.headPicView.setVisibility(View.GONE);
            holder.picView.setVisibility(View.VISIBLE);
            ImageLoader2.load(context, picListBean.getPic_path(), holder.picView);
        }

    }


    @Override
    public int getLayoutId() {
        // This layout must contain both the regular and the head image ids looked up in the
        // ViewHolder.
        return R.layout.fragment_home_main_block_holder_view9_item;
    }


    public class ViewHolder extends AbsHolder {

        private final ClipRoundImageView picView;

        private final ClipRoundImageView headPicView;


        /**
         * Both views come from the same row layout, and only one of them is visible after each
         * bind.
         */
        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            picView = findView(R.id.game_icon);
            headPicView = findView(R.id.head_pic_view);


        }
    }
}
