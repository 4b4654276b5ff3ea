/*
 * Binds one game album card: cover image, title, description, up to three labels parsed from a
 * comma-separated string, and a banner area driven by an app-wide style setting. All three labels
 * share one rounded background drawable created on each bind. A tap on the card hands the album's
 * page type and parameter to the base adapter's jump.
 */
package com.quavizo.app.audit.view.game.mainholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.mainpage.gamealbum.AuditGameAlbumVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.splash.AppStyleConfigs;
import com.quavizo.app.glide.ImageLoader2;

import app.util.DensityUtils;

public class AuditGameAlbumItemHolder extends AuditBaseAdapter<AuditGameAlbumVo, AuditGameAlbumItemHolder.ViewHolder> {

    /**
     * Screen density used to scale the 2 dp label corner radius into pixels.
     */
    private float density;

    public AuditGameAlbumItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(context);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditGameAlbumVo data) {
        // A new listener is set on each bind, so a recycled card always opens the album it
        // currently shows.
        holder.cardLayout.setOnClickListener(v -> onAlbumClick(data, v));

        ImageLoader2.load(context, data.getPic(), holder.coverImage);
        holder.titleView.setText(data.getTitle());
        holder.descriptionView.setText(data.getDescription());

        // One drawable instance is set on all three label views, so any later change to it shows
        // on all three.
        GradientDrawable labelBg = new GradientDrawable();
        labelBg.setColor(Color.parseColor("#FFF4E8"));
        labelBg.setCornerRadius(2 * density);
        holder.labelView1.setBackground(labelBg);
        holder.labelView2.setBackground(labelBg);
        holder.labelView3.setBackground(labelBg);
        try {
            String labelS = data.getLabels();
            // The limit of -1 keeps trailing empty entries, so "a,b," gives three entries and the
            // third label is shown with empty text; an empty string gives one empty entry. Entries
            // past the third are not shown.
            String[] labels = labelS.split(",", -1);
            if (labels.length >= 1) {
                holder.labelView1.setVisibility(View.VISIBLE);
                holder.labelView1.setText(labels[0]);
            } else {
                holder.labelView1.setVisibility(View.GONE);
            }
            if (labels.length >= 2) {
                holder.labelView2.setVisibility(View.VISIBLE);
                holder.labelView2.setText(labels[1]);
            } else {
                holder.labelView2.setVisibility(View.GONE);
            }
            if (labels.length >= 3) {
                holder.labelView3.setVisibility(View.VISIBLE);
                holder.labelView3.setText(labels[2]);
            } else {
                holder.labelView3.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // If getLabels returns null, split throws and the exception is only logged, so the
            // three label views keep the visibility and text of the previous bind.
            e.printStackTrace();
        }

        // A non-empty banner URL shows the banner image, loaded with a placeholder, and hides the
        // empty view; otherwise the empty view shows instead. The setting is global, so every
        // album card shows the same banner.
        if (!TextUtils.isEmpty(AppStyleConfigs.BUTTON_GAME_LIST_URL)) {
            holder.emptyView.setVisibility(View.GONE);
            holder.bannerImage.setVisibility(View.VISIBLE);
            ImageLoader2.loadWithPlaceholder(context, AppStyleConfigs.BUTTON_GAME_LIST_URL, holder.bannerImage, R.mipmap.ic_placeholder);
        } else {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.bannerImage.setVisibility(View.GONE);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_audit_game_album_main;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    public class ViewHolder extends AbsHolder {
        private LinearLayout cardLayout;
        private ImageView coverImage;
        private TextView titleView;
        private LinearLayout labelsLayout;
        private TextView labelView1;
        private TextView labelView2;
        private TextView labelView3;
        private TextView descriptionView;
        private FrameLayout badgeFrame;
        private TextView emptyView;
        private ImageView bannerImage;

        public ViewHolder(View view) {
            super(view);
            cardLayout = itemView.findViewById(R.id.card_layout);
            coverImage = itemView.findViewById(R.id.game_icon_view);
            titleView = itemView.findViewById(R.id.game_name_view);
            labelsLayout = itemView.findViewById(R.id.labels_layout);
            labelView1 = itemView.findViewById(R.id.label_view_1);
            labelView2 = itemView.findViewById(R.id.label_view_2);
            labelView3 = itemView.findViewById(R.id.label_view_3);
            descriptionView = itemView.findViewById(R.id.description_view);
            badgeFrame = itemView.findViewById(R.id.badge_frame);
            emptyView = itemView.findViewById(R.id.empty_view);
            bannerImage = itemView.findViewById(R.id.banner_image);
        }

    }


    /**
     * Only the album's page type and parameter decide where the jump goes; the view argument is
     * not used.
     */
    private void onAlbumClick(AuditGameAlbumVo data, View view) {
        jumpWithParam(data.getPage_type(), data.getParam());
    }

}
