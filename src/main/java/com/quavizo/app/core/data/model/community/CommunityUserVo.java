/*
 * Wraps a user's community statistics two levels deep: getData gives a DataBean, whose
 * getCommunity_stat gives the record holding the praise count.
 */
package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

public class CommunityUserVo extends BaseVo {

    private CommunityUserVo.DataBean data;

    public CommunityUserVo.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CommunityUserVo.CommunityStatBean community_stat;

        public CommunityUserVo.CommunityStatBean getCommunity_stat() {
            return community_stat;
        }
    }

    /**
     * Declared beside DataBean, not inside it, although DataBean is what refers to it.
     */
    public static class CommunityStatBean {

        private int be_praised_count;

        public int getBe_praised_count() {
            return be_praised_count;
        }
    }
}
