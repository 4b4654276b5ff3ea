/*
 * Wraps the reply to an appointment action. Its DataBean holds op as a String, whereas
 * GameAppointmentListVo.DataBean keeps op as an int.
 */
package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

public class GameAppointmentOpVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String op;

        public String getOp() {
            return op;
        }
    }
}
