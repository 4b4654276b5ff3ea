/*
 * Models a trade page built from a list of generic blocks. DataBean holds a price-display flag and
 * the blocks, and each BlockVo carries a module_type string, a title, a description and its
 * BlockItemVo goods. Each item extends AopTradeGoodInfoVo with a suffix string and a list of
 * PicListBean picture descriptors. BlockItemVo and the numbered BlockItemVo6 to BlockItemVo15 have
 * identical fields and accessors, and only BlockItemVo is referenced by BlockVo. All members are
 * plain accessors, and every nested type here, PicListBean included, is a non-static inner class.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class MainTradeDataVo4 extends BaseVo {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner class, so a DataBean can only exist with an enclosing MainTradeDataVo4 instance.
     */
    public class DataBean {

        public boolean show_price;

        public boolean isShow_price() {
            return show_price;
        }

        public void setShow_price(boolean show_price) {
            this.show_price = show_price;
        }

        /**
         * Returns the stored list itself, or null when none was set. An empty list stays empty
         * here, unlike in NewTradeGoodInfoListVo1.getData.
         */
        public List<BlockVo> getBlocks() {
            return blocks;
        }

        public void setBlocks(List<BlockVo> blocks) {
            this.blocks = blocks;
        }

        /**
         * The list order is the only ordering kept for blocks; BlockVo has no sort or index field.
         */
        List<BlockVo> blocks;
    }


    /**
     * One block of goods. module_type is a free string with no constants or checks here, so any
     * value that is set is kept as given.
     */
    public  class BlockVo {
        public String getDescription() {
            return description;
        }

        public List<BlockItemVo> getItems() {
            return items;
        }

        public void setItems(List<BlockItemVo> items) {
            this.items = items;
        }

        public String getModule_type() {
            return module_type;
        }

        public void setModule_type(String module_type) {
            this.module_type = module_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * items is package-private and read through getItems. BlockVo keeps no copy, so callers
         * share the stored list.
         */
        List<BlockItemVo> items;
        String  module_type;
        String  description;
        String  title;

    }



    /**
     * This is the element type that BlockVo uses; getGame_suffix returns the suffix as stored,
     * with no stripping.
     */
    public class BlockItemVo  extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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
     * Unlike the static PicListBean in MainTradeDataVo1 and MainTradeDataVo2, this one is an inner
     * class, so each picture entry is tied to an enclosing MainTradeDataVo4. Its float dimensions
     * stay 0.0 until set.
     */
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




    /**
     * Has the same fields and accessors as BlockItemVo and BlockItemVo7 to BlockItemVo15, all
     * using this file's PicListBean. Because they are separate types, an instance of one cannot be
     * assigned to a variable of another.
     */
    public class BlockItemVo6 extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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



    public class BlockItemVo7 extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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



    public class BlockItemVo8 extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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



    public class BlockItemVo9 extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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



    public class BlockItemVo10 extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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



    public class BlockItemVo11 extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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



    public class BlockItemVo12 extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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



    public class BlockItemVo13 extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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



    public class BlockItemVo14 extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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



    public class BlockItemVo15 extends AopTradeGoodInfoVo {
        String game_suffix;
        private List<PicListBean> pic;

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
}
