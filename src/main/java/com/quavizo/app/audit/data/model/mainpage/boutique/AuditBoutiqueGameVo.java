/*
 * Model of one featured game card: id, type, icon, name, genre, two labels and two float
 * discounts, from which showDiscount chooses which badge to show.
 */
package com.quavizo.app.audit.data.model.mainpage.boutique;

public class AuditBoutiqueGameVo {

    private float discount;
    private float flash_discount;
    private String game_label;
    private int game_type;
    private String gameicon;
    private int gameid;
    private String gamename;
    private String genre_str;
    private String label_name;

    public float getDiscount() {
        return discount;
    }

    public float getFlash_discount() {
        return flash_discount;
    }

    public String getGame_label() {
        return game_label;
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

    public String getLabel_name() {
        return label_name;
    }

    /** 2 the flash discount while one is set (0 to 10), 1 the normal one below 10, 0 none. */
    public int showDiscount() {
        // Both bounds are exclusive. Example: flash 8.5 with discount 9 gives 2; flash 0 with
        // discount 9 gives 1; flash 10 with discount 0 gives 0.
        if (flash_discount > 0 && flash_discount < 10) {
            return 2;
        }
        return discount > 0 && discount < 10 ? 1 : 0;
    }
}
