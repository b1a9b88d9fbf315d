/*
 * An ArrayAdapter over String arrays on the platform's two-line row. The superclass inflates or
 * recycles the row and writes the array's toString into text1. getView then overwrites text1 and
 * text2 with elements 0 and 1.
 */
package com.prinero.xiaofang.phone.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a title and a second line, on the platform's two-line row.
 */
public class TwoLineAdapter extends ArrayAdapter<String[]> {

    public TwoLineAdapter(Context context, List<String[]> rows) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass binds text1 with the array's toString, so both lines are set again below;
        // each array needs at least two elements.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position)[0]);
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position)[1]);
        return view;
    }
}
