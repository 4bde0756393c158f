/*
 * Lists collected questions one per built-in row; ArrayAdapter takes each row's text from
 * AskQuestion.toString, so the title shows.
 */
package com.ralravia.question.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralravia.question.domain.AskQuestion;

import java.util.ArrayList;

/**
 * 我收藏的问题：每行一个标题
 */
public class MyQuestionListAdapter extends ArrayAdapter<AskQuestion> {

    public MyQuestionListAdapter(Context context, ArrayList<AskQuestion> questions) {
        super(context, android.R.layout.simple_list_item_1, questions);
    }
}
