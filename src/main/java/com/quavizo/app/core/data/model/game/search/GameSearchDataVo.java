package com.quavizo.app.core.data.model.game.search;

public class GameSearchDataVo {

}
