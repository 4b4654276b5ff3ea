/*
 * Wraps one banner item that adds a picture and a title to the page_type and param it inherits
 * from AppBaseJumpInfoBean.
 */
package com.quavizo.app.core.data.model.game.bt;

/**
 * The single banner of the BT page.
 */
public class MainBTBannerListVo {

    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean extends com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean {

        private String pic;
        private String title;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
