package com.rhsdk;

/**
 * Stand-in for the RH platform SDK (a billing service that can't be had here): the platform order,
 * kept as it was handed so that a run can see it.
 */
public class PayParams {

    public int amount, price, count;
    public String productName, productDesc, productId, serverId, serverName, roleId, roleName, cpOrderId, extension, vip;

    public void setAmount(int amount) { this.amount = amount; }

    public void setPrice(int price) { this.price = price; }

    public void setCount(int count) { this.count = count; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }

    public void setExtension(String extension) { this.extension = extension; }

    public void setVip(String vip) { this.vip = vip; }
}
