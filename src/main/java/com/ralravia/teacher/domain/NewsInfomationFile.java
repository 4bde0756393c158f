package com.ralravia.teacher.domain;

/**
 * A file attached to a NewsInfomation; nothing here reads its members yet.
 */
public class NewsInfomationFile {
}
