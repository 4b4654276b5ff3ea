package app.model;

import java.util.ArrayList;

/**
 * @description:媒体资源选中事件
 */
public class ImageSelectEvent {

    private ArrayList<String> ids;
    private int total;

    public ImageSelectEvent(ArrayList<String> ids,int total) {
        // The list is stored by reference. total is given separately and need not equal
        // ids.size().
        this.ids = ids;
        this.total = total;
    }


    public int getTotal() {
        return total;
    }


    public ArrayList<String> getIds() {
        return ids;
    }

}
