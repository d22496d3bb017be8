package com.melritix.ct_trip.tk.bean;

import java.io.Serializable;

/**
 * 乘客列表中的一项
 */
public class PassengerItemBean implements Serializable {
}
