/*
 * Models a trade home-page response. Its DataBean carries top and small banner lists, icon
 * navigation entries, a titled block of goods, a hot-goods list and a price-display flag. The
 * block items and the hot goods share BlockTwoItemVo, which extends AopTradeGoodInfoVo with a
 * suffix string and a list of picture descriptors. All members are plain accessors, so nothing is
 * validated, defaulted or derived, and every list and object stays null until set. DataBean,
 * IconNavVo and the block types are inner classes, while PicListBean is static and needs no
 * enclosing instance.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

import java.util.List;

public class MainTradeDataVo1 extends BaseVo {

    /**
     * Public and also exposed by getData and setData; null until assigned.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public class DataBean {

        public boolean show_price;

        public boolean isShow_price() {
            return show_price;
        }

        public void setShow_price(boolean show_price) {
            this.show_price = show_price;
        }

        public List<BannerVo> getTop_banner() {
            return top_banner;
        }

        public List<IconNavVo> getIcon_nav() {
            return icon_nav;
        }

        public void setIcon_nav(List<IconNavVo> icon_nav) {
            this.icon_nav = icon_nav;
        }

        public void setTop_banner(List<BannerVo> top_banner) {
            this.top_banner = top_banner;
        }

        public List<BannerVo> getSmall_banner() {
            return small_banner;
        }

        public void setSmall_banner(List<BannerVo> small_banner) {
            this.small_banner = small_banner;
        }

        public BlockTwoVo getBlock_two() {
            return block_two;
        }

        public void setBlock_two(BlockTwoVo block_two) {
            this.block_two = block_two;
        }

        public List<BlockTwoItemVo> getHot_goods_list() {
            return hot_goods_list;
        }

        public void setHot_goods_list(List<BlockTwoItemVo> hot_goods_list) {
            this.hot_goods_list = hot_goods_list;
        }

        List<BannerVo> top_banner;

        List<IconNavVo> icon_nav;

        List<BannerVo> small_banner;

        BlockTwoVo block_two;

        /**
         * Holds the same BlockTwoItemVo type as the items of block_two, so one piece of
         * item-handling code can read both lists.
         */
        List<BlockTwoItemVo> hot_goods_list;
    }


    public class IconNavVo extends AppJumpInfoBean {

        /**
         * No no-argument constructor is declared, so building an IconNavVo needs a jump URL and a
         * parameter bean, and both go to the AppJumpInfoBean constructor.
         */
        public IconNavVo(String jumpUrl, AppBaseJumpInfoBean.ParamBean paramBean) {
            super(jumpUrl, paramBean);
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_color() {
            return title_color;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }

        /**
         * These fields are public and also reachable through their accessors; title_color is kept
         * as an unparsed string.
         */
        public String label;
        public String title;
        public String title_color;
    }

    public  class BlockTwoVo {

        public String getDescription() {
            return description;
        }

        public List<BlockTwoItemVo> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setItems(List<BlockTwoItemVo> items) {
            this.items = items;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        String description;
        List<BlockTwoItemVo> items;
        String title;

    }

    public class BlockTwoItemVo extends AopTradeGoodInfoVo {

        String game_suffix;
        private List<PicListBean> pic;

        /**
         * Returns the suffix exactly as stored; unlike MainPage.BlockItemVo, no flag-controlled
         * stripping is applied here.
         */
        public String getGame_suffix() {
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

    /**
     * Same shape as BlockTwoVo: a title, a description and a list of BlockTwoItemVo items.
     */
    public class BlockOneVo {
        public String getDescription() {
            return description;
        }

        public List<BlockTwoItemVo> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setItems(List<BlockTwoItemVo> items) {
            this.items = items;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        String description;
        List<BlockTwoItemVo> items;
        String title;

    }

    /**
     * Static, so picture entries can be created without an enclosing MainTradeDataVo1; width and
     * height are floats that stay 0.0 until set.
     */
    public static class PicListBean {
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

}
