package com.melritix.ct_trip.tk.bean.fillin;

import java.io.Serializable;

/**
 * 一位乘客的保险
 */
public class PassengerInsuranceBean implements Serializable {
}
