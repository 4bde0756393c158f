package com.ralravia.question.domain;

import com.ralravia.chat.domain.Page;

/**
 * 我的收藏的一页
 */
public class QuestionPage extends Page<QuestionList> {
}
