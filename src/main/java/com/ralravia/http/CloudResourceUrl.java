package com.ralravia.http;

/**
 * 云资源接口路径，接在ChatHttpUrl.HOSTURL之后
 */
public class CloudResourceUrl {

    // 资源详情 ?res_type&res_id
    public static final String GETRESDETAIL = "/api/resdetail.ashx";
    // 添加评论 ?res_type&res_id&u_id&u_type&content，成功返回1
    public static final String ADDCOMMENT = "/api/addcomment.ashx";
}
