/*
 * Shows each Answer in a built-in one-line row; ArrayAdapter takes the row text from
 * Answer.toString, which returns the content.
 */
package com.ralravia.question.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralravia.question.domain.Answer;

import java.util.ArrayList;

/**
 * 我的回答：每行一条回答
 */
public class MyAnswersListAdapter extends ArrayAdapter<Answer> {

    public MyAnswersListAdapter(Context context, ArrayList<Answer> answers) {
        super(context, android.R.layout.simple_list_item_1, answers);
    }
}
