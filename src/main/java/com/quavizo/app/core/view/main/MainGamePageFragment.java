package com.quavizo.app.core.view.main;

import com.quavizo.app.core.view.main.new_game.NewGameAppointmentFragment;

/**
 * The main game page (missing from the first commit), known only as the host its appointment rows
 * reserve or cancel through: shown as the new-game appointment list.
 */
public class MainGamePageFragment extends NewGameAppointmentFragment {
}
