package com.ralravia.work.domain;

import com.ralravia.chat.domain.Page;

/**
 * 作业列表的一页
 */
public class WorkPage extends Page<WorkList> {
}
