/*
 * Models a home-page payload as public lists of menu entries, modules of goods, genre and
 * game-type beans, banners, info articles and reviews, plus a price-display flag and a group text.
 * The nested Module, BlockItemVo, PicListBean, Menu and Info types are non-static inner classes,
 * so each instance belongs to an enclosing MainPage. Only two members do work:
 * BlockItemVo.getGame_suffix strips fixed substrings behind a feature flag, and Info.getDate
 * formats a timestamp given in seconds.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.recommended.ReGameCircleVo;
import com.quavizo.app.core.vm.main.data.MainPageData;
import com.quavizo.app.utils.DateUtils;

import config.FeatureFlags;

import java.util.List;

public class MainPage {

    public boolean isShow_price() {
        return show_price;
    }

    public void setShow_price(boolean show_price) {
        this.show_price = show_price;
    }

    /**
     * Public field that can also be read and written through isShow_price and setShow_price; both
     * routes reach the same value, which is false until set.
     */
    public boolean show_price;

    public List<Menu> daohang;
    public List<Module> module;
    public List<ReGameCircleVo.GenreDataBean> genre_data;
    public List<ReGameCircleVo.GameTypeDataBean> game_type_data;
    public List<MainPageData.BannerData> tutui;
    public List<Info> zixun;
    public List<AuditCommentVo> dianping;
    public String group_text;

    public class Module{
        public static final String TYPE_A = "a";
        public static final String TYPE_B = "b";
        public String title;

        public String name;
        public int id;

        public List<BlockItemVo> getItems() {
            return items;
        }

        public void setItems(List<BlockItemVo> items) {
            this.items = items;
        }

        List<BlockItemVo> items;
    }

    public class BlockItemVo extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

        /**
         * When FeatureFlags.enableSuffixStrip is on, a null suffix is returned as it is.
         */
        public String getGame_suffix() {
            // The removals run in the listed order and overwrite the stored field, so the stripped
            // text persists and later calls strip it again. For example, "0.15" loses "0.1" and
            // becomes "5", while "0.05" passes the first three checks unchanged and is then
            // removed whole.
            if(FeatureFlags.enableSuffixStrip && game_suffix != null){
                game_suffix = game_suffix.replace("0.1", "");
                game_suffix = game_suffix.replace("0.01", "");
                game_suffix = game_suffix.replace("0.5", "");
                game_suffix = game_suffix.replace("0.05", "");
                game_suffix = game_suffix.replace("免费", "");
                game_suffix = game_suffix.replace("折", "");
            }
            return game_suffix;
        }

        public void setGame_suffix(String game_suffix) {
            this.game_suffix = game_suffix;
        }

        public List<PicListBean> getPic() {
            return pic;
        }

        public void setPic(List<PicListBean> pic) {
            this.pic = pic;
        }
    }

    public class PicListBean {
        private float pic_height;
        private String pic_path;
        private float pic_width;
        private String pid;

        public float getPic_height() {
            return pic_height;
        }

        public String getPic_path() {
            return pic_path;
        }

        public float getPic_width() {
            return pic_width;
        }

        public String getPid() {
            return pid;
        }

        public void setPic_height(float pic_height) {
            this.pic_height = pic_height;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setPic_width(float pic_width) {
            this.pic_width = pic_width;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }

    public class Menu{
        public String name;
        public int id;
        public String api;
        public int api_flag;
    }

    public class Info{
        public String pic;
        public String title;
        public int num;
        public String url;
        public int id;
        public long fabutime;

        public String getDate(){
            // fabutime is taken as seconds and multiplied by 1000L into milliseconds before it
            // goes to DateUtils.format with the fixed pattern. For example, 1500 becomes
            // 1,500,000.
            return DateUtils.format(fabutime*1000L, "yyyy-MM-dd HH:mm");
        }
    }

}
