package com.quavizo.app.audit.data.model.recommended;

import java.util.List;

public class EveryBodyWatchingVo {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class DataBean {
    }
}
