/*
 * Bean for one payment passed to IChannelApi.buy: order and product identifiers, role and server,
 * product count, amount paid, a notify URL and payInfo as an opaque string. toString prints only
 * the order, product, count, amount and notify URL, leaving role, server and payInfo out of logs.
 */
package prj.chameleon.entity;

/**
 * 支付参数
 */
public class PayParam {

    private String orderId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String productName;
    private String productID;
    private String payInfo;
    private int productCount;
    /**
     * Amount held as an int; nothing in this class converts it or fixes its unit.
     */
    private int realPayMoney;
    private String notifyUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getRealPayMoney() {
        return realPayMoney;
    }

    public void setRealPayMoney(int realPayMoney) {
        this.realPayMoney = realPayMoney;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    @Override
    public String toString() {
        // Unset string fields print as null and unset ints as 0.
        return "PayParam{orderId=" + orderId + ", productID=" + productID + ", productCount=" + productCount
                + ", realPayMoney=" + realPayMoney + ", notifyUrl=" + notifyUrl + "}";
    }
}
