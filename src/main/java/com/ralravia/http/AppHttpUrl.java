package com.ralravia.http;

/**
 * 服务器地址。默认是本机上的服务端（README：stubs/ 里的替身）。
 */
public class AppHttpUrl {

    /**
     * Other URL holders copy this value once, when their classes load, so changing it later does
     * not reach them by itself.
     */
    public static String APPHOSTURL = "http://localhost:8090";
}
