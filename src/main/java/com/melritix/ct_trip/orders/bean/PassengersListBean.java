/*
 * Describes one passenger ticket: a selection flag, holder details, money, a child count and a
 * list of PremiumList records. Values go in through setters and come back unchanged. String fields
 * start as null, while refundCheck starts false and childCount starts at 0, so an unset bean reads
 * as unselected with no children. PremiumList is a non-static inner class, so each instance is
 * tied to an enclosing PassengersListBean and cannot be created without one. Both classes are
 * Serializable.
 */
package com.melritix.ct_trip.orders.bean;

import java.io.Serializable;
import java.util.List;

/**
 * [退票车票详情] <br>
 */
public class PassengersListBean implements Serializable {
    /**
     * A fixed id keeps Java serialization from deriving one from the class shape, so later field
     * changes do not by themselves break reading older data.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 是否选中
     */
    private boolean refundCheck;

    /**
     * Reads the selection flag, which is kept apart from refundFlag, so a ticket can be marked
     * selected here whatever refundFlag holds.
     */
    public boolean isRefundCheck() {
        return refundCheck;
    }

    public void setRefundCheck(boolean refundCheck) {
        this.refundCheck = refundCheck;
    }

    /**
     * 订单子集合
     */
    private java.util.List<PremiumList> premiumList;

    /**
     * 是否可以退票
     */
    String refundFlag;
    /**
     * 取票人卡号
     */
    String getUserCardCode;
    /**
     * 取票人姓名
     */
    String getUserName;
    /**
     * 取票人电话
     */
    String getUserTel;
    /**
     * 主键
     */
    String pkTicketDetailId;
    /**
     * 票金额
     */
    private String ticketMoney;
    /**
     * 儿童票数
     */
    private int childCount;


    /**
     * Returns an int, so an unset count reads as 0 rather than null, unlike the string fields.
     */
    public int getChildCount() {
        return childCount;
    }

    /**
     * The doubled prefix comes from adding "get" to a field already named getUserCardCode. Tools
     * that map properties by accessor name will see a property called getUserCardCode.
     */
    public String getGetUserCardCode() {
        return getUserCardCode;
    }

    public String getGetUserName() {
        return getUserName;
    }

    public String getGetUserTel() {
        return getUserTel;
    }

    public String getPkTicketDetailId() {
        return pkTicketDetailId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show in this
     * bean. It is null until setPremiumList is called.
     */
    public List<PremiumList> getPremiumList() {
        return premiumList;
    }

    public String getRefundFlag() {
        return refundFlag;
    }

    public String getTicketMoney() {
        return ticketMoney;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setGetUserCardCode(String getUserCardCode) {
        this.getUserCardCode = getUserCardCode;
    }

    public void setGetUserName(String getUserName) {
        this.getUserName = getUserName;
    }

    public void setGetUserTel(String getUserTel) {
        this.getUserTel = getUserTel;
    }

    public void setPkTicketDetailId(String pkTicketDetailId) {
        this.pkTicketDetailId = pkTicketDetailId;
    }

    /**
     * Keeps the caller's list reference, so later additions or removals through that reference
     * change what getPremiumList returns.
     */
    public void setPremiumList(List<PremiumList> premiumList) {
        this.premiumList = premiumList;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public void setTicketMoney(String ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    /**
     * [订单子集合数据结构] <br>
     */
    public class PremiumList implements Serializable {

        /**
         * A package-access String that is null until setUserCardCode runs; classes in this package
         * can also write it directly.
         */
        String userCardCode;

        /** 保险投保人手机号码 */
        String userMobile;

        /** 当前状态的汉语意思 */
        String statusStr;

        /** 处理中的状态 */
        String dealStatus;

        /** pk主键 */
        String pkOrderPremiumId;

        /** 保险项目名称 */
        String insureName;

        /** 保险份数 */
        String premiumCount;

        /** 保险投保人姓名 */
        String userName;

        /** 保险类别名称 */
        String insureClassName;

        /** 保险项目编号 */
        String fkInsureItimId;

        /** 投保限额 */
        String insureLimitMoney;

        /** 保险类别ID */
        String fkItemClassId;

        /** 保险项目类别 */
        String itemName;

        /** 保费 */
        String premium;

        /** 车票详情ID */
        String fkTicketDetailId;

        /**
         * Returned exactly as stored. It is held separately from statusStr, and no code here keeps
         * the two consistent.
         */
        public String getDealStatus() {
            return dealStatus;
        }

        public String getFkInsureItimId() {
            return fkInsureItimId;
        }

        public String getFkItemClassId() {
            return fkItemClassId;
        }

        public String getFkTicketDetailId() {
            return fkTicketDetailId;
        }

        public String getInsureClassName() {
            return insureClassName;
        }

        public String getInsureLimitMoney() {
            return insureLimitMoney;
        }

        public String getInsureName() {
            return insureName;
        }

        public String getItemName() {
            return itemName;
        }

        public String getPkOrderPremiumId() {
            return pkOrderPremiumId;
        }

        /**
         * Both the premium and premiumCount are strings, so a total such as "5" times "2" giving
         * 10 needs both parsed by the caller.
         */
        public String getPremium() {
            return premium;
        }

        public String getPremiumCount() {
            return premiumCount;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getUserCardCode() {
            return userCardCode;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public void setDealStatus(String dealStatus) {
            this.dealStatus = dealStatus;
        }

        public void setFkInsureItimId(String fkInsureItimId) {
            this.fkInsureItimId = fkInsureItimId;
        }

        public void setFkItemClassId(String fkItemClassId) {
            this.fkItemClassId = fkItemClassId;
        }

        public void setFkTicketDetailId(String fkTicketDetailId) {
            this.fkTicketDetailId = fkTicketDetailId;
        }

        public void setInsureClassName(String insureClassName) {
            this.insureClassName = insureClassName;
        }

        public void setInsureLimitMoney(String insureLimitMoney) {
            this.insureLimitMoney = insureLimitMoney;
        }

        public void setInsureName(String insureName) {
            this.insureName = insureName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setPkOrderPremiumId(String pkOrderPremiumId) {
            this.pkOrderPremiumId = pkOrderPremiumId;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public void setPremiumCount(String premiumCount) {
            this.premiumCount = premiumCount;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public void setUserCardCode(String userCardCode) {
            this.userCardCode = userCardCode;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
