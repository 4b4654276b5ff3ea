/*
 * Shows a customer-service screen whose list comes from a bundled asset rather than from the
 * network. initFragment sets up the screen chrome and then calls initViews. initViews binds the
 * views and calls loadKefuList, which reads kefu_main.json from assets, parses it with Gson into
 * DataBean items and hands them to the adapter built by MainAdapterFactory. Taps on the feedback
 * and close buttons go to onClick, and a lambda opens NewKefuCenterFragment in a
 * FragmentHolderActivity. The close button only appears when the fragment is not hosted by
 * MainActivity.
 */
package com.quavizo.app.core.view.kefu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.kefu.KefuInfoVo;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.main.MainActivity;

import app.main.adapter.MainAdapterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class KefuMainFragment extends BaseFragment implements View.OnClickListener {

    private ImageView feedbackButton;
    private ImageView closeButton;
    private RecyclerView kefuList;
    private BaseRecyclerAdapter kefuAdapter;


    /**
     * Must run after the layout is inflated, because every lookup here goes through findViewById.
     * kefuList must also be assigned before loadKefuList runs.
     */
    private void initViews() {
        feedbackButton = (ImageView) findViewById(R.id.radio_btn_8);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        kefuList = (RecyclerView) findViewById(R.id.kefu_list);

        loadKefuList();

        feedbackButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        findViewById(R.id.tv_vip).setOnClickListener(v -> openKefuHelper(v));
    }

    /**
     * Reads the whole asset as UTF-8 text, sizing the buffer from available(). On an IOException
     * it logs the error and returns an empty string instead of throwing.
     */
    private String readKefuJson() {
        try {
            InputStream inputStream = _mActivity.getAssets().open("kefu_main.json");
            int length = inputStream.available();
            byte[] bytes = new byte[length];
            inputStream.read(bytes);
            return new String(bytes, "utf8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void loadKefuList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        kefuList.setLayoutManager(linearLayoutManager);
        kefuAdapter = MainAdapterFactory.getInstance().createKefuMainAdapter(_mActivity);
        kefuList.setAdapter(kefuAdapter);

        // Parsing failures are caught and only logged, so a malformed asset leaves the list
        // unfilled rather than crashing the screen.
        try {
            String kefuJson = readKefuJson();
            Type type = new TypeToken<List<KefuInfoVo.DataBean>>() {
            }.getType();
            List<KefuInfoVo.DataBean> list = new Gson().fromJson(kefuJson, type);
            kefuAdapter.setData(list);
            kefuAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void openKefuHelper(View v) {
        startFragment(new NewKefuCenterFragment());
    }

    public void startFragment(BaseFragment targetFragment) {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, targetFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_btn_8:
                // The feedback page opens only when checkLogin() returns true.
                if (checkLogin()) {
                    startFragment(new FeedBackFragment());
                }
                break;
            case R.id.iv_close:
                closePage();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kefu_main;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        setStatusBarColor(Color.TRANSPARENT);
        showSuccess();

        initViews();

        // Inside MainActivity the back and close buttons are both hidden, and any other host
        // activity shows both.
        setBackButtonVisible(!(_mActivity instanceof MainActivity));
        closeButton.setVisibility(_mActivity instanceof MainActivity ? View.GONE : View.VISIBLE);
        setTitleBarVisibility(View.GONE);
        setBackIcon(R.mipmap.ic_actionbar_back_white);
    }

    @Override
    public int getTitleBarId() {
        return 2131297605;
    }

    @Override
    public Object getExtra() {
        return null;
    }

}
