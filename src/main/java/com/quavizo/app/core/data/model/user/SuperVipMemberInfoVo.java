/*
 * The reply wraps one DataBean whose card_list and super_card_list share the CardType shape, while
 * game_list reuses GameInfoVo. CardType fields come from the reply and have only getters. selected
 * has no setter and nothing here writes it, so it reads false unless the reply sets it.
 */
package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

/** The province (money) card page: the card types, the super card types and the games the cards serve. */
public class SuperVipMemberInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CardType> card_list;
        private List<CardType> super_card_list;
        private List<GameInfoVo> game_list;

        public List<CardType> getCard_list() {
            return card_list;
        }

        public List<CardType> getSuper_card_list() {
            return super_card_list;
        }

        public List<GameInfoVo> getGame_list() {
            return game_list;
        }

        public static class CardType {

            private String name;
            /**
             * price is a float while give, day and reward are ints, so a price such as 9.9 keeps
             * its fraction but the others hold whole numbers only.
             */
            private float price;
            private int give;
            private int day;
            private int reward;

            public String getName() {
                return name;
            }

            public float getPrice() {
                return price;
            }

            public int getGive() {
                return give;
            }

            public int getDay() {
                return day;
            }

            public int getReward() {
                return reward;
            }

            /** Whether the card is the one picked in the list. */
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }
        }
    }
}
