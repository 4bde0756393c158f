package com.ralravia.work.domain;

import com.ralravia.chat.domain.PageList;

/**
 * 作业
 */
public class WorkList extends PageList<Work> {
}
