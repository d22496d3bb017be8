package com.melritix.ct_trip.tk.view.citypicker;

/**
 * 城市选择监听
 */
public interface CityChooseListener
{


    /**
     * @param name 城市名称
     * @param cityId 城市ID
     * @param pinyinUrl 城市拼音，URL专用
     * @param flag 终点类型ID
     * @param stationMapIds 站点地图ID
     */
    void onCityChosen(String name, String cityId, String pinyinUrl, String flag, String stationMapIds);
}
