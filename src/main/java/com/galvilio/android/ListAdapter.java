package com.galvilio.android;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The rows of the list screens: each row shows its HTML string rendered, while getItem gives back
 * the raw string, which the screens parse.
 */
public class ListAdapter extends ArrayAdapter<String> {

	public ListAdapter(Context context, int resource, String[] items) {
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(Html.fromHtml(getItem(position)));
		return row;
	}
}
