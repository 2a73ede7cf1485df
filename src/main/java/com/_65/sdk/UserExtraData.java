/*
 * Holds one role report from the game, which the user plug-in passes both to the platform and,
 * through subRoleMsg, to the 65 server.
 */
package com._65.sdk;

/**
 * The role data that the game submits. dataType 2 is a new role, 3 entering the game, 4 a level up.
 */
public class UserExtraData {

    /**
     * subRoleMsg sends it as decimal text, so 3 goes out as "3"; the tests show 2 reaching the
     * platform as createNewRole, 3 as enterGame, and 4 or any other number as roleLevelUp.
     */
    private int dataType;
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }
}
