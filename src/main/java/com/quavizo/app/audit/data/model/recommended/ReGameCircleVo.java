/*
 * Holds two lists that are read through getters. Game types each carry an int type, a name and an
 * icon; genres each carry a string id, a name and an icon. There are no setters, so both lists
 * stay null until they are filled from outside these methods.
 */
package com.quavizo.app.audit.data.model.recommended;

import java.util.List;

/**
 * The game-circle block of the recommend page: game types and genres.
 */
public class ReGameCircleVo {

    private List<ReGameCircleVo.GameTypeDataBean> game_type_data;
    private List<ReGameCircleVo.GenreDataBean> genre_data;

    public List<ReGameCircleVo.GameTypeDataBean> getGame_type_data() {
        return game_type_data;
    }

    public List<ReGameCircleVo.GenreDataBean> getGenre_data() {
        return genre_data;
    }

    public static class GameTypeDataBean {

        /**
         * An int here, while the genre id below is a String, so the two kinds of ids cannot be
         * compared directly.
         */
        private int game_type;
        private String game_type_name;
        private String icon;

        public int getGame_type() {
            return game_type;
        }

        public String getGame_type_name() {
            return game_type_name;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class GenreDataBean {

        /**
         * The field and its getter keep the spelling ganere_id, and callers must use getGanere_id
         * under that name.
         */
        private String ganere_id;
        private String genre_name;
        private String icon;

        public String getGanere_id() {
            return ganere_id;
        }

        public String getGenre_name() {
            return genre_name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
