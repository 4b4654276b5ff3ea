/*
 * Renders one recommended-menu row: for each entry in the bound item's data list it builds a
 * centered TextView with its icon above its name and adds it to the holder's FlexboxLayout. The
 * entry's icon key chooses a drawable, a menu type and an extra text. The entry's api value goes
 * into a sorted filter map, and the click listener captures all of these. On click, the entry's
 * api_flag decides whether an information list screen or a game list screen opens.
 */
package com.quavizo.app.audit.view.main.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.recommended.RecommendedMenuVo;
import com.quavizo.app.audit.view.game.AuditBaseAdapter;
import com.quavizo.app.audit.view.game.AuditGameItemListFragment;
import com.quavizo.app.audit.view.information.AuditInformationListFragment;
import com.quavizo.app.base.holder.AbsHolder;

import java.util.List;
import java.util.TreeMap;

import app.util.DensityUtils;

/**
 * 推荐菜单
 */
public class RecommendedMenuItemHolder extends AuditBaseAdapter<RecommendedMenuVo,RecommendedMenuItemHolder.ViewHolder> {

    /**
     * Instance initializers run after super(context) returns, so this reads context after the
     * superclass constructor has finished.
     */
    private float density = DensityUtils.getDensity(context);

    public RecommendedMenuItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull RecommendedMenuItemHolder.ViewHolder holder, @NonNull RecommendedMenuVo item) {
        // Holders are reused across binds, so the old menu views are cleared first; without this
        // each rebind would append a second copy of every entry.
        holder.flexLayout.removeAllViews();
        List<RecommendedMenuVo.DataBean> recommendedDataList = item.getData();
        for (RecommendedMenuVo.DataBean dataBean : recommendedDataList) {
            View itemView = createItemView(dataBean);
            holder.flexLayout.addView(itemView);
        }
    }

    /**
     * Builds one cell from one entry. An icon key other than the four listed keeps menuType 0, an
     * empty extra and the placeholder icon.
     */
    private View createItemView(RecommendedMenuVo.DataBean dataBean) {
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_313131));
        // Gap between icon and text is 10 dp in pixels, for example 30 px at density 3.0. The int
        // cast truncates, so density 1.75 gives 17 rather than 17.5.
        textView.setCompoundDrawablePadding((int) (10 * density));
        textView.setGravity(Gravity.CENTER);
        textView.setText(dataBean.getName());

        int menuType = 0;
        String extra = "";
        int icon = R.mipmap.ic_placeholder;
        // A null icon is read as an empty key and keeps the generic placeholder.
        switch (dataBean.getIcon() == null ? "" : dataBean.getIcon()) {
            case "navigation_icon_1":
                icon = R.mipmap.ic_audit_recommended_1;
                menuType = 1;
                extra = "";
                break;
            case "navigation_icon_2":
                icon = R.mipmap.ic_audit_recommended_2;
                menuType = 2;
                extra = "为您搜罗知名大神独家犀利测评；新游神预测，玩游戏，再也不花冤枉钱！更有省钱秘笈，带你上线满V，领无限元宝，享GM特权！";
                break;
            case "navigation_icon_3":
                icon = R.mipmap.ic_audit_recommended_3;
                menuType = 3;
                extra = "      游戏大佬云集，在线解答！从小白进化成大神，玩游戏随便上线满V，得无限元宝，享GM特权！\n" +
                        "      ——不怕你菜，就怕你不敢问！";
                break;
            case "navigation_icon_4":
                icon = R.mipmap.ic_audit_recommended_4;
                menuType = 4;
                extra = "";
                break;
        }
        // Copies the switch results into final locals so the click lambda can capture them.
        final String finalExtra = extra;
        final int finalMenuType = menuType;
        Drawable drawable = context.getResources().getDrawable(icon);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        //初始化筛选数据
        TreeMap<String, String> screeningMap = new TreeMap<>();
        screeningMap.put("api", dataBean.getApi());
        // Each cell gets its own filter map instance, so no filter data is shared between entries.
        textView.setOnClickListener(v -> onMenuClick(dataBean, finalMenuType, finalExtra, screeningMap, v));

        // A quarter of the screen width per cell, so a screen-wide row holds four cells. For
        // example, 1080 px gives 270 px each, and integer division drops any remainder.
        int width = DensityUtils.getScreenWidth(context) / 4;
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);

        return textView;
    }

    /**
     * api_flag 1 opens the information list and ignores the other arguments. api_flag 2 opens the
     * game list with the entry name, extra text and filter map, and for menu type 4 only when
     * isFragmentReady() is true. Any other flag does nothing.
     */
    private void onMenuClick(RecommendedMenuVo.DataBean dataBean, int finalMenuType, String finalExtra, TreeMap<String, String> screeningMap, View v) {
        if (dataBean.getApi_flag() == 1) {
            startFragment(new AuditInformationListFragment());
        } else if (dataBean.getApi_flag() == 2) {
            if (finalMenuType == 4) {
                if (isFragmentReady()) {
                    startFragment(AuditGameItemListFragment.newInstance(dataBean.getName(), finalExtra, screeningMap));
                }
            } else {
                startFragment(AuditGameItemListFragment.newInstance(dataBean.getName(), finalExtra, screeningMap));
            }
        }
    }


    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit_main_recommended_menu;
    }

    public class ViewHolder extends AbsHolder {
        private FlexboxLayout flexLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the FlexboxLayout once per holder so every bind reuses it.
            flexLayout = (FlexboxLayout) findView(R.id.flex_layout);
        }
    }

}
