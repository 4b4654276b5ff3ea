/*
 * Binds the rows of a user's trade goods records, each showing picture, title, game name, price, a
 * colored status label and an outlined detail button. bindData maps the goods status code to a
 * label and a color. For status 4 it also starts a CountDownTimer that rewrites the countdown text
 * every second through showCountdown and formatCountdown. The adapter holds one timer field shared
 * by all rows, and each bind cancels that timer before any new one is created.
 */
package com.quavizo.app.audit.view.transaction.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

import app.util.DensityUtils;

public class AuditTradeRecordItemHolder extends AuditBaseAdapter<AuditTradeGoodInfoVo, AuditTradeRecordItemHolder.ViewHolder> {

    /**
     * Screen density is read once in the constructor and used to turn dp sizes into pixels for the
     * detail button background.
     */
    private float density;
    /**
     * There is one timer per adapter, not per row. It is cancelled at the start of each bind and
     * replaced only for status 4, so at most one timer started here runs at a time.
     */
    CountDownTimer countDownTimer;

    public AuditTradeRecordItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_trade_product;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Splits a millisecond count into day, hour, minute and second parts, but only minutes and
     * seconds are written, as zero-padded mm:ss.
     */
    private String formatCountdown(Long time) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        // hh * 24 * 2 is 172,800,000 ms, which fits in an int. The day part therefore counts
        // two-day blocks.
        Integer dd = hh * 24 * 2;

        // Worked case: 125000 ms gives day 0, hour 0, minute 2, second 5, so "02:05". For 3725000
        // ms the hour part is 1 and is dropped, so the output is again "02:05".
        Long day = time / dd;
        Long hour = (time - day * dd) / hh;
        Long minute = (time - day * dd - hour * hh) / mi;
        Long second = (time - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer str = new StringBuffer();
        // A minute or second below 10 gets a leading zero, so 5 becomes 05 and the text always has
        // two digits on each side of the colon.
        if (minute < 10) {
            str.append("0");
        }
        str.append(String.valueOf(minute)).append(":");
        if (second < 10) {
            str.append("0");
        }
        str.append(String.valueOf(second));
        return str.toString();
    }

    private void showCountdown(View view, long countdown) {
        // Looks the view up by id on every tick. It is the same tv_countdown_product view that the
        // ViewHolder stores as countdownText.
        TextView countdownText = view.findViewById(R.id.tv_countdown_product);
        countdownText.setText("（还剩" + formatCountdown(countdown) + "）");
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditTradeGoodInfoVo vo) {

        ImageLoader2.loadImage(mContext, vo.getGoods_pic(), holder.picImage, R.mipmap.ic_placeholder);
        holder.titleText.setText(vo.getGoods_title());
        holder.gameNameText.setText(vo.getGamename());
        holder.priceText.setText(vo.getGoods_price());

        // All optional controls are hidden first. Only the countdown text, for status 4, and the
        // detail button are turned back on below, so countdownLabel and extraButton stay hidden on
        // every row.
        holder.extraButton.setVisibility(View.GONE);
        holder.detailButton.setVisibility(View.GONE);
        holder.countdownLabel.setVisibility(View.GONE);
        holder.countdownText.setVisibility(View.GONE);

        // setFlags replaces the whole flag set with anti-aliasing alone, which clears any
        // strike-through or underline flag left on the paint.
        holder.statusText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        // This is the default color. Every status case except 5 overwrites it, and an unknown code
        // keeps it together with an empty title.
        holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_4d4d4d));

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        String title = "";
        // Status codes handled: -2, -1, 1, 2, 3, 4, 5 and 10. Any other value leaves the title
        // empty, so the status text shows nothing.
        switch (vo.getGoods_status()) {
            case -2:
                title = "已下架";
                holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa045));
                break;
            case -1:
                title = "审核未通过";
                holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5757));
                break;
            case 1:
                title = "待审核";
                holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFB5B5B5));
                break;
            case 2:
                title = "审核中";
                holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa045));
                break;
            case 3:
                title = "出售中";
                holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFB5B5B5));
                break;
            case 4:
                //交易中
                title = "交易中";
                holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF007AFF));
                // count_down is in seconds and ticks are every second. The tick writes only while
                // the countdown text is visible, and otherwise stops the timer; that text is
                // shown here before the timer starts.
                holder.countdownText.setVisibility(View.VISIBLE);
                countDownTimer = new CountDownTimer(vo.getCount_down() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (holder.countdownText.getVisibility() == View.VISIBLE) {
                            showCountdown(holder.itemView, millisUntilFinished);
                        } else {
                            countDownTimer.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the time runs out the countdown text is hidden again.
                        // countdownLabel stays hidden because nothing in this class shows it.
                        holder.countdownText.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
                break;
            case 5:
                title = "已购买";
                break;
            case 10:
                title = "已出售";
                holder.statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5757));
                break;
        }

        // The detail button is shown for every status. Its background is drawn in code as a
        // rounded outline whose sizes are given in dp and converted with the stored density.
        holder.detailButton.setVisibility(View.VISIBLE);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // At density 3.0 the radius is 96 px and the stroke is (int) 1.5, which is 1 px. At
        // density 1.0 the stroke truncates to 0 px.
        gradientDrawable.setCornerRadius(density * 32);
        gradientDrawable.setStroke((int) (density * 0.5), ContextCompat.getColor(mContext, R.color.color_05A0FF));
        holder.detailButton.setBackground(gradientDrawable);
        holder.detailButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_05A0FF));
        holder.detailButton.setText("详情");

        holder.statusText.setText(title);

    }


    public class ViewHolder extends AbsHolder {
        private TextView statusText;
        private TextView countdownText;
        private TextView detailButton;
        private TextView extraButton;
        private TextView countdownLabel;
        private ClipRoundImageView picImage;
        private TextView titleText;
        private TextView gameNameText;
        private TextView priceText;
        private View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            statusText = findView(R.id.tv_product_status);
            countdownText = findView(R.id.tv_countdown_product);

            detailButton = findView(R.id.tv_btn4);
            extraButton = findView(R.id.tv_btn5);

            countdownLabel = findView(R.id.tv_left_product);
            picImage = findView(R.id.img_pic);
            titleText = findView(R.id.tv_title);
            gameNameText = findView(R.id.tv_server);
            priceText = findView(R.id.tv_price);
            divider = findView(R.id.view_divider);
        }
    }
}
