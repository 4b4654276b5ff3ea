package com.quavizo.app.audit.data.model.main;

public class InfoNew {

    private String date;

    public String getDate() {
        return date;
    }

}
