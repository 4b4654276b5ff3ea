/*
 * Binds a MainPageItemVo module as a header over a nested vertical list of games. bindData first
 * fills the inner RecyclerView through a fresh adapter that renders each GameInfoVo with
 * TagGameItemHolder1. It then shows the title and the action link when present, and hides the
 * whole header container when neither is. The fragment read from the row's view tag in initView
 * goes to the inner adapter along with mFragment.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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

public class TagGameNormalItemHolder1 extends BaseHolderAdapter<MainPageItemVo, TagGameNormalItemHolder1.ViewHolder> {
    /**
     * Set from the item view's tag in initView and passed to every inner adapter; a missing tag
     * leaves it null.
     */
    private BaseFragment fragment;

    public TagGameNormalItemHolder1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131494336;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        fragment = (BaseFragment) itemView.getTag(2131298406);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainPageItemVo entity) {
        // Each bind makes a new adapter, and has_tag decides whether the inner rows show their tag
        // image.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new TagGameItemHolder1(mContext, entity.has_tag))
                .build()
                .setTag(2131298388, this.mFragment)
                .setTag(2131298406, fragment);
        holder.recyclerView.setAdapter(adapter);
        // Clearing first means the inner list ends up holding exactly entity.data.
        adapter.clearData();
        adapter.addData(entity.data);

        // Records whether the header has anything to show; a non-empty title or a non-null
        // additional sets it.
        boolean showTitle = false;
        if (!TextUtils.isEmpty(entity.module_title)) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(entity.module_title);
            try {
                // A null or unparsable module_title_color throws and is caught, leaving the
                // title's current color.
                holder.titleView.setTextColor(Color.parseColor(entity.module_title_color));
            } catch (Exception e) {
            }
            showTitle = true;
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        if (entity.additional != null) {
            holder.additionalView.setVisibility(View.VISIBLE);
            holder.additionalView.setText(entity.additional.text);
            try {
                holder.additionalView.setTextColor(Color.parseColor(entity.additional.textcolor));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The action link alone keeps the header visible even when the title is empty.
            showTitle = true;

            // The listener is replaced on each bind, so the click uses the entity of the current
            // binding.
            holder.additionalView.setOnClickListener(v -> {
                onAdditionalClick(entity, v);
            });
        } else {
            holder.additionalView.setVisibility(View.GONE);
        }

        // Hiding fl_container removes the whole header area at once when both title and link are
        // absent.
        if (!showTitle) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
        }
    }

    private void onAdditionalClick(MainPageItemVo entity, View view) {
        mFragment.appJump(entity.additional);
    }

    public class ViewHolder extends AbsHolder {
        private TextView titleView;
        private RecyclerView recyclerView;
        private TextView additionalView;
        private FrameLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) findView(R.id.fl_container);
            titleView = (TextView) findView(com.zalradex.tsgame.R.id.title);
            additionalView = (TextView) findView(R.id.tv_message);
            recyclerView = (RecyclerView) findView(R.id.rv_content);
            // A plain vertical LinearLayoutManager with no extra layout space, unlike the one in
            // TagGameNormalItemHolder.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TagGameNormalItemHolder1.this.mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }


}
