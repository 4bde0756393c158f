/*
 * Lists works in two-line built-in rows: the parent puts the title from Work.toString into text1,
 * and getView sets the publish time into text2.
 */
package com.ralravia.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralravia.work.domain.Work;

import java.util.ArrayList;

/**
 * 作业列表：每行标题和发布时间
 */
public class WorksListAdapter extends ArrayAdapter<Work> {

    public WorksListAdapter(Context context, ArrayList<Work> works) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, works);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getAddtime());
        return view;
    }
}
