// Stand-in for shaohui10086 AdvancedLuban (not served): result of compressing several files (main thread).
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
