/*
 * Grid of students' submissions; each cell shows StudentWork.toString, the student name, in a
 * built-in one-line row.
 */
package com.ralravia.work.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralravia.work.domain.StudentWork;

import java.util.ArrayList;

/**
 * 交了作业的学生：每格一个名字
 */
public class WorksGridViewAdapter extends ArrayAdapter<StudentWork> {

    public WorksGridViewAdapter(Context context, ArrayList<StudentWork> works) {
        super(context, android.R.layout.simple_list_item_1, works);
    }
}
