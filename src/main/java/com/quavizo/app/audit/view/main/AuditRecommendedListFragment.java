/*
 * Shows the recommended home tab as a vertical list assembled from one JSON reply.
 * loadRecommendData fetches the page through AuditMainViewModel. parseRecommendJson then walks the
 * data array in order and hands each section's sub_data to a parser chosen by the section's type
 * code. The parsers use Gson to turn sections into adapter items, mostly one aggregate item per
 * section, and the adapter maps each item class to its holder. Either kind of refresh repeats the
 * whole load and rebuild.
 */
package com.quavizo.app.audit.view.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.AuditBaseVo;
import com.quavizo.app.audit.data.model.information.InformationTitleVo;
import com.quavizo.app.audit.data.model.recommended.AmwayWallVo;
import com.quavizo.app.audit.data.model.recommended.EveryBodyWatchingVo;
import com.quavizo.app.audit.data.model.recommended.InformationVo;
import com.quavizo.app.audit.data.model.recommended.LoadMoreVo;
import com.quavizo.app.audit.data.model.recommended.ReGameCircleVo;
import com.quavizo.app.audit.data.model.recommended.RecommendedMenuVo;
import com.quavizo.app.audit.view.main.holder.AmwayWallItemHolder;
import com.quavizo.app.audit.view.main.holder.EveryBodyWatchingItemHolder;
import com.quavizo.app.audit.view.main.holder.InformationItemHolder;
import com.quavizo.app.audit.view.main.holder.InformationTitleItemHolder;
import com.quavizo.app.audit.view.main.holder.LoadMoreItemHolder;
import com.quavizo.app.audit.view.main.holder.RecommendedGameCircleItemHolder;
import com.quavizo.app.audit.view.main.holder.RecommendedMenuItemHolder;
import com.quavizo.app.audit.vm.main.AuditMainViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.inner.ResultCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.PageConfig;

public class AuditRecommendedListFragment extends AuditBaseListFragment<AuditMainViewModel> {


    @Override
    public Object getStateEventKey() {
        return PageConfig.AUDIT_RECOMMENDED_TAG;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {

        // The parent fragment is attached to the adapter under tag_fragment; with no parent the
        // tag holds null.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();

        // Every item class a parser adds needs a binding here; these seven classes are exactly the
        // ones the parsers produce.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(RecommendedMenuVo.class, new RecommendedMenuItemHolder(_mActivity))
                .bind(EveryBodyWatchingVo.class, new EveryBodyWatchingItemHolder(_mActivity))
                .bind(ReGameCircleVo.class, new RecommendedGameCircleItemHolder(_mActivity))
                .bind(AmwayWallVo.class, new AmwayWallItemHolder(_mActivity))
                .bind(InformationTitleVo.class, new InformationTitleItemHolder(_mActivity))
                .bind(InformationVo.class, new InformationItemHolder(_mActivity))
                .bind(LoadMoreVo.class, new LoadMoreItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, parentFragment);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        loadRecommendData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadRecommendData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        setRefreshEnabled(true);
        // Load-more is off; the LoadMoreVo row comes from the information section, not from
        // paging.
        setLoadMoreEnabled(false);
        startRefresh();

    }


    private void loadRecommendData() {
        if (mViewModel != null) {
            mViewModel.getMarketRecommendPageData(new ResultCallback<AuditBaseVo>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Loading stops from onAfter, whether or not the reply was usable.
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditBaseVo data) {
                    if (data != null) {
                        // A reply with a failed state shows nothing and leaves the current list in
                        // place.
                        if (data.isStateOK()) {
                            String jsonResult = data.getJsonResult();
                            Logger.d("jsonResult = " + jsonResult);
                            parseRecommendJson(jsonResult);
                        }
                    }
                }
            });
        }
    }

    private void parseRecommendJson(String jsonResult) {
        try {
            // If the string is not a JSON object, the exception is caught below before the adapter
            // is cleared, so the old list stays.
            JSONObject jsonObject = new JSONObject(jsonResult);

            JSONArray dataArray = jsonObject.optJSONArray("data");
            // The adapter is cleared even when data is missing, so the notify at the end then
            // shows an empty list.
            clearAdapterData();
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    // An entry that is not a JSON object throws here and ends the whole parse, so
                    // the final notifyAdapterChanged is not reached.
                    JSONObject itemObject = dataArray.getJSONObject(i);
                    // Sections appear in the order the server lists them; a missing or unknown
                    // type adds nothing.
                    String type = itemObject.optString("type");

                    if ("1".equals(type)) {
                        //菜单
                        JSONArray subData = itemObject.optJSONArray("sub_data");
                        parseMenu(subData);
                    } else if ("2".equals(type)) {
                        //大家都在玩
                        JSONArray subData = itemObject.optJSONArray("sub_data");
                        parseEveryBodyWatching(subData);

                    } else if ("3".equals(type)) {
                        //游戏圈
                        JSONObject subData = itemObject.optJSONObject("sub_data");
                        parseGameCircle(subData);

                    } else if ("4".equals(type)) {
                        //游戏橱窗
                        JSONArray subData = itemObject.optJSONArray("sub_data");
                        parseAmwayWall(subData);
                    } else if ("5".equals(type)) {
                        //游戏资讯
                        JSONArray subData = itemObject.optJSONArray("sub_data");
                        parseInformation(subData);
                    } else if ("6".equals(type)) {
                        JSONArray subData = itemObject.optJSONArray("sub_data");
                        parseSection(subData);
                    } else if ("7".equals(type)) {
                        JSONArray subData = itemObject.optJSONArray("sub_data");
                        parseIntList(subData);
                    }
                }
            }
            notifyAdapterChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    private void parseSection(JSONArray subData) {
    }

    private void parseMenu(JSONArray subData) {
        if (subData == null || subData.length() <= 0) {
            return;
        }
        // All menu entries are collected into a single RecommendedMenuVo. An entry that fails to
        // parse is skipped on its own, so 4 entries with one bad entry give an item holding 3. A
        // null or empty array adds no item.
        RecommendedMenuVo recommendedMenuVo = new RecommendedMenuVo();
        Gson gson = new Gson();
        Type type = new TypeToken<RecommendedMenuVo.DataBean>() {
        }.getType();

        for (int i = 0; i < subData.length(); i++) {
            try {
                recommendedMenuVo.addData((RecommendedMenuVo.DataBean) gson.fromJson(subData.getJSONObject(i).toString(), type));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        addItem(recommendedMenuVo);
    }

    private void parseEveryBodyWatching(JSONArray subData) {
        if (subData == null || subData.length() <= 0) {
            return;
        }
        // Follows the same scheme as parseMenu: one EveryBodyWatchingVo holds every entry that
        // parses.
        EveryBodyWatchingVo everyBodyWatchingVo = new EveryBodyWatchingVo();
        Gson gson = new Gson();
        Type type = new TypeToken<EveryBodyWatchingVo.DataBean>() {
        }.getType();

        for (int i = 0; i < subData.length(); i++) {
            try {
                everyBodyWatchingVo.addData((EveryBodyWatchingVo.DataBean) gson.fromJson(subData.getJSONObject(i).toString(), type));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        addItem(everyBodyWatchingVo);
    }

    private void parseGameCircle(JSONObject subData) {
        if (subData == null) {
            return;
        }
        // The whole object maps to one ReGameCircleVo; if Gson rejects it, this section is left
        // out and the rest of the page still loads.
        String js = subData.toString();
        ReGameCircleVo gameCircleVo;
        try {
            gameCircleVo = new Gson().fromJson(js, new TypeToken<ReGameCircleVo>() {
            }.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return;
        }
        addItem(gameCircleVo);
    }

    private void parseAmwayWall(JSONArray subData) {
        if (subData == null || subData.length() <= 0) {
            return;
        }
        // Showcase entries follow the same one-item-per-section scheme and skip entries that fail
        // to parse.
        AmwayWallVo amwayWallVo = new AmwayWallVo();
        Gson gson = new Gson();
        Type type = new TypeToken<AmwayWallVo.DataBean>() {
        }.getType();

        for (int i = 0; i < subData.length(); i++) {
            try {
                amwayWallVo.addData((AmwayWallVo.DataBean) gson.fromJson(subData.getJSONObject(i).toString(), type));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        addItem(amwayWallVo);
    }

    private void parseInformation(JSONArray subData) {
        if (subData == null || subData.length() <= 0) {
            return;
        }

        String js = subData.toString();
        // A single bad item here drops the whole section, unlike the per-item catches in the
        // other sections.
        List<InformationVo> informationVoList;
        try {
            informationVoList = new Gson().fromJson(js, new TypeToken<List<InformationVo>>() {
            }.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return;
        }
        // The section adds a title row, then one row per InformationVo, then a LoadMoreVo row, so
        // 5 articles give 7 items. addItemAndNotify also notifies, ahead of the
        // notifyAdapterChanged at the end of parseRecommendJson.
        InformationTitleVo titleVo = new InformationTitleVo();
        addItem(titleVo);
        appendData(informationVoList);
        LoadMoreVo loadMoreVo = new LoadMoreVo();
        addItemAndNotify(loadMoreVo);
    }

    private void parseIntList(JSONArray subData) {
        if (subData == null || subData.length() <= 0) {
            return;
        }
        try {
            List<Integer> integerList = new ArrayList<>();
            for (int i = 0; i < subData.length(); i++) {
                integerList.add(subData.getInt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
