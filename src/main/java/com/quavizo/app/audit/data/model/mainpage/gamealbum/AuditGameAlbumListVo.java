/*
 * Parsed album row with background, title, title_color and game_items. Each GameItem carries a
 * game's id, type, icon, name, genre, label and two float discounts.
 */
package com.quavizo.app.audit.data.model.mainpage.gamealbum;

import java.util.List;

/** An album row of the game lists (tp_type 3): a titled background with a strip of games. */
public class AuditGameAlbumListVo {
    private String background;
    private String title;
    private String title_color;
    private List<GameItem> game_items;

    public String getBackground() {
        return background;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_color() {
        return title_color;
    }

    public List<GameItem> getGame_items() {
        return game_items;
    }

    public static class GameItem {
        private int gameid;
        private int game_type;
        private String gameicon;
        private String gamename;
        private String genre_str;
        private String game_label;
        private float discount;
        private float flash_discount;
        /**
         * show_discount is read from the reply rather than derived. Unlike AuditBoutiqueGameVo,
         * which works the badge out from its two discounts, this showDiscount returns the stored
         * value unchanged. A 0 from the reply, or a missing key, hides the badge even when
         * discount is below 10.
         */
        private int show_discount;

        public int getGameid() {
            return gameid;
        }

        public int getGame_type() {
            return game_type;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGenre_str() {
            return genre_str;
        }

        public String getGame_label() {
            return game_label;
        }

        public float getDiscount() {
            return discount;
        }

        public float getFlash_discount() {
            return flash_discount;
        }

        /** 0 no discount shown, 1 the discount, 2 the flash discount. */
        public int showDiscount() {
            return show_discount;
        }
    }
}
