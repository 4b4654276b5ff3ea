/*
 * An empty holder class whose nested DataBean also has no fields or methods.
 */
package com.quavizo.app.core.data.model.message;

public class InteractiveMessageListVo {

    public static class DataBean {
    }
}
