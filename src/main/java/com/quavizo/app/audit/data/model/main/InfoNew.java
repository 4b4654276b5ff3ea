/*
 * Item with public picture, title and url fields, plus a private date that can only be read
 * through getDate.
 */
package com.quavizo.app.audit.data.model.main;

public class InfoNew {
    public String pic;
    public String pic2;
    public String pic3;
    public String title;
    public String title2;
    public String url;

    private String date;

    public String getDate() {
        return date;
    }

}
