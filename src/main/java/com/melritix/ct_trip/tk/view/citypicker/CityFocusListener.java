package com.melritix.ct_trip.tk.view.citypicker;

import android.view.View;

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
        // On focus, the search panel replaces the city list. On blur, the list is restored, the
        // keyboard is hidden and the list is refreshed.
        if (flag)
        {
            // 8 and 0 are View.GONE and View.VISIBLE.
            pickerView.setCityListVisibility(8);
            pickerView.searchLayout.setVisibility(0);
            if (pickerView.cityType.equals("startcity"))
            {
                // Re-running the search on refocus keeps the results matched to any text already
                // in the box.
                if ("".equals(pickerView.searchEditText.getText().toString().trim()))
                {
                    pickerView.searchListView.setAdapter(null);
                } else
                {
                    pickerView.cityLoader.searchStartCity(pickerView.searchEditText.getText().toString());
                }
                pickerView.startCityLayout.setVisibility(8);
            }
        } else
        {
            pickerView.setCityListVisibility(0);
            pickerView.hideSoftInput();
            pickerView.searchLayout.setVisibility(8);
            if (pickerView.cityType.equals("startcity"))
            {
                pickerView.startCityLayout.setVisibility(0);
            }
            pickerView.refreshCityList();
        }
    }
}
