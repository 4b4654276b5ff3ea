package com.quavizo.app.audit.vm;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.main.InfoNew;
import com.quavizo.app.network.request.BaseMessage;

import java.util.List;

/**
 * Gson type token for a BaseMessage that wraps a list of InfoNew, and it keeps a
 * CommentDetailLoader reference.
 */
class InfoListTypeToken extends TypeToken<BaseMessage<List<InfoNew>>> {

    final CommentDetailLoader repository;

    InfoListTypeToken(CommentDetailLoader repository) {
        super();
        this.repository =repository;
    }
}
