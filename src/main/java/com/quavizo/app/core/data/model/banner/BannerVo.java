/*
 * Describes one banner. Only its picture and its jump info can be read back. Game type, jump
 * target, page type, param and type can only be written, through setters.
 */
package com.quavizo.app.core.data.model.banner;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

public class BannerVo {

    private String game_type;
    /**
     * This class gives no setter for this field, unlike most of its neighbours, so it can only be
     * read here.
     */
    private AppBaseJumpInfoBean jumpInfo;
    private String jump_target;
    private String page_type;
    private String param;
    private String pic;
    private int type;

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public AppBaseJumpInfoBean getJumpInfo() {
        return jumpInfo;
    }

    public void setJump_target(String jump_target) {
        this.jump_target = jump_target;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setType(int type) {
        this.type = type;
    }

}
