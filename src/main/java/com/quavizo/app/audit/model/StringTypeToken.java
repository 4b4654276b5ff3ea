/*
 * Gson TypeToken subclass that captures BaseMessage<String> as a runtime type, and holds a
 * reference to a MarketIndexRequest.
 */
package com.quavizo.app.audit.model;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.network.request.BaseMessage;

class StringTypeToken extends TypeToken<BaseMessage<String>> {
         final MarketIndexRequest owner;

    StringTypeToken(MarketIndexRequest owner) {
        super();
        this.owner = owner;
    }
}
