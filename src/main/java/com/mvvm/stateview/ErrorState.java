package com.mvvm.stateview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Error state: a message; a tap retries. The message may be a code ("0" a failed load; "1", "2" or none no data). */
public class ErrorState extends StateView {
    @Override
    protected View onCreateView(Context context, String message, Runnable retry) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.DKGRAY);
        text.setBackgroundColor(Color.WHITE);
        // "0" shows the network error text; null, "1" and "2" show the no-data text; any other
        // message is shown as given.
        if ("0".equals(message)) {
            message = "网络异常，点击重试";
        } else if (message == null || "1".equals(message) || "2".equals(message)) {
            message = "暂无数据，点击重试";
        }
        text.setText(message);
        // Without a retry the text does not react to taps.
        if (retry != null) text.setOnClickListener(v -> retry.run());
        return text;
    }
}
