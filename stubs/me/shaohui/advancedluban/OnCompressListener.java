// Stand-in for shaohui10086 AdvancedLuban (not served): result of compressing one file (main thread).
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
