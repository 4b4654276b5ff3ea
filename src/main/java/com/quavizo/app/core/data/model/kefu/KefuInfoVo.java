/*
 * Models grouped help topics: each DataBean has a title and a list of ItemsBean. ItemsBean
 * implements Parcelable, so a single item can be written into a Parcel and rebuilt through
 * CREATOR.
 */
package com.quavizo.app.core.data.model.kefu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The bundled help topics (assets/kefu_main.json): groups with a title, each holding questions
 * with their answers.
 */
public class KefuInfoVo {

    public static class ItemsBean implements Parcelable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no special contents such as file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes title and then content; createFromParcel must read them back in the same
            // order, or the two strings swap.
            dest.writeString(title);
            dest.writeString(content);
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                // Builds the item with the default constructor and sets the private fields
                // directly, which code inside the class may do.
                ItemsBean bean = new ItemsBean();
                bean.title = in.readString();
                bean.content = in.readString();
                return bean;
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }

    public static class DataBean {
        private String title;
        private List<ItemsBean> items;

        public String getTitle() {
            return title;
        }

        public List<ItemsBean> getItems() {
            return items;
        }
    }
}
