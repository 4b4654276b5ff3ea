package com.quavizo.app.core.data.model.game.coupon;

public class GameCouponsListVo {

    public static class DataBean {
    }

    public static class CouponVo {
    }
}
