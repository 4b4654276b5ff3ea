package com.quavizo.app.core.view.main.new_game;

import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;
import com.quavizo.app.core.view.game.GameAppointmentListFragment;

/**
 * 新游预约, the second menu entry of MainPageXingYouTabFragment (missing from the first commit):
 * the new-game appointment list, whose appointment rows reserve or cancel through this page.
 */
public class NewGameAppointmentFragment extends GameAppointmentListFragment {

    /**
     * The appointment rows call this; it only forwards to the list's toggleAppointment.
     */
    public void operateAppointment(int gameId, GameAppointmentVo gameInfo) {
        toggleAppointment(gameId, gameInfo);
    }
}
