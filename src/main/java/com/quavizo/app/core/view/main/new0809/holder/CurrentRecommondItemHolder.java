/*
 * Binds one recommendation module to a row: a title built from two optional parts, each with its
 * own colour, above a horizontal list. Every bind gives the list a fresh LinearLayoutManager and a
 * BaseRecyclerAdapter tagged with the fragment under two ids. Only the first element of vo.data is
 * handed to that adapter. ViewHolder finds the title and list views once per inflated row, and
 * bindData reads them on each bind.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.MainXingYouDataVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

import com.quavizo.app.base.holder.BaseHolderAdapter;

//当前推荐
public class CurrentRecommondItemHolder extends BaseHolderAdapter<MainXingYouDataVo.CurrentRecommendDataBeanVo, CurrentRecommondItemHolder.ViewHolder> {
    public CurrentRecommondItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131494191;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainXingYouDataVo.CurrentRecommendDataBeanVo vo) {
        // The title row is hidden only when both parts are empty or null. Otherwise the non-empty
        // parts are joined with no separator.
        if (TextUtils.isEmpty(vo.module_title) && TextUtils.isEmpty(vo.module_title_two)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            String title = "";

            if (!TextUtils.isEmpty(vo.module_title)) {
                title += vo.module_title;
            }
            if (!TextUtils.isEmpty(vo.module_title_two)) {
                title += vo.module_title_two;
            }
            SpannableString spannableString = new SpannableString(title);
            // Each colour span covers only its own part: the first runs from 0 to the first part's
            // length, and the second ends at the full length. For example, "Hot" and "Games" give
            // "HotGames" with spans 0–3 and 3–8. A colour string that Color.parseColor rejects is
            // caught, and that part keeps the default colour.
            if (!TextUtils.isEmpty(vo.module_title) && !TextUtils.isEmpty(vo.module_title_color)) {
                try {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(vo.module_title_color)), 0, vo.module_title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(vo.module_title_two) && !TextUtils.isEmpty(vo.module_title_two_color)) {
                try {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(vo.module_title_two_color)), title.length() - vo.module_title_two.length(), title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                }
            }

            holder.titleView.setText(spannableString);
        }

        // A new layout manager and adapter replace any left by an earlier bind of this recycled
        // holder, so nothing from the previous module carries over.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(layoutManager);

        //adapter
        BaseRecyclerAdapter recyclerAdapter = new BaseRecyclerAdapter.Builder()
                .bind(GameInfoVo.class, new GameNormalItemHolder(mContext, false, Color.parseColor("#00000000")))
                .build()
                .setTag(2131298388, mFragment)
                .setTag(2131298406, mFragment);
        holder.recyclerView.setAdapter(recyclerAdapter);

        //data
        recyclerAdapter.clearData();
        // An empty vo.data leaves the list empty. Otherwise only element 0 is added.
        if (vo.data.size() > 0) {
            recyclerAdapter.addData(vo.data.get(0));
        }

    }

    /**
     * Looks up the title view and the horizontal list once, when the row is created.
     */
    public class ViewHolder extends AbsHolder {

        private TextView titleView;
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(2131300046);
            recyclerView = (RecyclerView) itemView.findViewById(2131298137);
        }
    }
}
