package com.quavizo.app.core.data.model.mainpage.recommend;

public class MainGameRecommendItemVo2 {

}
