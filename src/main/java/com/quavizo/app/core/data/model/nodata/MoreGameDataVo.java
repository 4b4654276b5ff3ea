package com.quavizo.app.core.data.model.nodata;

public class MoreGameDataVo {

}
