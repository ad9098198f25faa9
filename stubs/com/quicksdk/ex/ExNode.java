// Stand-in for the host framework that loads the plug-in: where an error was caught.
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
