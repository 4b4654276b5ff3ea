package com.quavizo.app.core.data.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

public class Conversion<T> {

    /**
     * Serializes the response, logs the JSON, then parses it back using the type captured by the
     * TypeToken.
     */
    public T convert(BaseResponseVo baseVo) {
        Gson gson = new Gson();
        String json = gson.toJson(baseVo);
        Logger.d("convert:" + json);
        return gson.fromJson(json, new TypeToken<T>() {
        }.getType());
    }

}
