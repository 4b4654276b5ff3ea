/*
 * Gson TypeToken subclass that captures BaseMessage<PostAdData> as a runtime type despite erasure,
 * and keeps a reference to the owning MarketIndexRequest.
 */
package com.quavizo.app.audit.model;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.PostAdData;
import com.quavizo.app.network.request.BaseMessage;

class PostAdTypeToken extends TypeToken<BaseMessage<PostAdData>> {
         final MarketIndexRequest owner;

    PostAdTypeToken(MarketIndexRequest owner) {
        super();
        this.owner = owner;
    }
}
