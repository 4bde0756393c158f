/*
 * Homework endpoint paths joined to HOSTURL; PublishWorkActivity builds PUBLISH_WORK requests and
 * counts only a body of exactly 1 as success.
 */
package com.ralravia.http;

/**
 * 作业接口
 */
public class WorkHttpURL {

    public static String HOSTURL = AppHttpUrl.APPHOSTURL;
    // 作业列表 ?offset&showNum&uid&type（0全部，1未读，2已读）
    public static final String WORK_LIST = "/api/worklist.ashx";
    // 一份作业的学生答案 ?wid
    public static final String WORK_ANSWERS = "/api/workanswers.ashx";
    // 发布作业 ?uid&title，成功返回1
    public static final String PUBLISH_WORK = "/api/publishwork.ashx";
}
