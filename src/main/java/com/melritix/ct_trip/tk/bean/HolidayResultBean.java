/*
 * Holds one holiday label and how to draw it: a name, an int bold flag and separate int red, green
 * and blue parts of the text colour. No range is enforced, so values outside 0 to 255 are stored
 * as given, and any int is accepted for bold.
 */
package com.melritix.ct_trip.tk.bean;

import java.io.Serializable;

public class HolidayResultBean implements Serializable {

    /**
    * 节日名称
    */
    private String holidayName;
    /**
    * 节日字体是否加粗
    */
    private int bold;
    /**
    * 节日字体颜色 红
    */
    private int r;
    /**
    * 节日字体颜色 绿
    */
    private int g;
    /**
    * 节日字体颜色 蓝
    */
    private int b;

    public int getB() {
        return b;
    }

    public int getBold() {
        return bold;
    }

    public int getG() {
        return g;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public int getR() {
        return r;
    }

    public void setB(int b) {
        this.b = b;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public void setG(int g) {
        this.g = g;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public void setR(int r) {
        this.r = r;
    }


}
