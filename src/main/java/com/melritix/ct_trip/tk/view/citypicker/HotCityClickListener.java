/*
 * Sends the tapped hot start city to the picker's listener, taking element i of hotCityStart's hot
 * data list. The name is the CITY_NAME_DESC value and the id is PK_CITY_ID. endTypeId is always
 * "2" without reading any entry field, and station map ids are empty.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import android.view.View;
import android.widget.AdapterView;

import com.melritix.ct_trip.tk.bean.HotCityStartBean;

public class HotCityClickListener implements AdapterView.OnItemClickListener
{

    final CityPickerView pickerView;

    public HotCityClickListener(CityPickerView pickerView)
    {
        this.pickerView = pickerView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        String name = ((HotCityStartBean.Detail.HotData)pickerView.hotCityStart.getDetail().getHotData().get(i)).getCITY_NAME_DESC();
        String cityId = ((HotCityStartBean.Detail.HotData)pickerView.hotCityStart.getDetail().getHotData().get(i)).getPK_CITY_ID();
        String pinyinUrl = ((HotCityStartBean.Detail.HotData)pickerView.hotCityStart.getDetail().getHotData().get(i)).getCITY_PINYIN_URL();
        pickerView.listener.onCityChosen(name, cityId, pinyinUrl, "2", "");
    }
}
