/*
 * Turns a home-page answer into stacked sections inside a LinearLayout. buildModules walks
 * data.module in order and fetches each key's model with data.getItemData. Keys containing
 * "banner", "menu" or "lunbo" go through addHolderRow, which wraps the model in a one-item
 * RecyclerView driven by the matching holder. Every other key becomes a RecommendHolder with a
 * horizontal GameAdapter. Taps in a games row end in handleClick, which opens the game's detail
 * page through the fragment given to the constructor. Because addHolderRow is static, other
 * holders reuse it with their own fragment.
 */
package com.quavizo.app.core.view.main.new0809.creator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.ItemViewDelegate;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.data.model.game.new0809.item.LunboGameDataBeanVo;
import com.quavizo.app.core.data.model.game.new0809.item.MainMenuVo;
import com.quavizo.app.core.data.model.game.new0809.item.MainPageItemVo;
import com.quavizo.app.core.view.main.new0809.holder.NewJXMainBannerItemView;
import com.quavizo.app.core.view.main.new0809.holder.NewJXMainMenuItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.NewLunboGameHolder;
import com.quavizo.app.glide.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DensityUtils;

/**
 * Builds the 推荐 page of MainPageTuiJianFragment from its home page answer: one section a module
 * key, in the order of data.module, each read from data.data under its key. Keys naming a banner,
 * menu or carousel use the main page holders; any other key is a titled row of games whose taps
 * open the game's detail.
 */
public class MainPageTuiJianCreator {
    /**
     * This is the host set as each holder row's tag_fragment and used by handleClick to open
     * detail pages. When it is null, game taps do nothing.
     */
    private final BaseFragment fragment;
    /**
     * Serves as the Context for every holder and RecommendHolder this creator builds.
     */
    private final BaseActivity activity;

    public MainPageTuiJianCreator(BaseFragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /** Replaces the container's sections with those of data. */
    public void buildModules(LinearLayout container, MainCommonDataVo.DataBean data) {
        // The container is cleared even when data is null, so an empty answer leaves a blank area
        // rather than the old sections.
        container.removeAllViews();
        if (data == null || data.module == null) return;
        for (String key : data.module) {
            // Keys are matched by substring in this order, so a key containing both words, such as
            // "menu_banner", is built as a banner.
            if (key.contains("banner")) {
                addHolderRow(container, data.getItemData(BannerListVo.class, key), BannerListVo.class, new NewJXMainBannerItemView(activity), fragment);
            } else if (key.contains("menu")) {
                addHolderRow(container, data.getItemData(MainMenuVo.class, key), MainMenuVo.class, new NewJXMainMenuItemHolder(activity, 5), fragment);
            } else if (key.contains("lunbo")) {
                addHolderRow(container, data.getItemData(LunboGameDataBeanVo.class, key), LunboGameDataBeanVo.class, new NewLunboGameHolder(activity), fragment);
            } else {
                // Any key that matches none of the words is read as a games module. A null model
                // or an empty game list adds no section.
                MainPageItemVo item = data.getItemData(MainPageItemVo.class, key);
                if (item != null && item.data != null && !item.data.isEmpty()) {
                    RecommendHolder holder = new RecommendHolder(activity);
                    holder.titleView.setText(item.module_title);
                    // The module key is kept in params, which travels with key to each cell's
                    // click listener.
                    Map<String, String> params = new HashMap<>();
                    params.put("module", key);
                    holder.listView.setAdapter(new GameAdapter(this, holder, key, params, item.data));
                    container.addView(holder.itemView);
                }
            }
        }
    }

    /** Adds item to the container as a one-row list of the given holder, with the fragment as its host. */
    public static <T> void addHolderRow(LinearLayout container, T item, Class<T> type, ItemViewDelegate holder, BaseFragment fragment) {
        // A null model adds nothing, so callers can pass optional sections straight through.
        if (item == null) return;
        RecyclerView list = new RecyclerView(container.getContext());
        list.setLayoutManager(new LinearLayoutManager(container.getContext()));
        // The fragment travels on the adapter as its tag_fragment tag, and the holder is bound to
        // the model class given as type.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>().bind(type, holder).build()
                .setTag(R.id.tag_fragment, fragment);
        list.setAdapter(adapter);
        // The model is added after the adapter is attached, so the list holds exactly this one
        // item.
        adapter.addData(item);
        // Full width and content height, so each section takes the vertical space of its single
        // item.
        container.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A tapped game of a games row opens that game's detail page. */
    public static void handleClick(MainPageTuiJianCreator creator, RecommendHolder holder, Integer position, String key, Map params, GameAdapter adapter, View view) {
        // position is the one captured when the cell was bound, and the game is read from the
        // adapter's own copy of the list.
        GameInfoVo game = adapter.games.get(position);
        if (creator.fragment != null) {
            creator.fragment.goGameDetail(game.getGameid(), game.getGame_type());
        }
    }

    /** A games row: its title over a horizontal list of game icons. */
    public static class RecommendHolder {
        public final LinearLayout itemView;
        public final TextView titleView;
        public final RecyclerView listView;

        /**
         * Builds the view tree in code: a vertical column with 10dp padding on the left, top and
         * right, the title on top and a horizontal list below it.
         */
        RecommendHolder(Context context) {
            itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            int pad = DensityUtils.dp(context, 10);
            itemView.setPadding(pad, pad, pad, 0);
            titleView = new TextView(context);
            titleView.setTextColor(0xFF232323);
            titleView.setTextSize(16);
            listView = new RecyclerView(context);
            listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            itemView.addView(titleView);
            itemView.addView(listView);
        }
    }

    /** The games of one row, each an icon over its name. */
    public static class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final MainPageTuiJianCreator creator;
        private final RecommendHolder holder;
        private final String key;
        private final Map params;
        final List<GameInfoVo> games;

        GameAdapter(MainPageTuiJianCreator creator, RecommendHolder holder, String key, Map params, List<GameInfoVo> games) {
            this.creator = creator;
            this.holder = holder;
            this.key = key;
            this.params = params;
            // The games are copied into a new list, so later changes to the caller's list do not
            // change this row.
            this.games = new ArrayList<>(games);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // Each cell is 72dp wide with a 56dp square icon, so the centered icon leaves (72 -
            // 56) / 2 = 8dp on each side.
            int size = DensityUtils.dp(context, 56);
            cell.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp(context, 72), ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextColor(0xFF333333);
            name.setTextSize(12);
            name.setSingleLine(true);
            cell.addView(name);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
            GameInfoVo game = games.get(position);
            LinearLayout cell = (LinearLayout) vh.itemView;
            // Children are read by index, 0 for the icon and 1 for the name, matching the order in
            // which onCreateViewHolder added them.
            ImageLoader2.load(cell.getContext(), game.getGameicon(), (ImageView) cell.getChildAt(0));
            ((TextView) cell.getChildAt(1)).setText(game.getGamename());
            // A new listener is set on every bind, carrying this cell's position and the row's key
            // and params.
            cell.setOnClickListener(new RecommendClickListener(creator, holder, position, key, params, this));
        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }
}
