/*
 * Requests one page of the market_game_news list through the inherited postParams. An anonymous
 * AuditCallback parses the reply into InformationListVo and passes it to the caller's
 * DataCallback. Parameters go in a TreeMap, so they are held sorted by key.
 */
package com.quavizo.app.audit.data.repository.information;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.recommended.InformationListVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.inner.DataCallback;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public class InformationRepository extends AuditApiRepository {

    public void loadInformationList(int page, int pageCount, final DataCallback callback) {


        Map<String, String> params = new TreeMap<>();

        params.put("api", "market_game_news");

        // Both numbers are sent as decimal strings, so page 2 with pageCount 10 gives page=2 and
        // pagecount=10. No range check is made here.
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {

                // With a null DataCallback the reply is neither parsed nor delivered.
                if (callback != null) {


                    Type type = new TypeToken<InformationListVo>() {
                    }.getType();

                    Gson gson = new Gson();

                    callback.onData(gson.fromJson(string, type));


                }
            }
        });

    }
}
