/*
 * Gives the tests a server, a prepared Activity and notifiers that print and record events.
 * startServer runs ChannelServer on the port from the witgame_api_base_url resource, with the app
 * id from resources and CHANNEL_GAME_ID. start puts new Recorders into QuickSDK and builds an
 * Activity that has passed through ActivityAdapter. await, dialog and fillLogin drive the main
 * looper and the latest AlertDialog. The Recorder fields are static and replaced on every start,
 * so a test must call start before reading them.
 */
package com.quicksdk.apiadapter.youxi7724;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.Notifier;
import com.quicksdk.notifier.PayNotifier;
import com.talvavia.sdk.witgame.server.ChannelServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests and the example: the server stand-in, a game Activity and
 * notifiers that print and keep what they get.
 */
public final class Host {
    /**
     * The server is given this game id, and tests check that SDK calls carry it as game_id.
     */
    public static final String CHANNEL_GAME_ID = "100";

    /**
     * Each start replaces these. Events sent to notifiers installed earlier land in the old
     * Recorders.
     */
    public static Recorder init, login, logout, pay, exit, switchAccount;

    public static ChannelServer startServer() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Only the port is taken from the URL. Uri.getPort gives -1 when the URL names no port, so
        // the resource must name one explicitly.
        int port = Uri.parse(app.getString(R.string.witgame_api_base_url)).getPort();
        ChannelServer server = new ChannelServer(port, app.getString(R.string.witgame_app_id), CHANNEL_GAME_ID);
        server.start();
        return server;
    }

    /** Hands in fresh notifiers and starts a game Activity with the plug-in's activity adapter. */
    public static Activity start() {
        QuickSDK sdk = QuickSDK.getInstance();
        // Each assignment both keeps the new Recorder in a static field and hands it to QuickSDK.
        sdk.setInitNotifier(init = new Recorder("init"));
        sdk.setLoginNotifier(login = new Recorder("login"));
        sdk.setLogoutNotifier(logout = new Recorder("logout"));
        sdk.setPayNotifier(pay = new Recorder("pay"));
        sdk.setExitNotifier(exit = new Recorder("exit"));
        sdk.setSwitchAccountNotifier(switchAccount = new Recorder("switchAccount"));
        // setup() takes the Activity through create, start and resume before the adapter sees it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter gets the application before onCreate, using the Activity's own application,
        // and AdapterTest expects the tag to be set after this.
        ActivityAdapter.getInstance().onApplicationInit(activity.getApplication());
        ActivityAdapter.getInstance().onCreate(activity);
        return activity;
    }

    /** Runs the main looper, where the SDK's answers arrive, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // The deadline is 10 seconds. The condition is checked before each round, so a condition
        // that already holds returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs the tasks queued on the main looper. The short sleep gives background
            // threads, such as HTTP calls, time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Types into the login dialog's account and password fields and presses a button. */
    public static void fillLogin(String account, String password, int button) {
        AlertDialog dialog = dialog();
        // This assumes the dialog view is a LinearLayout with the account field at child 0 and the
        // password field at child 1. A different dialog layout breaks it.
        LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(account);
        ((EditText) fields.getChildAt(1)).setText(password);
        // The tests use the positive button to log in, the neutral button to register and the
        // negative button to cancel.
        dialog.getButton(button).performClick();
    }

    /**
     * Implements all three notifier types, so one class fills every QuickSDK slot. Both onFailed
     * forms record only the message.
     */
    public static final class Recorder implements Notifier, LoginNotifier, PayNotifier {
        /**
         * Callbacks may add events from other threads while a test reads the list, which is why it
         * is a copy-on-write list.
         */
        public final List<String> events = new CopyOnWriteArrayList<String>();
        public UserInfo user;
        private final String name;
        /**
         * Index of the next unread event. next returns each event once and in order, while
         * events.size still counts them all.
         */
        private int read;

        Recorder(String name) {
            this.name = name;
        }

        private void add(String event) {
            System.out.println(name + " notifier: " + event);
            events.add(event);
        }

        /** Waits for the event after the ones already read. */
        public String next() {
            // For example, with two events and read at 1, next returns the second event and read
            // becomes 2.
            await(() -> events.size() > read);
            return events.get(read++);
        }

        public void onSuccess() {
            add("success");
        }

        public void onSuccess(UserInfo userInfo) {
            user = userInfo;
            add("success " + userInfo.getUserName());
        }

        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            add("success " + cpOrderID);
        }

        public void onCancel() {
            add("cancel");
        }

        public void onCancel(String cpOrderID) {
            add("cancel " + cpOrderID);
        }

        public void onFailed(String message, String trace) {
            add("failed " + message);
        }

        public void onFailed(String cpOrderID, String message, String trace) {
            add("failed " + message);
        }
    }
}
