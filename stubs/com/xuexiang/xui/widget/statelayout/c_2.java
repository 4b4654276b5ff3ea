// Stand-in for xuexiangjys XUI (not served, vendored piece): StateLayoutConfig. The app only creates and
// holds one (UiConfig); it reads no setting from it, so none is declared.
package com.xuexiang.xui.widget.statelayout;

public class c_2 {
}
