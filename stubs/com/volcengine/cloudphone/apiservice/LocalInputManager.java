// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): LocalInputManager (remote keyboard).
package com.volcengine.cloudphone.apiservice;

public interface LocalInputManager {
    void setRemoteInputCallBack(RemoteInputCallBack callBack);

    boolean getKeyboardEnable();

    void setKeyBoardEnable(boolean enable);

    interface RemoteInputCallBack {
        void onRemoteKeyBoardEnabled(boolean enable);

        void onTextChange(String text);

        void onPrepare(String hintText, int inputType);

        void onCommandShow();

        void onCommandHide();

        void onTextInputEnableStateChanged(boolean enable);
    }
}
