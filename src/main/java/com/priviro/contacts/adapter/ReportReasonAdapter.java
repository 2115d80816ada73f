/*
 * Shows a list of report reason strings, one TextView row for each entry, through the framework's
 * simple list adapter.
 */
package com.priviro.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priviro.contacts.R;
import com.valrinor.framework.abs.adapter.SimpleListAdapter;

import java.util.List;

public class ReportReasonAdapter extends SimpleListAdapter<String> {

    public ReportReasonAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The view passed in is never reused, so a new item_layout_report row is inflated for
        // every position that is drawn.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_report, parent, false);
        TextView textView = convertView.findViewById(R.id.text_view);
        textView.setText(dataList.get(position));
        return convertView;
    }
}
