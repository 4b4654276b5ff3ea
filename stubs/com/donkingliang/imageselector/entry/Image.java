// Stand-in for the app's fork of donkingliang ImageSelector (not served): one picture to preview. The fork's
// setters keep the names the app calls: g(type: 0 local file, 1 network), f(path), e(high-resolution path).
package com.donkingliang.imageselector.entry;

import java.io.Serializable;

public class Image implements Serializable {
    private int type;
    private String path;
    private String highPath;

    public void g(int type) {
        this.type = type;
    }

    public void f(String path) {
        this.path = path;
    }

    public void e(String highPath) {
        this.highPath = highPath;
    }

    public boolean isNetwork() {
        return type == 1;
    }

    /** The high-resolution path when there is one, else the path. */
    public String getShowPath() {
        return highPath != null && !highPath.isEmpty() ? highPath : path;
    }
}
