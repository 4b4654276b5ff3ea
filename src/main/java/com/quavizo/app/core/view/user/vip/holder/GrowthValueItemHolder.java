/*
 * Reuses the customer-service text row to show one growth-value record. The first line is the
 * title and value, the second the formatted date, and both are passed to KefuTextHolder.show.
 */
package com.quavizo.app.core.view.user.vip.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.user.UserVipCountListVo;
import com.quavizo.app.core.view.kefu.holder.KefuTextHolder;
import com.quavizo.app.core.view.kefu.holder.KefuTextItemHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A growth-value record: what earned it and the change, with its date below.
 */
public class GrowthValueItemHolder extends KefuTextItemHolder<UserVipCountListVo.DataBean> {

    public GrowthValueItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull KefuTextHolder holder, @NonNull UserVipCountListVo.DataBean data) {
        // logtime is taken as seconds and multiplied by 1000 because Date expects milliseconds; a
        // logtime of 60 becomes 60000 ms. It is then formatted as yyyy-MM-dd HH:mm in the device's
        // time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(data.getLogtime() * 1000));
        holder.show(data.getTitle() + "  " + data.getValue(), date);
    }
}
