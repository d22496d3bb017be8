/*
 * Pairs a station name with a selected flag; selected starts false until setSelected(true) is
 * called, and station starts null.
 */
package com.melritix.ct_trip.tk.bean;

public class FilterStartStationBean {

    /**
    * station 名称
    */
    private String station;
    /**
    * station 是否被选中
    */
    private boolean selected;

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
