/*
 * Only the nested DataBean holds data: name, amount, days and totalAmount as Strings, free_days as
 * an int, and the newBenefit and selected flags. None of these has a setter, so both flags read
 * false unless the reply sets them.
 */
package com.quavizo.app.core.data.model.user;

public class VipMemberTypeVo {

    public static class DataBean {

        private String amount;
        private String days;
        private int free_days;
        private String name;
        private boolean newBenefit;
        private boolean selected;
        private String totalAmount;

        public String getAmount() {
            return amount;
        }

        public String getDays() {
            return days;
        }

        public int getFree_days() {
            return free_days;
        }

        public String getName() {
            return name;
        }

        public boolean isNewBenefit() {
            return newBenefit;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
