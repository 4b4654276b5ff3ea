/*
 * Binds one AuditGameInfoVo to a game row: icon, name, a tap that opens the game's detail page,
 * labels, a tag and a primary action button. bindData branches on game_type. Type 1 shows a genre
 * line and filled labels in a flexbox. Every other type shows a bottom section with outlined
 * labels, a summary and a discount tag, and type 3 also hides the secondary button.
 * AppConfig.isAuditMode swaps some label and button texts and hides the discount, summary and
 * secondary controls. Both label builders fall back to the colorList palette through getColorAt,
 * and the name's maximum width is set last from whether the tag ended up visible.
 */
package com.quavizo.app.audit.view.game.mainholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.splash.AppStyleConfigs;
import com.quavizo.app.glide.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.FeatureFlags;
import icon.GameIconResolver;
import app.util.DensityUtils;

public class AuditGameNormalItemHolder extends AuditBaseAdapter<AuditGameInfoVo, AuditGameNormalItemHolder.ViewHolder> {
    /**
     * Base maximum width of the game name in dp; bindData subtracts room for a visible tag and
     * multiplies by density at the end.
     */
    protected int baseWidth = 194;
    /**
     * Field initializers run after super(context) returns, so density and colorList read mContext
     * as the superclass constructor left it.
     */
    private float density = DensityUtils.getDensity(mContext);
    /**
     * Fallback label colors from the color_list string array, read through getColorAt; each entry
     * is passed to Color.parseColor, so it must be a parseable color string.
     */
    protected List<String> colorList = Arrays.asList(mContext.getResources().getStringArray(R.array.color_list));

    public AuditGameNormalItemHolder(Context context) {
        super(context);
    }

    @Override
    public AuditGameNormalItemHolder.ViewHolder createViewHolder(View view) {
        return new AuditGameNormalItemHolder.ViewHolder(view);
    }

    /**
     * Wraps the index around the palette, so labels past its end reuse colors: with 5 colors,
     * index 7 gives entry 2. The list must not be empty, because a zero size makes the modulo
     * divide by zero.
     */
    public String getColorAt(int i) {
        if (i < colorList.size()) {
            return colorList.get(i);
        } else {
            return colorList.get(i % colorList.size());
        }
    }

    /**
     * Only the game id and type reach jumpToGameDetail; the tapped view is not used.
     */
    private void onGameClick(AuditGameInfoVo vo, int game_type, View v) {
        jumpToGameDetail(vo.getGameid(), game_type);
    }

    /**
     * Builds a filled label for the type-1 flexbox. Its background uses the label's bgcolor, or
     * the palette color for its position when bgcolor is empty or fails to parse.
     */
    private View createSolidLabel(AuditGameInfoVo.GameLabelsBean label, int index) {
        TextView labelTv = new TextView(mContext);
        // Padding is given in dp and scaled by density; at density 3, 4 dp becomes 12 px. bindData
        // later replaces this padding with one that has no vertical padding.
        labelTv.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        labelTv.setTextSize(10f);


        labelTv.setIncludeFontPadding(false);
        labelTv.setGravity(Gravity.CENTER);

        labelTv.setText(label.getLabel_name());


        labelTv.setGravity(Gravity.CENTER);
        GradientDrawable gd1 = new GradientDrawable();
        if (TextUtils.isEmpty(label.getBgcolor())) {
            gd1.setColor(Color.parseColor(getColorAt(index)));
        } else {
            try {
                gd1.setColor(Color.parseColor(label.getBgcolor()));
            } catch (Exception e) {
                e.printStackTrace();
                gd1.setColor(Color.parseColor(getColorAt(index)));
            }
        }
        // This radius is in raw pixels and is not scaled by density, unlike the outline label's
        // radius.
        gd1.setCornerRadius(4);
        labelTv.setBackground(gd1);
        labelTv.setTextColor(ContextCompat.getColor(mContext, 2131100262));

        return labelTv;
    }


    /**
     * Builds a white label with a 1 dp colored border for the bottom tag row. The border and the
     * text both take the label's bgcolor, and each falls back to the palette color for its index
     * when that color is missing or does not parse.
     */
    private View createOutlineLabel(AuditGameInfoVo.GameLabelsBean label, int index) {
        TextView labelTv = new TextView(mContext);
        labelTv.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        labelTv.setTextSize(10f);

        labelTv.setIncludeFontPadding(false);
        labelTv.setGravity(Gravity.CENTER);

        // In audit mode, two label names are shown as other fixed texts: one is matched exactly
        // and the other as a substring. Every other name is shown unchanged.
        if (AppConfig.isAuditMode) {
            if ("代金券".equals(label.getLabel_name())) {
                labelTv.setText("特价租");
            } else if (label.getLabel_name().contains("首发")) {
                labelTv.setText("1秒租号");
            } else {
                labelTv.setText(label.getLabel_name());
            }
        } else {
            labelTv.setText(label.getLabel_name());
        }

        labelTv.setSingleLine(true);
        GradientDrawable gd1 = new GradientDrawable();
        int strokeWidth = (int) (1 * density);
        if (TextUtils.isEmpty(label.getBgcolor())) {
            gd1.setStroke(strokeWidth, Color.parseColor(getColorAt(index)));
        } else {
            try {
                gd1.setStroke(strokeWidth, Color.parseColor(label.getBgcolor()));
            } catch (Exception e) {
                e.printStackTrace();
                gd1.setStroke(strokeWidth, Color.parseColor(getColorAt(index)));
            }
        }
        gd1.setColor(Color.parseColor("#FFFFFF"));
        gd1.setCornerRadius(2 * density);
        labelTv.setBackground(gd1);
        // Color.parseColor throws on a missing or malformed color, so the catch gives the text the
        // palette color, matching the border fallback above.
        try {
            labelTv.setTextColor(Color.parseColor(label.getBgcolor()));
        } catch (Exception e) {
            e.printStackTrace();
            labelTv.setTextColor(Color.parseColor(getColorAt(index)));
        }

        return labelTv;
    }

    @Override
    protected void bindData(@NonNull AuditGameNormalItemHolder.ViewHolder holder, @NonNull AuditGameInfoVo vo) {
        // With the local-icon flag, the icon is a resource resolved from the game id. Otherwise
        // Glide loads the icon URL with a placeholder, 5-unit rounded corners and a center crop.
        if(FeatureFlags.useLocalIcon){
            holder.coverImage.setImageResource(GameIconResolver.resolveIcon(mContext, vo.getGameid()));
        }else{
            Glide.with(mContext).asBitmap().load(vo.getGameicon())
                    .placeholder(R.mipmap.ic_placeholder)
                    .transform(new RoundedCornersTransform(mContext, 5))
                    .centerCrop()
                    .into(holder.coverImage);
        }



        final int game_type = vo.getGame_type();

        {
            holder.clickLayout.setVisibility(View.VISIBLE);
            // The listener captures this vo and game_type, so a tap opens the game that was last
            // bound to this holder.
            holder.clickLayout.setOnClickListener(view -> {
                onGameClick(vo, game_type, view);
            });
            final String gameName = vo.getGamename();

            holder.gameNameText.setText(gameName);
        }

        // max width of the game name, reduced to leave room for a visible discount tag
        int width = baseWidth;
        // The tag starts visible. The branches below hide it when there is nothing to show, and
        // the final width check reads the result.
        holder.discountTag.setVisibility(View.VISIBLE);
        // Type 1 uses the top genre line and the flexbox labels; every other type uses the bottom
        // section.
        if (game_type == 1) {
            {
                holder.cornerIcon.setVisibility(View.GONE);
                // The first label becomes an outlined pill in its own color. If that color fails
                // to parse, the catch hides the tag and width stays at baseWidth.
                if (vo.getFirst_label() != null) {
                    try {
                        int bgcolor = Color.parseColor(vo.getFirst_label().getBgcolor());
                        String label_name = vo.getFirst_label().getLabel_name();


                        GradientDrawable gd1 = new GradientDrawable();
                        gd1.setCornerRadius(24 * density);
                        gd1.setStroke((int) (0.5 * density), bgcolor);
                        holder.discountTag.setBackground(gd1);
                        holder.discountTag.setText(label_name);
                        holder.discountTag.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
                        holder.discountTag.setTextColor(bgcolor);

                        holder.discountTag.setVisibility(View.VISIBLE);
                        // Reserves 60 dp for the pill; with baseWidth 194 the name may use 134 dp.
                        width = baseWidth - 60;
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.discountTag.setVisibility(View.GONE);
                    }

                } else {
                    holder.discountTag.setVisibility(View.GONE);
                }
            }


            holder.genreText.setVisibility(View.VISIBLE);
            holder.genreText.setText(vo.getGenre_str());

            holder.bottomLayout.setVisibility(View.GONE);
            holder.labelFlexLayout.setVisibility(View.VISIBLE);

            // Removes labels left by an earlier bind before adding the current ones.
            holder.labelFlexLayout.removeAllViews();

            if (vo.getGame_labels() != null && vo.getGame_labels().size() > 0) {
                int index = 0;
                for (AuditGameInfoVo.GameLabelsBean kv1 : vo.getGame_labels()) {
                    View labelView = createSolidLabel(kv1, index);
                    // Each label is 14 dp high, with 3 dp top and right margins to keep wrapped
                    // rows apart.
                    FlexboxLayout.LayoutParams layoutParam = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (14 * density));

                    layoutParam.setMargins(0, (int) (3 * density), (int) (3 * density), 0);
                    // Replaces the padding set in createSolidLabel with one that has no vertical
                    // padding, which suits the fixed 14 dp height.
                    labelView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);

                    holder.labelFlexLayout.addView(labelView, layoutParam);
                    index++;
                }
            }

            try {
                // A positive max_rate picks one two-line button text, and anything else picks the
                // other.
                if (vo.getMax_rate() > 0) {
                    holder.actionButton.setText("申请\n返利");
                } else {
                    holder.actionButton.setText("福利\n详情");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            {
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.labelFlexLayout.setVisibility(View.GONE);
                holder.genreText.setVisibility(View.GONE);

                holder.genreTextAlt.setVisibility(View.VISIBLE);
                holder.genreTextAlt.setText(vo.getGenre_str());

                holder.secondaryDivider.setVisibility(View.VISIBLE);

                // showDiscount 0 hides the tag. 1 shows getDiscount on a solid fill, 2 shows
                // getFlash_discount on a left-to-right two-color gradient, and any other value
                // hides the tag. Both shown cases reserve 40 dp, so the name width drops from 194
                // to 154 dp.
                if (vo.showDiscount() == 0) {
                    holder.discountTag.setVisibility(View.GONE);
                } else {
                    holder.discountTag.setVisibility(View.VISIBLE);

                    GradientDrawable gd1 = new GradientDrawable();
                    gd1.setCornerRadius(24 * density);
                    holder.discountTag.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
                    holder.discountTag.setTextColor(ContextCompat.getColor(mContext, 2131100262));
                    if (vo.showDiscount() == 1) {
                        holder.discountTag.setText(vo.getDiscount() + "折");
                        gd1.setColor(Color.parseColor("#FF3600"));
                        width = baseWidth - 40;
                    } else if (vo.showDiscount() == 2) {
                        holder.discountTag.setText(vo.getFlash_discount() + "折");
                        gd1.setColors(new int[]{Color.parseColor("#C000FF"), Color.parseColor("#F126D7")});
                        gd1.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        width = baseWidth - 40;
                    } else {
                        holder.discountTag.setVisibility(View.GONE);
                    }


                    holder.discountTag.setBackground(gd1);
                }

                // Type 3 has no secondary button or divider.
                if (game_type == 3) {
                    holder.secondaryButton.setVisibility(View.GONE);
                    holder.secondaryDivider.setVisibility(View.GONE);
                }

                holder.tagContainer.removeAllViews();
                // Joins game_labels with first_label appended last, so the outlined row shows
                // both; either one may be absent.
                List<AuditGameInfoVo.GameLabelsBean> labels = new ArrayList<>();

                labels.clear();

                if (vo.getGame_labels() != null) {
                    labels.addAll(vo.getGame_labels());
                }

                if (vo.getFirst_label() != null) {
                    labels.add(vo.getFirst_label());
                }

                int size = labels.size();

                // With three or more labels, the alternate genre text and its divider are hidden,
                // except for type 3, which keeps its genre text.
                if (size >= 3) {
                    if (game_type != 3) {
                        holder.secondaryDivider.setVisibility(View.GONE);
                        holder.genreTextAlt.setVisibility(View.GONE);
                    }
                }


                int index = 0;
                for (AuditGameInfoVo.GameLabelsBean kv1 : labels) {
                    View labelView = createOutlineLabel(kv1, index);
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The last label gets no right margin: with 3 labels, indices 0 and 1 get 4 dp
                    // and index 2 gets 0.
                    int right = index == size - 1 ? 0 : (int) (4 * density);

                    layoutParam.setMargins(0, 0, right, 0);
                    layoutParam.gravity = Gravity.CENTER_VERTICAL;


                    holder.tagContainer.addView(labelView, layoutParam);
                    index++;
                }

                holder.summaryText.setText(vo.getGame_summary());


                // Audit mode chooses the button text by the flash-rent flag and hides the
                // secondary button, divider, discount tag and summary. The final check then
                // restores the full name width.
                if (AppConfig.isAuditMode) {
                    if (FeatureFlags.flashRentEnabled) {
                        holder.actionButton.setText("0.01折\n租号");
                    } else {
                        holder.actionButton.setText("租号");
                    }
                    holder.secondaryButton.setVisibility(View.GONE);
                    holder.secondaryDivider.setVisibility(View.GONE);
                    holder.discountTag.setVisibility(View.GONE);
                    holder.summaryText.setVisibility(View.GONE);

                } else {
                    // Outside audit mode the discount tag is rebuilt with the same showDiscount
                    // rules as above, and the secondary controls depend on game_type.
                    holder.actionButton.setText("详情");
                    holder.summaryText.setVisibility(View.VISIBLE);


                    if (game_type == 3) {
                        holder.secondaryButton.setVisibility(View.GONE);
                        holder.secondaryDivider.setVisibility(View.GONE);
                    } else {
                        holder.secondaryButton.setVisibility(View.VISIBLE);
                        holder.secondaryDivider.setVisibility(View.VISIBLE);

                    }


                    if (vo.showDiscount() == 0) {
                        holder.discountTag.setVisibility(View.GONE);
                    } else {
                        holder.discountTag.setVisibility(View.VISIBLE);

                        GradientDrawable gd1 = new GradientDrawable();
                        gd1.setCornerRadius(24 * density);
                        holder.discountTag.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
                        holder.discountTag.setTextColor(ContextCompat.getColor(mContext, 2131100262));
                        if (vo.showDiscount() == 1) {
                            holder.discountTag.setText(vo.getDiscount() + "折");
                            gd1.setColor(Color.parseColor("#FF3600"));
                            width = baseWidth - 40;
                        } else if (vo.showDiscount() == 2) {
                            holder.discountTag.setText(vo.getFlash_discount() + "折");
                            gd1.setColors(new int[]{Color.parseColor("#C000FF"), Color.parseColor("#F126D7")});
                            gd1.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                            width = baseWidth - 40;
                        } else {
                            holder.discountTag.setVisibility(View.GONE);
                        }


                        holder.discountTag.setBackground(gd1);
                    }
                }
            }
        }


        // The action button gets an oval outline whose stroke and text share one color:
        // BUTTON_GAME_COLOR when it is set and parses, otherwise a fixed color resource.
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setShape(GradientDrawable.OVAL);
        gd1.setColor(ContextCompat.getColor(mContext, 2131100262));
        gd1.setCornerRadius(250 * density);

        try {
            if (!TextUtils.isEmpty(AppStyleConfigs.BUTTON_GAME_COLOR)) {
                gd1.setStroke((int) (1 * density), Color.parseColor(AppStyleConfigs.BUTTON_GAME_COLOR));
                holder.actionButton.setTextColor(Color.parseColor(AppStyleConfigs.BUTTON_GAME_COLOR));
            } else {
                gd1.setStroke((int) (1 * density), ContextCompat.getColor(mContext, 2131099980));
                holder.actionButton.setTextColor(ContextCompat.getColor(mContext, 2131099980));
            }
        } catch (Exception e) {
            e.printStackTrace();
            gd1.setStroke((int) (1 * density), ContextCompat.getColor(mContext, 2131099980));
            holder.actionButton.setTextColor(ContextCompat.getColor(mContext, 2131099980));
        }
        holder.actionButton.setBackground(gd1);


        // Resets the width whenever the tag ended hidden, since a branch may have reduced it and
        // then hidden the tag. For example, in audit mode with showDiscount 1 the width becomes
        // 154 dp and then returns to 194 dp.
        if (holder.discountTag.getVisibility() != View.VISIBLE) {
            width = baseWidth;
        }
        // Converts the dp width to pixels; at density 2, 194 dp caps the name at 388 px.
        holder.gameNameText.setMaxWidth((int) (width * density));
    }

    @Override
    public int getLayoutId() {
        return 2131494099;
    }

    /**
     * Finds the row's child views once in the constructor, and bindData reads them directly.
     */
    public class ViewHolder extends AbsHolder {
        private RelativeLayout iconContainer;
        private TextView discountTag;
        private TextView genreText;
        private TextView gameNameText;
        private FlexboxLayout labelFlexLayout;
        private ImageView coverImage;
        private ImageView cornerIcon;

        private LinearLayout clickLayout;
        private FrameLayout frameLayout;
        private TextView actionButton;
        private LinearLayout bottomLayout;
        private LinearLayout tagContainer;
        private View secondaryDivider;
        private View bottomDivider;
        private TextView secondaryButton;
        private TextView genreTextAlt;
        private TextView summaryText;

        public ViewHolder(View itemView) {
            super(itemView);

            clickLayout = itemView.findViewById(R.id.fl_click);

            coverImage = itemView.findViewById(R.id.iv_game_icon);
            cornerIcon = itemView.findViewById(R.id.iv_left_corner);


            iconContainer = itemView.findViewById(R.id.rl_icon_container);
            gameNameText = itemView.findViewById(R.id.tv_game_name);

            discountTag = itemView.findViewById(R.id.tv_discount_label);

            genreText = itemView.findViewById(R.id.tv_genre_text);
            labelFlexLayout = itemView.findViewById(R.id.flex_labels);
            bottomLayout = itemView.findViewById(R.id.ll_bottom_section);

            genreTextAlt = itemView.findViewById(R.id.tv_genre_text_alt);

            tagContainer = itemView.findViewById(R.id.ll_tag_container);

            secondaryButton = itemView.findViewById(R.id.btn_secondary);
            secondaryDivider = itemView.findViewById(R.id.view_secondary_divider);

            summaryText = itemView.findViewById(R.id.tv_game_summary);

            frameLayout = itemView.findViewById(R.id.fl_action_primary);
            actionButton = itemView.findViewById(R.id.btn_action_primary);
            bottomDivider = itemView.findViewById(R.id.view_bottom_divider);
        }
    }
}
