/*
 * Models a response whose data has two parts: coupon entries typed by GameCouponsListVo.DataBean,
 * and named groups of games. Each GameDataVo pairs a name with a list of GameInfoVo. The outer
 * class declares only a getter for data, while the nested classes have both getters and setters.
 * Every field starts null until it is assigned.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.coupon.GameCouponsListVo;

import java.util.List;

public class AopGameStartingListVo extends BaseVo {
    /**
     * No setter is declared for data in this class, so getData returns null unless the field is
     * filled directly.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A titled group of games; name and list are set separately, so a name may carry a null or
     * empty list.
     */
    public static class GameDataVo {

        private String name;

        private List<GameInfoVo> list;

        public List<GameInfoVo> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public void setList(List<GameInfoVo> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public static class DataBean {

        /**
         * Reuses the DataBean type nested in GameCouponsListVo.
         */
        private List<GameCouponsListVo.DataBean> coupon_data;

        /**
         * Groups are kept in the order of the assigned list.
         */
        private List<GameDataVo> game_data;

        public List<GameCouponsListVo.DataBean> getCoupon_data() {
            return coupon_data;
        }

        public List<GameDataVo> getGame_data() {
            return game_data;
        }

        public void setCoupon_data(List<GameCouponsListVo.DataBean> coupon_data) {
            this.coupon_data = coupon_data;
        }

        public void setGame_data(List<GameDataVo> game_data) {
            this.game_data = game_data;
        }
    }
}
