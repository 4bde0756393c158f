/*
 * Binds APPDemo items into app_item cells; ArrayAdapter fills the text from APPDemo.toString,
 * which is the app name.
 */
package com.ralravia.teacher.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralravia.teacher.R;
import com.ralravia.teacher.domain.APPDemo;

import java.util.ArrayList;

/**
 * 应用市场的格子：图标和名字
 */
public class AppsGridAdapter extends ArrayAdapter<APPDemo> {

    public AppsGridAdapter(Context context, ArrayList<APPDemo> apps) {
        super(context, R.layout.app_item, apps);
    }
}
