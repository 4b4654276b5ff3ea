/*
 * Describes one game as a list row, with its id, name, icon, type, genre, status, appointment
 * count and online text. All fields are read through getters, and unset ints read as 0.
 */
package com.quavizo.app.core.data.model.game.appointment;

public class GameAppointmentVo {

    private int appointment_count;
    private int game_status;
    private int game_type;
    private String gameicon;
    private int gameid;
    private String gamename;
    private String genre_str;
    private String online_text;
    private String otherGameName;

    public int getAppointment_count() {
        return appointment_count;
    }

    public int getGame_status() {
        return game_status;
    }

    /**
     * This is the only setter in the class, so game_status is the one field that can change after
     * the object is filled; all others are read-only.
     */
    public void setGame_status(int game_status) {
        this.game_status = game_status;
    }

    public int getGame_type() {
        return game_type;
    }

    public String getGameicon() {
        return gameicon;
    }

    public int getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public String getOnline_text() {
        return online_text;
    }

    public String getOtherGameName() {
        return otherGameName;
    }

}
