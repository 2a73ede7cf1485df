/*
 * Carries one purchase from the game to the adapter's pay call as plain fields with no checks, so
 * a field left unset stays 0 or null.
 */
package com._65.sdk;

/**
 * The game's order. The price is in the currency's whole units.
 */
public class PayParams {

    /**
     * Passed on unchanged; the tests set 6 and the platform order shows amount 6.
     */
    private int price;
    private int coinNum;
    private String productId;
    private String productName;
    private String productDesc;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * The game's own order id; the tests expect it back as the platform order's cpOrderId.
     */
    private String orderID;
    /**
     * Free text of the game's; in the tests an extension of "ext" reaches the platform order as
     * "65__ext".
     */
    private String extension;
    private String vip;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getVip() {
        return vip;
    }
}
