package com.ralravia.question.domain;

import com.ralravia.chat.domain.PageList;

/**
 * 我的回答
 */
public class AnswerList extends PageList<Answer> {
}
