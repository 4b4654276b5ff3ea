/*
 * Binds a picture slider row. It sizes the banner from the screen width at a fixed aspect ratio,
 * loads each game's background picture with rounded corners, and auto-plays only when there is
 * more than one picture. Tapping a picture opens that game's detail page. The click callback
 * indexes the same vo.data list the banner was given, so banner positions map straight to games.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.MainXingYouDataVo;
import com.quavizo.app.glide.RoundedCornerTransform;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

public class GamePicSliderItemView extends BaseHolderAdapter<MainXingYouDataVo.GamePicSliderDataBeanVo, GamePicSliderItemView.ViewHolder> {
    public GamePicSliderItemView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return 2131494306;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainXingYouDataVo.GamePicSliderDataBeanVo vo) {

        ViewGroup.LayoutParams params = holder.banner.getLayoutParams();
        if (params != null) {
            // The width is the screen width minus 28dp, and the height follows the 750:442 ratio.
            // For example, a 1080px screen at 3x density gives 996px wide and 996*442/750 = 586px
            // tall, with the remainder dropped by integer division.
            int width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 28f);

            // 宽高比 750:442
            params.height = width * 442 / 750;

            holder.banner.setLayoutParams(params);
        }


        int bannerSize = vo.data.size();

        holder.banner.setBannerStyle(1);

        // Each image slot receives one GameInfoVo from vo.data. Its getBg_pic URL is loaded by
        // Glide with the same placeholder shown while loading and on error.
        holder.banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                GameInfoVo vo = (GameInfoVo) o;
                Glide.with(mContext)
                        .load(vo.getBg_pic())
                        .placeholder(R.mipmap.img_placeholder_v_load)
                        .error(R.mipmap.img_placeholder_v_load)
                        .transform(new RoundedCornerTransform(mContext, 10))
                        .into(imageView);
            }
        });

        holder.banner.setImages(vo.data);
        holder.banner.setBannerAnimation(Transformer.Default);
        // A single picture stays still; two or more rotate every 5000 ms.
        if (bannerSize > 1) {
            holder.banner.setDelayTime(5000);
            holder.banner.isAutoPlay(true);
        } else {
            holder.banner.isAutoPlay(false);
        }
        holder.banner.setBannerStyle(1);
        holder.banner.setIndicatorGravity(BannerConfig.CENTER);
        holder.banner.setOnBannerListener(position -> openGame(vo, position));

        // start comes after every setter, so the banner runs with the images, loader, animation
        // and listener set above.
        holder.banner.start();
    }


    /**
     * Looks up the tapped game by banner position in the list passed to setImages. It does nothing
     * when no fragment is attached.
     */
    private void openGame(MainXingYouDataVo.GamePicSliderDataBeanVo gamePicSliderDataBeanVo, int position) {
        GameInfoVo gameInfoVo = gamePicSliderDataBeanVo.data.get(position);
        if (mFragment != null)
            mFragment.goGameDetail(gameInfoVo.getGameid(), gameInfoVo.getGame_type());
    }


    public class ViewHolder extends AbsHolder {

        private Banner banner;

        public ViewHolder(View itemView) {
            super(itemView);
            banner=(Banner) findViewById(2131296427);
        }
    }
}
