/*
 * Holds one game's fields, mostly read-only, plus nested card, label, coupon and news records. Two
 * methods derive display state from the fields. showDiscount picks a flash, normal or no discount
 * from three floats. isGameOnline reads game_status, which starts at 1. Only built_in_discount,
 * indexPosition and the card's card and is_get_card have setters, so these are the values a caller
 * can change in place.
 */
package com.quavizo.app.core.data.model.game;

import java.util.List;

/**
 * One game as the game lists and game pages receive it (Gson keys as in the reply).
 */
public class GameInfoVo {

    private int accelerate_status;
    private String allGamename;
    private int appointment_begintime;
    private String bg_pic;
    /**
     * Compared with discount in showDiscount. Left at 0, any positive discount wins that
     * comparison; for example, discount 9 with built-in 0 gives 1.
     */
    private float built_in_discount;
    private List<CardlistBean> cardlist;
    private String client_package_name;
    private float coupon_amount;
    private float discount;
    /**
     * A List of boxed Integers, so an element can be null; unboxing such an element throws
     * NullPointerException.
     */
    private List<Integer> eventList;
    private int eventPosition;
    /**
     * Counts as a flash discount only when it is strictly between 0 and 10. A value of 0, or 10
     * and above, falls through to the normal discount.
     */
    private float flash_discount;
    private int free;
    private List<GameInfoVo.GameLabelsBean> game_labels;
    private String game_summary;
    private int game_type;
    private String gameicon;
    private int gameid;
    private String gamename;
    private int gdm;
    private String genre_str;
    private int indexPosition;
    private int is_first;
    private boolean is_reserve_status;
    private String need_rmb;
    private String new_pic;
    private int online_time;
    private String otherGameName;
    private int play_count;
    private int play_duration;
    private int selected_game;
    private int unshare;
    private String video_pic;

    public int getAccelerate_status() {
        return accelerate_status;
    }

    public String getAllGamename() {
        return allGamename;
    }

    public int getAppointment_begintime() {
        return appointment_begintime;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBuilt_in_discount(float built_in_discount) {
        this.built_in_discount = built_in_discount;
    }

    public List<CardlistBean> getCardlist() {
        return cardlist;
    }

    public String getClient_package_name() {
        return client_package_name;
    }

    public float getCoupon_amount() {
        return coupon_amount;
    }

    public float getDiscount() {
        return discount;
    }

    public List<Integer> getEventList() {
        return eventList;
    }

    public int getEventPosition() {
        return eventPosition;
    }

    public float getFlash_discount() {
        return flash_discount;
    }

    public int getFree() {
        return free;
    }

    public List<GameInfoVo.GameLabelsBean> getGame_labels() {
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

    public int getGdm() {
        return gdm;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public int getIndexPosition() {
        return indexPosition;
    }

    /**
     * One of the few setters here, so a game's position can be assigned after the object is built.
     */
    public void setIndexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
    }

    public int getIs_first() {
        return is_first;
    }

    public boolean isIs_reserve_status() {
        return is_reserve_status;
    }

    public String getNeed_rmb() {
        return need_rmb;
    }

    public String getNew_pic() {
        return new_pic;
    }

    public int getOnline_time() {
        return online_time;
    }

    public String getOtherGameName() {
        return otherGameName;
    }

    public int getPlay_count() {
        return play_count;
    }

    public int getPlay_duration() {
        return play_duration;
    }

    public int getSelected_game() {
        return selected_game;
    }

    public int getUnshare() {
        return unshare;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    /** Missing from the reply counts as online. */
    private int game_status = 1;

    /**
     * Which discount a list row shows: 2 the flash discount while one is set (0 to 10), else 1
     * the normal discount when it is above the built-in one, else 0 for none.
     */
    public int showDiscount() {
        // Example: flash 8.5 returns 2 whatever the other values. Flash 0 with discount 9 and
        // built-in 8 returns 1. Flash 0 with discount 8 and built-in 8 returns 0, since the test
        // is strictly greater.
        if (flash_discount > 0 && flash_discount < 10) {
            return 2;
        }
        // Reached when flash_discount is 0 or below, or 10 or above, including exactly 10.
        return discount > built_in_discount ? 1 : 0;
    }

    /** A game the server still lists as playable; one taken off (game_status 0) is not. */
    public boolean isGameOnline() {
        // Any non-zero value counts as online, whether 1, 2 or negative; only exactly 0 makes the
        // game offline.
        return game_status != 0;
    }

    /**
     * One gift card entry. Only card and is_get_card have setters, so those two can be updated in
     * place after the list is built.
     */
    public static class CardlistBean {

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
     * One label. Its name, background colour and text colour are all kept as Strings, so the
     * colours must be parsed before use as colour values.
     */
    public static class GameLabelsBean {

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

    public static class CouponListBean {

        private float amount;

        public float getAmount() {
            return amount;
        }
    }

    /**
     * One news or event entry, read-only. It holds times as Strings, an int newest flag, a status
     * String, an int rebate apply type, a title, a URL and a rebate URL.
     */
    public static class NewslistBean {

        private String begintime;
        private String endtime;
        private String fabutime;
        private int is_newest;
        private String news_status;
        private int rebate_apply_type;
        private String title;
        private String url;
        private String rebate_url;

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getFabutime() {
            return fabutime;
        }

        public int getIs_newest() {
            return is_newest;
        }

        public String getNews_status() {
            return news_status;
        }

        public int getRebate_apply_type() {
            return rebate_apply_type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getRebate_url() {
            return rebate_url;
        }
    }
}
