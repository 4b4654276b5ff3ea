/*
 * One information entry made of a picture, a title and a URL, exposed only through getters.
 */
package com.quavizo.app.audit.data.model.recommended;

public class InformationVo {

    private String pic;
    private String title;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
