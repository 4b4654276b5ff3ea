/*
 * Builds the item views for the trade home page's three buy lists from MainData. Clicks on them
 * open the goods detail screen for a result through the owning fragment. fillLayouts empties the
 * three containers before refilling them, so calling it again replaces rows rather than
 * duplicating them. The context is taken from the fragment's activity when the renderer is
 * constructed.
 */
package com.quavizo.app.audit.view.main.next;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.MainData;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.base.BaseFragment;
import image.load.ImageLoader;

import java.util.List;

/**
 * 填充交易首页的购买列表
 */
public class BuyListRenderer {
    private BaseFragment fragment;
    private Context context;

    public BuyListRenderer(BaseFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
    }

    /**
     * 购买信息
     */
    private View createBuyItemView(MainData.BuyData buyData, boolean isShowPrice) {
        View view = LayoutInflater.from(context).inflate(R.layout.audit_main_gg_buy_info_item, null);
        ImageView mIvLogo = view.findViewById(R.id.iv_logo);
        TextView mTvTitle = view.findViewById(R.id.tv_title);
        TextView mTvPrice = view.findViewById(R.id.tv_price);

        ImageLoader.loadImage(context, buyData.gameicon, mIvLogo);
        mTvTitle.setText(buyData.gamename);

        // The price text is always filled in as "¥" followed by goods_price; only its visibility
        // depends on isShowPrice.
        mTvPrice.setText("¥" + buyData.goods_price);
        if (isShowPrice) {
            mTvPrice.setVisibility(View.VISIBLE);
        } else {
            mTvPrice.setVisibility(View.GONE);
        }

        view.setOnClickListener((v) -> onBuyItemClick(buyData, v));
        return view;
    }

    private void onBuyItemClick(MainData.BuyData buyData, View view) {
        openGoodDetail(buyData);
    }

    /**
     * 清空并重新填充三个购买列表
     */
    public void fillLayouts(MainData mainData, LinearLayout layout_recommend, LinearLayout layout_zs, LinearLayout layout_ys) {
        // The recommended list hides prices, while the other two lists show them. A null or empty
        // list leaves its container empty.
        List<MainData.BuyData> list_rm = mainData.list_rm;
        List<MainData.BuyData> list_ys = mainData.list_ys;
        List<MainData.BuyData> list_zs = mainData.list_zs;

        // One LayoutParams object is shared by every added view, so each one gets weight 1 and a
        // 20 dp top margin.
        LinearLayout.LayoutParams subParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subParam.weight = 1;
        subParam.topMargin = DensityUtils.dp2px(context, 20);

        layout_recommend.removeAllViews();
        layout_zs.removeAllViews();
        layout_ys.removeAllViews();
        if (list_rm != null && list_rm.size() > 0) {
            for (int i = 0; i < list_rm.size(); i++) {
                layout_recommend.addView(createBuyItemView(list_rm.get(i), false), subParam);
            }
        }
        if (list_ys != null && list_ys.size() > 0) {
            for (int i = 0; i < list_ys.size(); i++) {
                layout_ys.addView(createBuyItemView(list_ys.get(i), true), subParam);
            }
        }
        if (list_zs != null && list_zs.size() > 0) {
            for (int i = 0; i < list_zs.size(); i++) {
                layout_zs.addView(createBuyItemView(list_zs.get(i), true), subParam);
            }
        }
    }


    /**
     * Request code 1382 is the same number AuditTransactionNewMainFragment uses for its detail
     * request. The gid is converted to a string for newInstance.
     */
    public void openGoodDetail(MainData.BuyData buyData) {
        fragment.startFragmentForResult(
                AuditTransactionGoodDetailFragment_trade.newInstance(String.valueOf(buyData.gid), buyData.gameid, buyData.goods_price),
                1382
        );
    }
}
