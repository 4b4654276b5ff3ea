package com.quavizo.app.core.view.game.forum;

/**
 * A picture of the forum editor: a thumbnail-strip image (tag "imgN", local path until uploaded,
 * then the server's url and file name) or an inline emoji (tag as typed, localPath = the emoji's
 * mipmap name, start/end in the text, inactive once its tag is deleted).
 */
public class ForumImageItem {

    /**
     * Package-visible so the editor classes in this package read and set them directly.
     */
    String tag;
    boolean active = true;
    private String localPath;
    /**
     * Starts as "" and the setter turns null into "", so it is never null.
     */
    private String picUrl = "";
    private String fileName;
    /**
     * Offsets of an inline emoji in the text; this class only sets them.
     */
    private int start, end;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** A picked picture; the strip's add button has an empty path, a server image none. */
    public boolean isImage() {
        // False for both a null path and an empty one.
        return localPath != null && !localPath.isEmpty();
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl == null ? "" : picUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
