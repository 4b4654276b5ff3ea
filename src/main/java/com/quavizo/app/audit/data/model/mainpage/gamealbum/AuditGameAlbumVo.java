package com.quavizo.app.audit.data.model.mainpage.gamealbum;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

/** A game-album card of the game lists (tp_type 2): cover, title, description, labels and where it leads. */
public class AuditGameAlbumVo {
    private String pic;
    private String title;
    private String description;
    /**
     * labels arrives as one String, not as a list.
     */
    private String labels;
    private String page_type;
    /**
     * A ParamBean object, as on the figure-push card.
     */
    private AppBaseJumpInfoBean.ParamBean param;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLabels() {
        return labels;
    }

    public String getPage_type() {
        return page_type;
    }

    public AppBaseJumpInfoBean.ParamBean getParam() {
        return param;
    }
}
