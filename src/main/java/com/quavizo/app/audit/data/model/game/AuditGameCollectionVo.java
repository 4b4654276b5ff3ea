/*
 * Response for a game collection: data holds a title, a description and a list of AuditGameInfoVo
 * games, none of which can be changed after parsing.
 */
package com.quavizo.app.audit.data.model.game;

import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AuditGameCollectionVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String description;
        /**
         * Stays null when the reply has no list key, so check it before iterating.
         */
        private List<AuditGameInfoVo> list;
        private String title;

        public String getDescription() {
            return description;
        }

        public List<AuditGameInfoVo> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }
    }
}
