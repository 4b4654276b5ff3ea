/*
 * One banner: its picture plus jump data, held both as a parsed AppBaseJumpInfoBean in jumpInfo
 * and as the raw fields jump_target, page_type, param and type.
 */
package com.quavizo.app.audit.data.model.mainpage.banner;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

public class AuditBannerVo {

    private String game_type;
    private AppBaseJumpInfoBean jumpInfo;
    private String jump_target;
    private String page_type;
    private String param;
    private String pic;
    /**
     * type is an int, whereas game_type in the same class is a String.
     */
    private int type;

    public String getGame_type() {
        return game_type;
    }

    public AppBaseJumpInfoBean getJumpInfo() {
        return jumpInfo;
    }

    public String getJump_target() {
        return jump_target;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getParam() {
        return param;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

}
