/*
 * Binds a MainPageItemVo module into a header plus a nested vertical list of games. bindData
 * builds a two-part title with separate colors, an optional subtitle and an optional action link
 * that passes entity.additional to the fragment. It then sizes the inner RecyclerView for every
 * game and fills it through a fresh adapter using TagGameItemHolder. The fragment read from the
 * row's view tag in initView is forwarded to that adapter along with mFragment.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.item.MainPageItemVo;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

public class TagGameNormalItemHolder extends BaseHolderAdapter<MainPageItemVo, TagGameNormalItemHolder.ViewHolder> {
    /**
     * Read from the item view's tag in initView and handed on to each nested adapter under the
     * same tag key.
     */
    private BaseFragment fragment;
    /**
     * Forwarded to TagGameItemHolder as its showOnlineDate argument; it is false with the
     * one-argument constructor.
     */
    private boolean tagEnabled = false;

    public TagGameNormalItemHolder(Context context) {
        super(context);
    }

    public TagGameNormalItemHolder(Context context, boolean tagEnabled) {
        super(context);
        this.tagEnabled = tagEnabled;
    }

    @Override
    public int getLayoutId() {
        return 2131494335;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        // Casts whatever object sits under this tag key; a missing tag leaves fragment null, and
        // it is forwarded as is.
        fragment = (BaseFragment) itemView.getTag(2131298406);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainPageItemVo entity) {
        // The header hides only when both title parts are empty; otherwise the parts are joined
        // with no separator.
        if (TextUtils.isEmpty(entity.module_title) && TextUtils.isEmpty(entity.module_title_two)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            String title = "";
            if (!TextUtils.isEmpty(entity.module_title)) {
                title += entity.module_title;
            }
            if (!TextUtils.isEmpty(entity.module_title_two)) {
                title += entity.module_title_two;
            }
            SpannableString spanString = new SpannableString(title);

            // The first color covers indices 0 to the first part's length, so titles Top and Games
            // give a span of 0 to 3. A color that Color.parseColor rejects throws, the exception
            // is caught, and that part keeps the view's text color.
            if (!TextUtils.isEmpty(entity.module_title) && !TextUtils.isEmpty(entity.module_title_color)) {
                try {
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor(entity.module_title_color)),
                            0,
                            entity.module_title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(entity.module_title_two) && !TextUtils.isEmpty(entity.module_title_two_color)) {
                try {
                    // The second part sits at the end of the joined string, so its span runs from
                    // the total length minus its own length to the end: for Top plus Games that is
                    // 8 - 5 = 3 to 8. This also holds when the first part is empty.
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor(entity.module_title_two_color)),
                            title.length() - entity.module_title_two.length(),
                            title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
            holder.titleView.setText(spanString);

        }

        if (!TextUtils.isEmpty(entity.module_sub_title)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(entity.module_sub_title);

            // If parsing fails, the subtitle keeps its current text color.
            try {
                if (!TextUtils.isEmpty(entity.module_sub_title_color)) {
                    holder.subtitleView.setTextColor(Color.parseColor(entity.module_sub_title_color));
                }
            } catch (Exception e) {
            }

        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        if (entity.additional != null) {
            holder.additionalView.setVisibility(View.VISIBLE);
            holder.additionalView.setText(entity.additional.text);
            try {
                if (!TextUtils.isEmpty(entity.additional.textcolor)) {
                    holder.additionalView.setTextColor(Color.parseColor(entity.additional.textcolor));
                }
            } catch (Exception e) {
            }

            // A new listener on each bind captures this entity, so a recycled row jumps with its
            // current data.
            holder.additionalView.setOnClickListener(v -> {
                onAdditionalClick(entity, v);
            });
        } else {
            holder.additionalView.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = holder.recyclerView.getLayoutParams();
        // Sized as 98dp per game, so three games give 294dp converted to pixels, and an empty list
        // gets height 0.
        layoutParams.height = DensityUtils.dp2px(mContext, 98f) * entity.data.size();
        holder.recyclerView.setLayoutParams(layoutParams);

        // A new adapter is built on every bind, carrying mFragment and fragment under two tag
        // keys. Each inner row uses TagGameItemHolder with the module's has_tag and this holder's
        // tagEnabled.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new TagGameItemHolder(mContext, entity.has_tag, tagEnabled))
                .build()
                .setTag(2131298388, this.mFragment)
                .setTag(2131298406, fragment);
        holder.recyclerView.setAdapter(adapter);
        adapter.clearData();
        adapter.addData(entity.data);
    }


    private void onAdditionalClick(MainPageItemVo entity, View view) {
        mFragment.appJump(entity.additional);
    }

    public class ViewHolder extends AbsHolder {
        private TextView titleView;
        private RecyclerView recyclerView;
        private TextView additionalView;
        private TextView subtitleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            additionalView = (TextView) itemView.findViewById(R.id.tv_additional);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_subtitle);

            recyclerView = (RecyclerView) findView(R.id.rv_content);
            // Returning one screen height makes the layout manager lay out that much extra content
            // beyond the visible area.
            recyclerView.setLayoutManager(new LinearLayoutManager(TagGameNormalItemHolder.this.mContext) {
                @Override
                protected int getExtraLayoutSpace(RecyclerView.State state) {
                    return DensityUtils.getScreenHeight(TagGameNormalItemHolder.this.mContext);
                }
            });
        }
    }


}
