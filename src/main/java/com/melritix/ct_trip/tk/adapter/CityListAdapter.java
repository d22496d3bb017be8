/*
 * Backs an alphabetical city list where only the first row of each letter shows a letter header
 * and divider, and checked cities are drawn in blue. Selection lives as a checked flag on each
 * SortModel: setSelectedCity rewrites the flags and redraws, and getView reads them.
 * getSectionForPosition turns a row into the char code of its sort letter, and
 * getPositionForSection finds the first row with that code.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.utils.SortModel;
import com.melritix.hybird.nj.R;

import java.util.List;

// Alphabetical city list with section headers and selection state.
public class CityListAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private CityBean selectedCity;
    /**
     * This is the caller's list itself, not a copy, so setSelectedCity changes flags on the
     * caller's elements.
     */
    private List<SortModel> cities = null;
    /**
     * Read on each bind. setShowLetters doesn't call notifyDataSetChanged, so a change appears
     * only once rows are redrawn.
     */
    private boolean showLetters = true;

    public CityListAdapter(Context context, List<SortModel> cities) {
        super();
        this.context = context;
        this.cities = cities;
    }

    public void setSelectedCity(CityBean selectedCity) {
        this.selectedCity = selectedCity;
        // selectedCity must be non-null. Every row whose id equals the city id is checked and
        // every other row is cleared, so an earlier selection goes away in the same pass.
        for (int i = 0; i < cities.size(); i++) {
            // set checked for cities of same id
            if (selectedCity.getCityId().equals(cities.get(i).getId())) {
                cities.get(i).setChecked(true);
            } else {
                cities.get(i).setChecked(false);
            }
        }
        this.notifyDataSetChanged();
    }

    public void setShowLetters(boolean showLetters) {
        this.showLetters = showLetters;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top, so the first match is the section's first row. For rows A, A, B and
        // section 'B' (66) it returns 2; it returns -1 when no row starts with that letter.
        for (int i = 0; i < getCount(); i++) {
            if (cities.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the char code of the first sort letter, so "B" gives 66. An empty
        // sort string throws here.
        return cities.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SortModel city = cities.get(position);
        CityItemHolder holder;
        if (convertView == null) {
            holder = new CityItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_bus_ticket_start_detail_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            holder.dividerView = convertView.findViewById(R.id.view2);
            convertView.setTag(holder);
        } else {
            holder = (CityItemHolder) convertView.getTag();
        }
        // Names go through Html.fromHtml, so markup in a name is rendered and entities are
        // decoded.
        holder.titleView.setText(Html.fromHtml(city.getName()));
        if (city.isChecked()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.blue_text));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }

        // True only for the first row of its letter. With rows A, A, B, row 1 gives section 'A',
        // whose first row is 0, so row 1 shows no header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            if (showLetters) {
                // hide catalogs for entries whose id is "-1"
                if (!"-1".equals(city.getId())) {
                    holder.catalogView.setVisibility(View.VISIBLE);
                    holder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    holder.catalogView.setVisibility(View.GONE);
                    holder.dividerView.setVisibility(View.GONE);
                }
                holder.catalogView.setText(city.getSortLetters());
            } else {
                // letters are turned off
                holder.catalogView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
            }
        } else {
            // Non-first rows hide both views explicitly, because a recycled view may still show a
            // header from an earlier position.
            holder.catalogView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
