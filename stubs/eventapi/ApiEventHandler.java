// Stand-in for the Douyin Open SDK (not served): IApiEventHandler, receives parsed requests/responses.
package eventapi;

public interface ApiEventHandler {
    void onRequest(basemodel.BaseRequest request);

    void onResponse(basemodel.BaseResponse response);
}
