package com.ralravia.question.domain;

import com.ralravia.chat.domain.Page;

/**
 * 我的回答的一页
 */
public class AnswerPage extends Page<AnswerList> {
}
