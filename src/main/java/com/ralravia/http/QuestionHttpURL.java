/*
 * Paths for the question lists, appended to HOSTURL, which copies AppHttpUrl.APPHOSTURL when this
 * class loads.
 */
package com.ralravia.http;

/**
 * 答疑接口，均为 ?offset&showNum&uid
 */
public class QuestionHttpURL {

    public static String HOSTURL = AppHttpUrl.APPHOSTURL;
    // 我的收藏
    public static final String GET_MY_COLLECT = "/api/mycollects.ashx";
    // 我的回答
    public static final String GET_MY_ANSWERS = "/api/myanswers.ashx";
}
