package com.quavizo.app.audit.data.model.mainpage.figurepush;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

/** A picture push card of the game lists (tp_type 1): picture, two titles and where it leads. */
public class AuditGameFigurePushVo {
    private String pic;
    private String title;
    private String title2;
    private String title2_color;
    private String page_type;
    /**
     * A ParamBean object here, where AuditBannerVo carries param as a String.
     */
    private AppBaseJumpInfoBean.ParamBean param;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle2_color() {
        return title2_color;
    }

    public String getPage_type() {
        return page_type;
    }

    public AppBaseJumpInfoBean.ParamBean getParam() {
        return param;
    }
}
