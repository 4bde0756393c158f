/*
 * Renders comments in two-line built-in rows: the parent ArrayAdapter puts the comment content
 * into text1 through toString, and getView fills text2 with the author and a formatted time.
 */
package com.ralravia.teacher.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralravia.teacher.domain.CloudResourceComment;

import java.util.ArrayList;

/**
 * 云资源评论：评论内容一行，作者和时间一行
 */
public class CloudResourceCommentsAdapter extends ArrayAdapter<CloudResourceComment> {

    public CloudResourceCommentsAdapter(ArrayList<CloudResourceComment> comments, Context context) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, comments);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        CloudResourceComment comment = getItem(position);
        ((TextView) view.findViewById(android.R.id.text2)).setText(comment.getAuthor() + "  " + formatTime(comment.getAddtime()));
        return view;
    }

    /**
     * "Date(1000)"这样的时间显示为日期，如"1970-01-01 00:00"；其他写法原样显示
     */
    static String formatTime(String addtime) {
        // A null time, or anything not wrapped as Date(...), skips parsing and is returned
        // unchanged, so null stays null.
        if (addtime != null && addtime.startsWith("Date(") && addtime.endsWith(")")) {
            try {
                // For Date(1000), substring(5, length - 1) yields 1000, which is read as
                // milliseconds since the epoch.
                long ms = Long.parseLong(addtime.substring(5, addtime.length() - 1));
                return DateFormat.format("yyyy-MM-dd HH:mm", ms).toString();
            } catch (NumberFormatException e) {
                // 不是毫秒数，原样显示
            }
        }
        return addtime;
    }
}
