/*
 * Typed reply for the circle list. It adds to BaseVo's state and msg a data object that holds two
 * lists of AuditCircleGameVo: the user's circles and the recommended ones.
 */
package com.quavizo.app.audit2.data.circle;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * module_circle_data: the circles the user joined and the recommended ones.
 */
public class AuditCircleVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * If the reply leaves a list out, its field and getter stay null.
         */
        private List<AuditCircleGameVo> user;
        private List<AuditCircleGameVo> recommended;

        public List<AuditCircleGameVo> getUser() {
            return user;
        }

        public List<AuditCircleGameVo> getRecommended() {
            return recommended;
        }
    }
}
