package com.quavizo.app.core.data.model.user;

public class SuperVipMemberInfoVo {

    public static class DataBean {

        public static class CardType {

            private String name;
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

            /** Local selection state of the card in the list. */
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }
        }
    }
}
