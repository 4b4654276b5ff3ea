/*
 * Typed reply that lists users for the friend pages. Each user has a uid, icon, nickname, friend
 * flag and ranking. Unlike the other fields, is_friend and ranking have setters, so they can be
 * changed after parsing.
 */
package com.quavizo.app.audit2.data.friend;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * market_friend_recommend_list / market_my_friends: a page of users.
 */
public class AuditFriendListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String user_icon;
        private String user_nickname;
        private int is_friend;
        private int ranking;

        public int getUid() {
            return uid;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        /**
         * Only the value 1 counts as a friend. A 0, 2 or any other value gives false.
         */
        public boolean isFriend() {
            return is_friend == 1;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }
    }
}
