/*
 * Response for the game home index. Its data groups the banners in slider_list, boutique cards in
 * fuli_list and recommend_list, the hot_list, newest_list and selected_list game lists, and a
 * max_gameid.
 */
package com.quavizo.app.audit.data.model.mainpage;

import com.quavizo.app.audit.data.model.mainpage.banner.AuditBannerVo;
import com.quavizo.app.audit.data.model.mainpage.boutique.AuditBoutiqueGameVo;
import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AuditHomeGameIndexVo extends BaseVo {

    private AuditHomeGameIndexVo.DataBean data;

    public AuditHomeGameIndexVo.DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The two boutique lists use AuditBoutiqueGameVo, whose showDiscount chooses a discount
         * badge; the other three lists use AuditGameInfoVo.
         */
        private List<AuditBoutiqueGameVo> fuli_list;
        private List<AuditGameInfoVo> hot_list;
        /**
         * An int, so it reads 0 when the reply leaves it out.
         */
        private int max_gameid;
        private List<AuditGameInfoVo> newest_list;
        private List<AuditBoutiqueGameVo> recommend_list;
        private List<AuditGameInfoVo> selected_list;
        private List<AuditBannerVo> slider_list;

        public List<AuditBoutiqueGameVo> getFuli_list() {
            return fuli_list;
        }

        public List<AuditGameInfoVo> getHot_list() {
            return hot_list;
        }

        public int getMax_gameid() {
            return max_gameid;
        }

        public List<AuditGameInfoVo> getNewest_list() {
            return newest_list;
        }

        public List<AuditBoutiqueGameVo> getRecommend_list() {
            return recommend_list;
        }

        public List<AuditGameInfoVo> getSelected_list() {
            return selected_list;
        }

        public List<AuditBannerVo> getSlider_list() {
            return slider_list;
        }
    }
}
