package com.quavizo.app.core.data.model.jump;

/**
 * A jump descriptor as list items and menus carry it.
 */
public class AppJumpInfoBean extends AppBaseJumpInfoBean {

    public AppJumpInfoBean() {
    }

    /**
     * Passes straight to the base; this class adds no fields.
     */
    public AppJumpInfoBean(String page_type, ParamBean param) {
        super(page_type, param);
    }
}
