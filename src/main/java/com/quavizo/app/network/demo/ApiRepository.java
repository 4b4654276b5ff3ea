package com.quavizo.app.network.demo;

import com.mvvm.base.BaseMvvmFragment;
import com.quavizo.app.core.data.BaseRepository;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;
import java.util.TreeMap;

import config.PageConfig;

/**
 * Repository of the network demo: sends the typed api name as a signed request and posts the raw
 * reply (or a "fail" reply with the error) under PageConfig.NETWORK_DEMO_EVENT_KEY.
 */
public class ApiRepository extends BaseRepository {

    /**
     * The listener gets one BaseResponseVo either way: the raw reply, even when its state is not
     * ok, or a locally built "fail" reply on a transport error.
     */
    public void sendDemoRequest(String keyword) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", keyword);
        // params is passed so that a failure log names the api.
        postSigned(params, new ApiObserver<BaseResponseVo>(params) {
                    @Override
                    public void onSuccess(BaseResponseVo baseResponseVo) {
                        BaseMvvmFragment.postEvent(PageConfig.NETWORK_DEMO_EVENT_KEY, baseResponseVo);
                    }

                    @Override
                    public void onError(String msg) {
                        BaseResponseVo vo = new BaseResponseVo();
                        vo.setState("fail");
                        vo.setMsg(msg);
                        BaseMvvmFragment.postEvent(PageConfig.NETWORK_DEMO_EVENT_KEY, vo);
                    }
                });
    }
}
