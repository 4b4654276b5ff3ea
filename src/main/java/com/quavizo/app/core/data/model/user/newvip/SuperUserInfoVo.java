package com.quavizo.app.core.data.model.user.newvip;

public class SuperUserInfoVo {

    public static class CardTypeVo {
    }

    public static class CouponVo {
    }
}
