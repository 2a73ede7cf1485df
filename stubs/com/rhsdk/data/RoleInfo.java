package com.rhsdk.data;

/**
 * Stand-in for the RH platform SDK (a service that can't be had here): the role info, kept as it was
 * handed so that a run can see it.
 */
public class RoleInfo {

    public int serverID, roleGender, moneyNum;
    public long roleCreateTime, roleLevelUpTime;
    public String serverName, roleID, roleName, roleLevel, vip, professionID, professionName, power, partyID,
            partyName, partyRoleId, partyRoleName, partyMasterID, partyMasterName, friendList;

    public void setServerID(int serverID) { this.serverID = serverID; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleID(String roleID) { this.roleID = roleID; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setRoleGender(int roleGender) { this.roleGender = roleGender; }

    public void setVip(String vip) { this.vip = vip; }

    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }

    public void setProfessionID(String professionID) { this.professionID = professionID; }

    public void setProfessionName(String professionName) { this.professionName = professionName; }

    public void setPower(String power) { this.power = power; }

    public void setPartyID(String partyID) { this.partyID = partyID; }

    public void setPartyName(String partyName) { this.partyName = partyName; }

    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }

    public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }

    public void setPartyMasterID(String partyMasterID) { this.partyMasterID = partyMasterID; }

    public void setPartyMasterName(String partyMasterName) { this.partyMasterName = partyMasterName; }

    public void setFriendList(String friendList) { this.friendList = friendList; }

    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
}
