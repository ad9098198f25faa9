/*
 * Static holder for one GameRoleInfo. setGameRoleInfo replaces it, and each getter reads one field
 * at call time, so values always come from the last object set.
 */
package com.quicksdk.apiadapter.youxi7724;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the game's last role info. Every getter gives "" instead of null, so RoleData never
 * carries null.
 */
public class CheckGameRoleInfo {

    /**
     * Shared by all callers. It is null until the first set, and setting null again makes every
     * getter return empty.
     */
    private static GameRoleInfo info;

    /**
     * Keeps the reference itself, not a copy.
     */
    public static void setGameRoleInfo(GameRoleInfo info) {
        CheckGameRoleInfo.info = info;
    }

    public static String getGameRoleID() {
        return info == null ? "" : orEmpty(info.getGameRoleID());
    }

    public static String getGameRoleName() {
        return info == null ? "" : orEmpty(info.getGameRoleName());
    }

    public static String getGameRoleLevel() {
        return info == null ? "" : orEmpty(info.getGameRoleLevel());
    }

    public static String getVipLevel() {
        return info == null ? "" : orEmpty(info.getVipLevel());
    }

    public static String getServerID() {
        return info == null ? "" : orEmpty(info.getServerID());
    }

    public static String getServerName() {
        return info == null ? "" : orEmpty(info.getServerName());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
