/*
 * Sends the tapped row of the sorted city list to the picker's listener, reading the SortModel
 * from cityAdapter.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import android.view.View;
import android.widget.AdapterView;

import com.melritix.ct_trip.utils.SortModel;

/**
 * 下拉列表item点击事件
 */
class SortItemClickListener implements AdapterView.OnItemClickListener
{

    final CityPickerView pickerView;

    SortItemClickListener(CityPickerView pickerView)
    {
        this.pickerView = pickerView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // 适配器数据下标比点击位置小一
        i = i - 1;
        
        // Tapping the first city row at position 1 reads item 0; position 0 would ask for item -1.
        // Items whose id is "-1" send nothing.
        if ("-1".equals(((SortModel)pickerView.cityAdapter.getItem(i)).getId()))
        {
            return;
        }
        String name = ((SortModel)pickerView.cityAdapter.getItem(i)).getNameDisplay();
        
        String cityId = ((SortModel)pickerView.cityAdapter.getItem(i)).getId();
        
        String pinyin = ((SortModel)pickerView.cityAdapter.getItem(i)).getPinyin();
        // As in the history listener, endTypeId stays "2" unless the item's value parses as an
        // int.
        String endTypeId = "2";
        try
        {
            Integer.parseInt(((SortModel)pickerView.cityAdapter.getItem(i)).getEndTypeId());
            endTypeId = ((SortModel)pickerView.cityAdapter.getItem(i)).getEndTypeId();
        }
        catch (Exception exception)
        {
        }
        // Stays empty if reading the station map id throws; a null getter result is still passed
        // on as null.
        String stationMapId = "";
        try
        {
            stationMapId = ((SortModel)pickerView.cityAdapter.getItem(i)).getStationMapId();
        }
        catch (Exception exception)
        {
        }
        System.out.println(i);
        pickerView.listener.onCityChosen(name, cityId, pinyin, endTypeId, stationMapId);
    }
}
