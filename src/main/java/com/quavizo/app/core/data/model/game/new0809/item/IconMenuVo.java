package com.quavizo.app.core.data.model.game.new0809.item;

import java.util.List;

public class IconMenuVo {
    public List<IconMenuVo.DataBean> data;

    public static class DataBean {
        public String icon;
    }
}
