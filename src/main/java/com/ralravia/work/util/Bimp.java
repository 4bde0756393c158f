package com.ralravia.work.util;

/**
 * 作业模块共用的状态
 */
public class Bimp {

    // 发布作业时最多可选的照片数
    public static int maxSelectPhoto;
    // 刚发布了新作业，作业列表回到前台时要刷新“全部”
    public static boolean postNew;
}
