/*
 * Reports the picker's located city to its listener when the current-city row is tapped. The
 * position is ignored, the name comes from getCityInfo, endTypeId is fixed at "2" and the station
 * map ids are empty.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import android.view.View;
import android.widget.AdapterView;

public class CurrentCityClickListener implements AdapterView.OnItemClickListener
{

    final CityPickerView pickerView;

    public CurrentCityClickListener(CityPickerView pickerView)
    {
        this.pickerView = pickerView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        String name = pickerView.localCity.getDetail().getCityInfo();
        String cityId = pickerView.localCity.getDetail().getCityId();
        String pinyin = pickerView.localCity.getDetail().getCityPinyin();
        String endTypeId = "2";
        pickerView.listener.onCityChosen(name, cityId, pinyin, endTypeId, "");
    }
}
