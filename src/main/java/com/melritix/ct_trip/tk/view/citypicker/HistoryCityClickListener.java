/*
 * Sends the tapped history city to the picker's listener, reading from the start or end history
 * list according to the picker's type. The position i indexes that list directly, so historyCity
 * must be loaded and the list must match the rows shown.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import android.view.View;
import android.widget.AdapterView;

public class HistoryCityClickListener implements AdapterView.OnItemClickListener
{

    final CityPickerView pickerView;

    public HistoryCityClickListener(CityPickerView pickerView)
    {
        this.pickerView = pickerView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {

        // Types other than startcity and endcity fall through both branches and send nothing.
        if (pickerView.type.equals("startcity"))
        {
            String name = pickerView.historyCity.getDetail().getStartCity().get(i).getStartCityName();
            String cityId = pickerView.historyCity.getDetail().getStartCity().get(i).getStartCityId();
            String pinyinUrl = pickerView.historyCity.getDetail().getStartCity().get(i).getStartCityPinyinUrl();
            // endTypeId falls back to "2" unless the stored value parses as an int. A value of "3"
            // is passed on, while null or "x" makes parseInt throw, the catch swallows the error
            // and "2" stays.
            String endTypeId = "2";
            try
            {
                Integer.parseInt(pickerView.historyCity.getDetail().getStartCity().get(i).getEndTypeId());
                endTypeId = pickerView.historyCity.getDetail().getStartCity().get(i).getEndTypeId();
            }
            catch (Exception exception) { }
            pickerView.listener.onCityChosen(name, cityId, pinyinUrl, endTypeId, "");
        } else

        if (pickerView.type.equals("endcity"))
        {
            String name = pickerView.historyCity.getDetail().getEndCity().get(i).getEndName();
            String cityId = pickerView.historyCity.getDetail().getEndCity().get(i).getEndId();
            String pinyinUrl = pickerView.historyCity.getDetail().getEndCity().get(i).getEndCityPinyinUrl();
            String endTypeId = "2";
            try
            {
                Integer.parseInt(pickerView.historyCity.getDetail().getEndCity().get(i).getEndTypeId());
                endTypeId = pickerView.historyCity.getDetail().getEndCity().get(i).getEndTypeId();
            }
            catch (Exception exception) { }
            pickerView.listener.onCityChosen(name, cityId, pinyinUrl, endTypeId, "");
        }
    }
}
