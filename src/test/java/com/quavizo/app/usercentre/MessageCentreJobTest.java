/*
 * Logs in, opens the main UI's user centre, and taps the message icon. The kefu row in the message
 * centre must show an unread count of 1, and tapping that row opens a list that must contain the
 * welcome message.
 */
package com.quavizo.app.usercentre;

import static com.quavizo.app.audit.AuditViews.findText;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.app.AppConfig;
import com.quavizo.app.AppTestSupport;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** I1: the user centre's message icon opens the message centre; the server's kefu message is counted unread and listed in its tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobTest extends AppTestSupport {
    @Test
    public void listsKefuMessage() {
        UserCentreTests.login();
        AppConfig.userCenterType = 1;
        Activity a = UserCentreTests.aopMain("19", "我的");
        a.findViewById(R.id.tv_message).performClick();
        ViewGroup tabs = (ViewGroup) UserCentreTests.onTop(a, R.id.message_list);
        View[] kefu = new View[1];
        // kefu is a one-element array so the lambda can store the view it finds; the unread count
        // is read from tv_message_unread in the label's grandparent row and must be "1".
        await(() -> (kefu[0] = findText(tabs, "客服消息")) != null
                && "1".contentEquals(((TextView) ((View) kefu[0].getParent().getParent()).findViewById(R.id.tv_message_unread)).getText()));
        ((View) kefu[0].getParent().getParent()).performClick();
        // Tapping the row opens the kefu message list, and the welcome text appearing shows it has
        // loaded.
        ViewGroup list = (ViewGroup) UserCentreTests.onTop(a, R.id.rv_message_list);
        await(() -> findText(list, "欢迎来到游戏盒子") != null);
    }
}
