/*
 * Holds one event row's image and summary views, plus the adapter that built it.
 */
package com.melritix.ct_trip.events.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EventViewHolder
{
	ImageView image;
	TextView summary;
	final EventsAdapter adapter;
	EventViewHolder(EventsAdapter adapter){
		this.adapter = adapter ;
	}
}
