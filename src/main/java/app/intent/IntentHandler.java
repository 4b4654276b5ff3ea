/*
 * Contract for handling an incoming Intent together with an ApiEventHandler, returning a boolean
 * result.
 */
package app.intent;

import android.content.Intent;

import eventapi.ApiEventHandler;

public interface IntentHandler {
    boolean handleIntent(Intent intent, ApiEventHandler iApiEventHandler);
}
