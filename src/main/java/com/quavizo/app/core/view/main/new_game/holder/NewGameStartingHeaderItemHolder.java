/*
 * Builds a header row holding a strip of games, each card showing icon, names, labels, play count,
 * launch date and claimable coupons. bindData rebuilds the strip on every bind by inflating one
 * card per DataBean in createGameItemView, which adds label chips from createLabelView and coupon
 * cards from createCouponView. Game taps go to the inherited baseFragment for the detail page.
 * Coupon taps go to the fragment read from the root view's tag in initView, and only act when that
 * fragment is a NewGameStartingFragment.
 */
package com.quavizo.app.core.view.main.new_game.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.coupon.GameCouponsListVo;
import com.quavizo.app.aprajna.data.AopNewGameStartingHeaderVo;
import com.quavizo.app.core.view.main.new_game.NewGameStartingFragment;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

import app.util.DensityUtils;
import com.quavizo.app.base.holder.BaseItemHolder;

public class NewGameStartingHeaderItemHolder extends BaseItemHolder<AopNewGameStartingHeaderVo,
        NewGameStartingHeaderItemHolder.ViewHolder> {

    /**
     * Fragment stored on the root view under R.id.tag_fg and filled in initView. It is kept apart
     * from the inherited baseFragment and used only for coupon claims.
     */
    private BaseFragment fragment;

    public NewGameStartingHeaderItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_game_starting_header;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The cast expects the tagged object to be a BaseFragment; if no tag was set this stays
        // null and coupon taps do nothing.
        fragment = (BaseFragment) rootView.getTag(R.id.tag_fg);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopNewGameStartingHeaderVo data) {
        // data.getList() must be non-null; an empty list leaves the container empty after the
        // clear below.
        int size = data.getList().size();
        // Clearing first keeps a rebind from stacking a second copy of every game card beside the
        // old ones.
        holder.gamesContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every card, including the last, gets an 8dp right margin converted to pixels; at
            // density 3 that is 24px.
            layoutParams.setMargins(0, 0, (int) (8 * DensityUtils.getDensity(context)), 0);
            holder.gamesContainer.addView(createGameItemView(data.getList().get(i)), layoutParams);
        }
    }

    private View createGameItemView(GameCouponsListVo.DataBean data) {
        // Inflating with a null parent drops the layout root's own layout attributes, so the
        // LayoutParams passed to addView in bindData are the ones that apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_game_starting_item, null);

        LinearLayout clickLayout = view.findViewById(R.id.clickLayout);
        ImageView gameIcon = view.findViewById(2131297256);
        TextView gameNameView = view.findViewById(R.id.tv_gamename);
        TextView otherGameName = view.findViewById(R.id.tv_other_gamename);
        LinearLayout gameTagsLayout = view.findViewById(R.id.ll_tag);
        LinearLayout couponsLayout = view.findViewById(R.id.coupons_layout);

        TextView playCountView = view.findViewById(2131298854);
        TextView firstReleaseView = view.findViewById(2131298852);

        gameTagsLayout.removeAllViews();
        // getGameinfo() and its getGame_labels() are dereferenced without checks, so both must be
        // non-null for every entry.
        GameInfoVo gameInfoVo = data.getGameinfo();
        // The alternative-name view collapses with GONE rather than INVISIBLE, so it takes no
        // space when the name is null or empty.
        if (!TextUtils.isEmpty(gameInfoVo.getOtherGameName())) {
            otherGameName.setVisibility(View.VISIBLE);
            otherGameName.setText(gameInfoVo.getOtherGameName());
        } else {
            otherGameName.setVisibility(View.GONE);
        }

        //游戏图标
        ImageLoader2.loadImage(context, gameInfoVo.getGameicon(), gameIcon);

        // Captured once so each coupon's click handler can pass the owning game's id along with
        // the coupon id.
        int gameId = gameInfoVo.getGameid();
        //游戏名称
        gameNameView.setText(gameInfoVo.getGamename());

        for (int i = 0; i < gameInfoVo.getGame_labels().size(); i++) {
            GameInfoVo.GameLabelsBean labelsBean = gameInfoVo.getGame_labels().get(i);
            View tagView = createLabelView(labelsBean);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, (int) (6 * DensityUtils.getDensity(context)), 0);
            gameTagsLayout.addView(tagView, layoutParams);
        }

        playCountView.setText(DateUtils.formatCount(gameInfoVo.getPlay_count()) + "人在玩");
        // The value is multiplied by 1000L, which makes the product a long: 1,700,000,000 becomes
        // 1,700,000,000,000 instead of overflowing int.
        firstReleaseView.setText(DateUtils.formatDate(gameInfoVo.getAppointment_begintime() * 1000L, "MM月dd日上线"));

        // The listener captures this card's GameInfoVo, so each card opens its own game.
        clickLayout.setOnClickListener(v -> onGameClick(gameInfoVo, v));


        //优惠券
        List<GameCouponsListVo.CouponVo> couponVoList = data.getCoupon_list();
        couponsLayout.removeAllViews();
        // A null or empty coupon list leaves the coupon area empty.
        if (couponVoList != null && !couponVoList.isEmpty()) {
            int size = couponVoList.size();
            for (int i = 0; i < size; i++) {
                View couponView = createCouponView(couponVoList.get(i), gameId);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only even positions get a right margin. At density 2, coupon 0 gets 12px, coupon
                // 1 gets 0 and coupon 2 gets 12px again, so the spacing falls between the two
                // members of each consecutive pair.
                layoutParams.setMargins(0, 0, i % 2 == 0 ? (int) (6 * DensityUtils.getDensity(context)) : 0, 0);
                couponsLayout.addView(couponView, layoutParams);
            }
        }


        return view;
    }

    private View createCouponView(GameCouponsListVo.CouponVo couponVo, int gameId) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_game_starting_item_coupon, null);

        TextView her = view.findViewById(R.id.heading);
        TextView couponName = view.findViewById(R.id.couponName);
        TextView vaildTime = view.findViewById(R.id.vaildTime);
        TextView moneyLayout = view.findViewById(R.id.moneyLayout);

        her.setText(String.valueOf(couponVo.getAmount()));
        vaildTime.setText(couponVo.getRemain_days());
        couponName.setText(couponVo.getCoupon_name());

        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setShape(GradientDrawable.OVAL);
        buttonDrawable.setColor(ContextCompat.getColor(context, 2131100262));

        moneyLayout.setBackground(buttonDrawable);


        // Status 1 makes the button active and clickable. Statuses 10 and -1 both use the selected
        // background and disable the button, differing only in the text shown. Any other status
        // leaves the inflated layout's defaults in place.
        if (couponVo.getStatus() == 1) {
            view.setBackgroundResource(R.mipmap.img_new_game_voucher_normal);

            moneyLayout.setTextColor(ContextCompat.getColor(context, 2131099930));
            moneyLayout.setText("立即\n领取");
            moneyLayout.setEnabled(true);
        } else if (couponVo.getStatus() == 10) {
            view.setBackgroundResource(R.mipmap.img_new_game_voucher_selected);

            moneyLayout.setTextColor(ContextCompat.getColor(context, 2131099856));
            moneyLayout.setText("已领取");
            moneyLayout.setEnabled(false);
        } else if (couponVo.getStatus() == -1) {
            view.setBackgroundResource(R.mipmap.img_new_game_voucher_selected);

            moneyLayout.setTextColor(ContextCompat.getColor(context, 2131099856));
            moneyLayout.setText("已领完");
            moneyLayout.setEnabled(false);
        }
        // The listener is attached for every status, but a disabled view does not perform clicks,
        // so in the 10 and -1 states taps never reach onCouponClick.
        moneyLayout.setOnClickListener(v -> onCouponClick(couponVo, gameId, v));

        return view;
    }

    /**
     * 游戏简介标签
     */
    private View createLabelView(GameInfoVo.GameLabelsBean labelsBean) {
        // Builds a chip in code: 10sp text, a 1dp stroke, and only the top-right and bottom-left
        // corners rounded, since the radii array runs top-left, top-right, bottom-right,
        // bottom-left, each as an x,y pair. Padding is 6dp horizontal and 2dp vertical and the
        // height is fixed at 20dp; at density 2 that is r = 8px, a 2px stroke, 12px by 4px padding
        // and a 40px height.
        TextView tagView = new TextView(context);

        tagView.setTextColor(ContextCompat.getColor(context, 2131100262));
        tagView.setIncludeFontPadding(false);
        tagView.setGravity(Gravity.CENTER);
        tagView.setText(labelsBean.getLabel_name());
        tagView.setTextColor(ContextCompat.getColor(context, 2131099760));
        float d = DensityUtils.getDensity(context);
        GradientDrawable bgDrawable = new GradientDrawable();
        float r = 4 * d;
        bgDrawable.setStroke((int) (1 * d), ContextCompat.getColor(context, 2131099856));
        bgDrawable.setCornerRadii(new float[]{
                0, 0, r, r, 0, 0, r, r
        });
        int pxY = (int) (6 * d);
        int pxX = (int) (2 * d);
        tagView.setPadding(pxY, pxX, pxY, pxX);
        tagView.setBackground(bgDrawable);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (d * 20));
        tagView.setLayoutParams(layoutParams);
        return tagView;
    }

    private void onGameClick(GameInfoVo gameInfoVo, View view) {
        // Uses the inherited baseFragment, not the tagged fragment, so game taps work even when
        // the tag is missing.
        if (baseFragment != null) {
            baseFragment.goGameDetail(gameInfoVo.getGameid(), gameInfoVo.getGame_type());
        }
    }

    private void onCouponClick(GameCouponsListVo.CouponVo couponVo, int gameId, View view) {
        // Claims go through NewGameStartingFragment.receiveCoupon with the coupon id and the
        // owning game's id; for any other fragment type, or none, the tap is ignored.
        if (fragment != null && fragment instanceof NewGameStartingFragment) {
            ((NewGameStartingFragment) fragment).receiveCoupon(couponVo.getCoupon_id(), gameId);
        }
    }

    public class ViewHolder extends AbsHolder {
        private TextView titleView;
        private LinearLayout gamesContainer;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = findView(R.id.tv_title);
            gamesContainer = findView(R.id.games_container);
        }
    }
}
