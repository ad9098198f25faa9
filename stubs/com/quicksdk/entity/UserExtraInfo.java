// Stand-in for the host framework that loads the plug-in: extra user info (type only).
package com.quicksdk.entity;

public class UserExtraInfo {
}
