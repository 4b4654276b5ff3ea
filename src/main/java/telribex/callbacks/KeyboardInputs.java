/*
 * Two static methods take a remote input callback and a keyboard type. Their bodies are empty, so
 * the callback, text and event type are ignored.
 */
package telribex.callbacks;

import androidx.annotation.NonNull;

import com.volcengine.cloudcore.common.mode.KeyboardType;
import com.volcengine.cloudphone.apiservice.LocalInputManager;

// No-op input callbacks.
public final class KeyboardInputs {
    public static void setKeyboardType(LocalInputManager.RemoteInputCallBack input, @KeyboardType int kb) {
    }
    public static void sendText(LocalInputManager.RemoteInputCallBack input,
                                int eventType,
                                @KeyboardType int kb,
                                @NonNull String txt) {
    }
}
