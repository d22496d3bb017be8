/*
 * Turns each edit of the picker's search box into a city lookup, choosing the service call by the
 * picker's type. Only afterTextChanged does work; the other two callbacks are empty because
 * TextWatcher requires them.
 */
package com.melritix.ct_trip.tk.view.citypicker;

import android.text.Editable;
import android.text.TextWatcher;

import com.melritix.ct_trip.utils.NetWorkUtils;

/**
 * 编辑框输入
 */
class CityInputWatcher implements TextWatcher
{

    final CityPickerView pickerView;

    CityInputWatcher(CityPickerView pickerView)
    {
        this.pickerView = pickerView;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // The keyword is saved before the network check, so it is updated even when no lookup
        // runs.
        pickerView.keyword = editable.toString();
        if (!NetWorkUtils.checkEnable(pickerView.getActivity()))
        {

            if (pickerView.getTtsActivity()!=null)
            {
                pickerView.getTtsActivity().tip("当前网络不可用，请检查或稍后再试。");
            }

        } else
        {
            if (pickerView.type.equals("endcity"))
            {
                // Whitespace-only text such as "  " trims to empty and clears the list; otherwise
                // the untrimmed text is sent, and an end-city lookup also passes the picker's
                // startCity. Types other than these two trigger no lookup.
                if (!"".equals(editable.toString().trim()))
                {
                    pickerView.cityService.loadCityAssociation(pickerView.startCity, editable.toString());
                } else
                {
                    pickerView.cityListView.setAdapter(null);
                }
            } else
            if (pickerView.type.equals("startcity"))
            {
                if (!"".equals(editable.toString().trim()))
                {
                    pickerView.cityService.loadCityByCode(editable.toString());
                } else
                {
                    pickerView.cityListView.setAdapter(null);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
