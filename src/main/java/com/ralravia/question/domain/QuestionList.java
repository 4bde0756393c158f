package com.ralravia.question.domain;

import com.ralravia.chat.domain.PageList;

/**
 * 我收藏的问题
 */
public class QuestionList extends PageList<AskQuestion> {
}
