package com.quavizo.app.core.data.model.user.newvip;

import com.quavizo.app.core.data.model.BaseVo;

public class DayRrewardListInfoVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class RewardVo {
    }

    public static class DayRewardVo {
    }
}
