package com.melritix.ct_trip.tk.view.citypicker;

import android.view.View;

/**
 * 清空
 */
class ClearTextClickListener implements View.OnClickListener
{

    final CityPickerView pickerView;

    ClearTextClickListener(CityPickerView pickerView)
    {
        this.pickerView = pickerView;
    }

    @Override
    public void onClick(View view)
    {

        // Clears the text, then moves focus to the list layout so the search box loses focus. The blur
        // handler then restores the city list.
        pickerView.filterEdit.setText("");
        pickerView.listLayout.setFocusable(true);
        pickerView.listLayout.setFocusableInTouchMode(true);
        pickerView.listLayout.requestFocus();
        pickerView.listLayout.requestFocusFromTouch();
    }
}
