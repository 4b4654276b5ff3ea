package com.quavizo.app.core.data.model.game.new0809.item;

public class MainPageItemVo {

}
