/*
 * Lets a signed-in user request that a game be added by submitting its name. The submit handler
 * trims and checks the input, then checks login, before submitGameName sends it through the view
 * model's applyGame call. The callback either shows a success toast and closes the page or shows
 * the server's message. initViews runs during onInitialize and fills the view fields that the
 * click handlers later read.
 */
package com.quavizo.app.core.view.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.vm.game.GameViewModel;

import app.util.ToastUtils;

/**
 * @功能:申请游戏页面
 */
public class GameApplyFragment extends BaseFragment<GameViewModel> {

    private ImageView backView;
    private EditText gameNameInput;
    private TextView submitView;

    /**
     * A null view model means nothing is sent, and a null response is ignored silently. A non-OK
     * state shows the server message and leaves the page open so the user can edit and resubmit.
     */
    private void submitGameName(String gameName) {
        if(mViewModel != null){
            mViewModel.applyGame(gameName, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if(data != null){
                        if(data.isStateOK()){
                            ToastUtils.showSuccess("提交成功");
                            pop();
                        }else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.iv_top_view_left);
        gameNameInput = (EditText) findViewById(R.id.et_game_name);
        submitView = (TextView) findViewById(R.id.tv_ok);

        backView.setOnClickListener(this::onBackClick);
        submitView.setOnClickListener(this::onSubmitClick);
    }

    private void onBackClick(View view) {
        pop();
    }

    private void onSubmitClick(View view) {
        // Trimming makes whitespace-only input count as empty, so "   " becomes "" and is rejected
        // below with an error toast.
        String gameName = gameNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(gameName)) {
            ToastUtils.showError("请输入游戏名称");
            return;
        }
        // The request is sent only when checkLogin returns true.
        if(checkLogin()){
            submitGameName(gameName);
        }
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131493969;
    }

    @Override
    public int getTitleId() {
        return 2131297605;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        showSuccess();
        initViews();
    }

    public static GameApplyFragment newInstance() {
        GameApplyFragment fragment = new GameApplyFragment();
        Bundle bundle = new Bundle();
        // The arguments bundle is empty; this page takes no parameters.
        fragment.setArguments(bundle);
        return fragment;
    }
}
