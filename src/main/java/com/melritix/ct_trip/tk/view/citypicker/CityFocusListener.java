/*
 * Reacts to the picker's search box gaining or losing focus by switching CityPickerView between a
 * search mode and its full city list. It reads and changes the picker's fields directly, so type,
 * filterEdit, cityListView, cancelLayout, sideBar and cityService must be set up before the box
 * can take focus.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import android.view.View;

import com.melritix.ct_trip.utils.PhoneUtil;

class CityFocusListener implements View.OnFocusChangeListener
{

    final CityPickerView pickerView;

    CityFocusListener(CityPickerView pickerView)
    {
        this.pickerView = pickerView;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        // On focus, the list header and the side bar give way to the search results. On blur, they
        // are restored, the keyboard is hidden and the list is refreshed.
        if (flag)
        {
            pickerView.setHeaderVisibility(8);
            pickerView.cancelLayout.setVisibility(View.VISIBLE);
            // Only the start-city picker reruns a search on focus. Blank or whitespace-only text
            // clears the list; otherwise the untrimmed text is sent to loadCityByCode. Any other
            // type only hides the header and shows the cancel area.
            if (pickerView.type.equals("startcity"))
            {
                if ("".equals(pickerView.filterEdit.getText().toString().trim()))
                {
                    pickerView.cityListView.setAdapter(null);
                } else
                {
                    pickerView.cityService.loadCityByCode(pickerView.filterEdit.getText().toString());
                }
                pickerView.sideBar.setVisibility(View.GONE);
            }
        } else
        {
            pickerView.setHeaderVisibility(0);
            PhoneUtil.setInputVisibility(pickerView.getActivity(), pickerView.filterEdit, View.GONE);
            pickerView.cancelLayout.setVisibility(View.GONE);
            if (pickerView.type.equals("startcity"))
            {
                pickerView.sideBar.setVisibility(View.VISIBLE);
            }
            pickerView.loadAllCities();
            pickerView.hideEmptySections();
        }
    }
}
