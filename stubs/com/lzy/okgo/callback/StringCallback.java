// Stand-in for OkGo 3 StringCallback (not served): receives the response body as text on the main thread.
package com.lzy.okgo.callback;

public abstract class StringCallback {

    public void onStart() {
    }

    /**
     * Gets the body text and onError gets the Throwable, unlike OkGo 3, where both take a
     * Response.
     */
    public abstract void onSuccess(String body);

    public void onError(Throwable e) {
    }

    public void onFinish() {
    }
}
