/*
 * Models a second trade home-page layout. Its DataBean carries top banners, icon navigation
 * entries, two titled blocks of goods (block_one and block_two) and a price-display flag, with no
 * small banners or hot-goods list. Both block types hold lists of the same BlockTwoItemVo, which
 * adds a suffix string and picture descriptors to AopTradeGoodInfoVo. Every member is a plain
 * field accessor, so values go in and come out unchanged and unset references stay null. The
 * nested types repeat those of MainTradeDataVo1 but are separate classes, so instances cannot be
 * swapped between the two.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

import java.util.List;

public class MainTradeDataVo2 extends BaseVo {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner class, so each DataBean is bound to an enclosing MainTradeDataVo2. The getters return
     * the stored lists themselves, so any changes a caller makes to them show through.
     */
    public class DataBean {

        /**
         * Public flag that is also reachable through isShow_price and setShow_price; false until
         * set.
         */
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

        public BlockTwoVo getBlock_two() {
            return block_two;
        }

        public void setBlock_two(BlockTwoVo block_two) {
            this.block_two = block_two;
        }

        public BlockOneVo getBlock_one() {
            return block_one;
        }

        public void setBlock_one(BlockOneVo block_one) {
            this.block_one = block_one;
        }

        List<BannerVo> top_banner;

        List<IconNavVo> icon_nav;

        BlockTwoVo block_two;

        /**
         * block_one and block_two differ only in type name; both expose a title, a description and
         * BlockTwoItemVo items.
         */
        BlockOneVo block_one;
    }

    public class IconNavVo extends AppJumpInfoBean{

        /**
         * Needs a jump URL and a parameter bean, which go straight to the AppJumpInfoBean
         * constructor; there is no no-argument form.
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

    public class BlockTwoItemVo extends AopTradeGoodInfoVo{

        String game_suffix;
        private List<PicListBean> pic;

        /**
         * Returned as stored, with no substring stripping.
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
     * Despite the name, its items use BlockTwoItemVo, the same element type as BlockTwoVo.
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
     * Static nested class holding a picture path, an id and float dimensions that stay 0.0 until
     * set.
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
