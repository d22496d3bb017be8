/*
 * Ticket pickup info for an order: place, time, boarding point and its address. typeOneList holds
 * name/value pairs of pickup proof, and typeTwoList holds single reminder lines. All fields are
 * package-private and set by deserialization, with no setters. Everything is Serializable so it
 * can travel inside OrderDetailBean.Detail.
 */
package com.melritix.ct_trip.orders.bean;

import java.io.Serializable;
import java.util.List;

/**
 * [取票信息] <br>
 */
public class OrderKeyMap implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 取票地点 */
    String ticketAddress;

    /** 取票时间 */
    String ticketTime;

    /** 上车点 */
    String upPlace;

    /** 上车点地址 */
    String upPlaceAddress;

    /** 取票凭证（名称与值） */
    List<typeOneList> typeOneList;

    /** 取票提醒 */
    List<typeTwoList> typeTwoList;

    public String getTicketAddress() {
        return ticketAddress;
    }

    public String getTicketTime() {
        return ticketTime;
    }

    public String getUpPlace() {
        return upPlace;
    }

    public String getUpPlaceAddress() {
        return upPlaceAddress;
    }

    public List<typeOneList> getTypeOneList() {
        return typeOneList;
    }

    public List<typeTwoList> getTypeTwoList() {
        return typeTwoList;
    }

    /**
     * [取票凭证的一项] <br>
     */
    public static class typeOneList implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The shown name of one proof item; keyValue is its value.
         */
        String keyName;

        String keyValue;

        public String getKeyName() {
            return keyName;
        }

        public String getKeyValue() {
            return keyValue;
        }
    }

    /**
     * [取票提醒的一条] <br>
     */
    public static class typeTwoList implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The text of one reminder line, read through getSHOWVALUE.
         */
        String SHOWVALUE;

        public String getSHOWVALUE() {
            return SHOWVALUE;
        }
    }
}
