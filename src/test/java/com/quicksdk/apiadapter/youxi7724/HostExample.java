/*
 * Prints what a host sees when it starts the plug-in. It runs the server, inits through SdkAdapter
 * and waits for the init event. It then asks for a login and lists the login dialog's title, field
 * hints and button labels. It asserts nothing, and the finally block stops the server even when a
 * step throws.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvavia.sdk.witgame.ShunbgnSdk;
import com.talvavia.sdk.witgame.server.ChannelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The example start (mvn test -Dtest=HostExample): the host inits the plug-in and asks for a login.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        ChannelServer server = Host.startServer();
        try {
            Activity activity = Host.start();
            SdkAdapter.getInstance().init(activity);
            // next blocks until init has reported, so the init result printed below is already
            // set.
            Host.init.next();
            System.out.println("init result: " + ShunbgnSdk.getInstance().getInitResult());
            UserAdapter.getInstance().login(activity);
            AlertDialog dialog = Host.dialog();
            System.out.println("login dialog: " + Shadows.shadowOf(dialog).getTitle());
            LinearLayout fields = (LinearLayout) Shadows.shadowOf(dialog).getView();
            for (int i = 0; i < fields.getChildCount(); i++) {
                System.out.println("  field: " + ((EditText) fields.getChildAt(i)).getHint());
            }
            for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
                    DialogInterface.BUTTON_NEGATIVE}) {
                System.out.println("  button: " + dialog.getButton(button).getText());
            }
        } finally {
            server.stop();
        }
    }
}
