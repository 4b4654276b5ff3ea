package com.quavizo.app.core.data.model;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

public class Conversion<T> {

    /** The concrete type of T (for example new TypeToken<GameListVo>() {}.getType()). */
    private final Type type;

    public Conversion(Type type) {
        this.type = type;
    }

    /**
     * Serializes the response, logs the JSON, then parses it back as the given type.
     */
    public T convert(BaseResponseVo baseVo) {
        Gson gson = new Gson();
        String json = gson.toJson(baseVo);
        Logger.d("convert:" + json);
        return gson.fromJson(json, type);
    }

}
