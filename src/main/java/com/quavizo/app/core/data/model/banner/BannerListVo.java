/*
 * Holds a banner carousel: its list of banners, a loop flag and an item height in dp.
 */
package com.quavizo.app.core.data.model.banner;

import java.util.List;

public class BannerListVo {
    public boolean isLoop;
    public int itemHeightDp;

    private List<BannerVo> data;

    public List<BannerVo> getData() {
        return data;
    }

}
