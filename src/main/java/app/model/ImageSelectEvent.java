package app.model;

import java.util.ArrayList;

/**
 * @description:媒体资源选中事件
 */
public class ImageSelectEvent {

    private ArrayList<String> ids;
    private int total;
    private int type;

    public ImageSelectEvent(ArrayList<String> ids,int total) {
        // The list is stored by reference. total is given separately and need not equal
        // ids.size().
        this.ids = ids;
        this.total = total;
    }

    /**
     * A pick of local pictures: ids are the file paths, type the request type the picker was
     * opened with.
     */
    public ImageSelectEvent(ArrayList<String> paths, int total, int type) {
        this(paths, total);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getPaths() {
        return ids;
    }

    public ArrayList<String> getImagePaths() {
        return ids;
    }


    public int getTotal() {
        return total;
    }


    public ArrayList<String> getIds() {
        return ids;
    }

}
