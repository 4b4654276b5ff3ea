/*
 * Response model on top of BaseVo that carries a list of UserAppointmentVo entries, reachable only
 * through getData, with no setter.
 */
package com.quavizo.app.core.data.model.new_game;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.appointment.UserAppointmentVo;

import java.util.List;

public class UserAppointmentListVo  extends BaseVo{

    private List<UserAppointmentVo> data;

    public List<UserAppointmentVo> getData() {
        return data;
    }
}
