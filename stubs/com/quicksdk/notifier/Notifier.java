// Stand-in for the host framework that loads the plug-in: init, logout and exit results.
package com.quicksdk.notifier;

public interface Notifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
