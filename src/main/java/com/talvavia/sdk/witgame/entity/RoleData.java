/*
 * Collects role-report fields in a string map under fixed snake_case keys. Each setter stores one
 * entry and returns this, so calls can be chained, and toParamsMap hands out a copy of the map.
 * Setting a field twice keeps the last value. A field that is never set is absent from the map,
 * not empty.
 */
package com.talvavia.sdk.witgame.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色上报参数，setter 可链式调用
 */
public class RoleData {
    private final Map<String, String> params = new HashMap<String, String>();

    /**
     * HashMap accepts null values, so a null argument is stored as a key mapped to null rather
     * than being skipped.
     */
    private RoleData put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RoleData setCpId(String cpId) {
        return put("cp_id", cpId);
    }

    public RoleData setGameId(String gameId) {
        return put("game_id", gameId);
    }

    public RoleData setToken(String token) {
        return put("token", token);
    }

    public RoleData setRoleId(String roleId) {
        return put("role_id", roleId);
    }

    public RoleData setRoleName(String roleName) {
        return put("role_name", roleName);
    }

    public RoleData setLevel(String level) {
        return put("level", level);
    }

    public RoleData setVip(String vip) {
        return put("vip", vip);
    }

    public RoleData setServerId(String serverId) {
        return put("server_id", serverId);
    }

    public RoleData setServerName(String serverName) {
        return put("server_name", serverName);
    }

    public RoleData setExt(String ext) {
        return put("ext", ext);
    }

    /**
     * The int is stored as its decimal string, for example 1 becomes "1", because every parameter
     * in the map is a string.
     */
    public RoleData setTimesTamp(int timestamp) {
        return put("timestamp", String.valueOf(timestamp));
    }

    public RoleData setSign(String sign) {
        return put("sign", sign);
    }

    /**
     * The result is a copy. Edits to it don't reach this object, and later setter calls don't
     * change a map that was already handed out.
     */
    public Map<String, String> toParamsMap() {
        return new HashMap<String, String>(params);
    }
}
