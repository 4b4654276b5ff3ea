/*
 * Holds one game record as parsed from a server reply and adds a few derived values: a download
 * tag, the extra data a download task keeps, the description block and a discount mode. The class
 * has no setters of its own, so its fields are filled by reflection, as Gson does. The nested card
 * and label beans are Serializable too, so they do not stop the record from being written with
 * Java serialization.
 */
package com.quavizo.app.audit.data.model.mainpage;

import com.quavizo.app.audit.data.model.game.AuditGameDesVo;
import com.quavizo.app.audit.data.model.mainpage.figurepush.AuditGameFigurePushVo;
import com.quavizo.app.audit.data.model.mainpage.gamealbum.AuditGameAlbumListVo;
import com.quavizo.app.audit.data.model.mainpage.gamealbum.AuditGameAlbumVo;
import com.quavizo.app.core.data.model.game.GameExtraVo;

import java.util.List;

/**
 * One game as the game pages and lists of the audit screens receive it (Gson keys as in the
 * reply); tp_type 1/2/3 rows carry a figure push, an album or an album list instead.
 */
public class AuditGameInfoVo implements java.io.Serializable {

    private int answer_count;
    /**
     * The card entries are the only part of the record that callers can change, through the
     * setters of CardlistBean.
     */
    private List<AuditGameInfoVo.CardlistBean> cardlist;
    private float client_size;
    private int comment_count;
    /**
     * A discount counts as shown only inside the open range 0 to 10, as showDiscount checks. The
     * same rule applies to flash_discount.
     */
    private float discount;
    private AuditGameInfoVo.GameLabelsBean first_label;
    private float flash_discount;
    private AuditGameAlbumListVo gameAlbumListVo;
    private AuditGameAlbumVo gameAlbumVo;
    private AuditGameFigurePushVo gameFigurePushVo;
    private String game_download_error;
    private String game_download_url;
    private List<AuditGameInfoVo.GameLabelsBean> game_labels;
    private String game_summary;
    private int game_type;
    private String gameicon;
    private int gameid;
    private String gamename;
    private String gamename1;
    private String gamename2;
    private String genre_str;
    private int is_deny;
    private int is_favorite;
    /**
     * Records of this same type nested inside the record, so one reply can carry a list of games
     * within a game. They are serialized together with it.
     */
    private List<AuditGameInfoVo> like_game_list;
    private float max_rate;
    private float need_rmb;
    private int play_count;
    private int play_user_count;
    private int question_count;
    private List<AuditGameInfoVo.GameLabelsBean> top_labels;
    private int tp_type;
    private String video_pic;
    private String video_url;

    public int getAnswer_count() {
        return answer_count;
    }

    public List<AuditGameInfoVo.CardlistBean> getCardlist() {
        return cardlist;
    }

    public float getClient_size() {
        return client_size;
    }

    public int getComment_count() {
        return comment_count;
    }

    public float getDiscount() {
        return discount;
    }

    public AuditGameInfoVo.GameLabelsBean getFirst_label() {
        return first_label;
    }

    public float getFlash_discount() {
        return flash_discount;
    }

    public AuditGameAlbumListVo getGameAlbumListVo() {
        return gameAlbumListVo;
    }

    public AuditGameAlbumVo getGameAlbumVo() {
        return gameAlbumVo;
    }

    public AuditGameFigurePushVo getGameFigurePushVo() {
        return gameFigurePushVo;
    }

    public String getGame_download_error() {
        return game_download_error;
    }

    public String getGame_download_url() {
        return game_download_url;
    }

    public List<AuditGameInfoVo.GameLabelsBean> getGame_labels() {
        return game_labels;
    }

    public String getGame_summary() {
        return game_summary;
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

    public String getGamename1() {
        return gamename1;
    }

    public String getGamename2() {
        return gamename2;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public int getIs_deny() {
        return is_deny;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public List<AuditGameInfoVo> getLike_game_list() {
        return like_game_list;
    }

    public float getMax_rate() {
        return max_rate;
    }

    public float getNeed_rmb() {
        return need_rmb;
    }

    public int getPlay_count() {
        return play_count;
    }

    public int getPlay_user_count() {
        return play_user_count;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public List<AuditGameInfoVo.GameLabelsBean> getTop_labels() {
        return top_labels;
    }

    public int getTp_type() {
        return tp_type;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * These are declared after the getters and are read only through the derived getters below; no
     * plain getter returns them.
     */
    private String client_package_name;
    private String game_description;
    private List<String> screenshot;

    /** Download tasks of a game are keyed by its id. */
    public String getGameDownloadTag() {
        // String.valueOf turns id 1024 into "1024". A record the reply left without an id has
        // gameid 0 and so the tag "0".
        return String.valueOf(gameid);
    }

    /** What a download task keeps about its game, to install or open it later. */
    public GameExtraVo getGameExtraVo() {
        // A new GameExtraVo is built on every call from gameid and the package name. The package
        // name is null when the reply did not contain it.
        return new GameExtraVo(gameid, client_package_name);
    }

    /** The description block of the detail page. */
    public AuditGameDesVo getGameDesVo() {
        // Built afresh on every call. The screenshot list is handed over as held; this method does
        // not copy it.
        return new AuditGameDesVo(game_description, screenshot);
    }

    /** 2 the flash discount while one is set (0 to 10), 1 the normal one below 10, 0 none. */
    public int showDiscount() {
        // The flash discount is checked first: flash 8.5 with discount 9 gives 2. Flash 0 or 10
        // falls through, so flash 10 with discount 9.5 gives 1, and discount 10 with no flash
        // gives 0.
        if (flash_discount > 0 && flash_discount < 10) {
            return 2;
        }
        return discount > 0 && discount < 10 ? 1 : 0;
    }

    /**
     * One card entry of the game. card and is_get_card have setters, so a screen can update those
     * two values on the object it holds without a new reply.
     */
    public static class CardlistBean implements java.io.Serializable {

        private String card;
        private String cardcontent;
        private String cardid;
        private String cardname;
        private int is_get_card;
        private String libaokucun;

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getCardcontent() {
            return cardcontent;
        }

        public String getCardid() {
            return cardid;
        }

        public String getCardname() {
            return cardname;
        }

        public int getIs_get_card() {
            return is_get_card;
        }

        public void setIs_get_card(int is_get_card) {
            this.is_get_card = is_get_card;
        }

        public String getLibaokucun() {
            return libaokucun;
        }
    }

    /**
     * A label styled as the reply sends it. The colours stay strings here; nothing in this class
     * parses them.
     */
    public static class GameLabelsBean implements java.io.Serializable {

        private String bgcolor;
        private String label_name;
        private String text_color;

        public String getBgcolor() {
            return bgcolor;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getText_color() {
            return text_color;
        }
    }
}
