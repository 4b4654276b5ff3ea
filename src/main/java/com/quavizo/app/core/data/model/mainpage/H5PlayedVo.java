package com.quavizo.app.core.data.model.mainpage;

import java.util.List;

public class H5PlayedVo {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

}
