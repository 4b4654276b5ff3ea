package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;

import java.util.List;

/**
 * Appointment list reply; each row adds op to the shared GameAppointmentVo fields.
 */
public class GameAppointmentListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One announced game of the list (its row toggles the appointment). */
    public static class DataBean extends GameAppointmentVo {

        /**
         * An int here, while the toggle reply's op is a String.
         */
        private int op;

        public int getOp() {
            return op;
        }
    }
}
