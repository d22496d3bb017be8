/*
 * Holds one station name and whether it is selected, and keeps the CityPickerView given at
 * construction. selected starts false and station starts null until their setters run.
 */
package com.melritix.ct_trip.tk.view.citypicker;

class FilterStartStation
{
    /**
     * station 名称
     */
    private String station;
    /**
     * station 是否被选中
     */
    private boolean selected;

    final CityPickerView pickerView;

    FilterStartStation(CityPickerView pickerView)
    {
        this.pickerView = pickerView;
    }

    public String getStation()
    {
        return station;
    }

    public void setStation(String station)
    {
        this.station = station;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSelected()
    {
        return selected;
    }
}
