/*
 * Carries a page of forum threads, read-only. Each has a tid, title, summary, author nickname and
 * icon, like count, an int feature and a list of picture strings.
 */
package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class ForumListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int feature;
        private String icon;
        private int like_count;
        private String nickname;
        /**
         * A list of Strings, unlike the single pic String in other records. It may be null or
         * empty, so check it before taking the first picture.
         */
        private List<String> pic;
        private String summary;
        private int tid;
        private String title;

        public int getFeature() {
            return feature;
        }

        public String getIcon() {
            return icon;
        }

        public int getLike_count() {
            return like_count;
        }

        public String getNickname() {
            return nickname;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getSummary() {
            return summary;
        }

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }
    }
}
