/*
 * Holds one badge as read-only values: a type, an id, a shown flag kept as an int, a name and a
 * picture, with getters only.
 */
package com.quavizo.app.core.data.model.community;

public class BadgeVo {

    private String badge_type;
    private int id;
    private int is_show;
    private String name;
    private String pic;

    public String getBadge_type() {
        return badge_type;
    }

    public int getId() {
        return id;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

}
