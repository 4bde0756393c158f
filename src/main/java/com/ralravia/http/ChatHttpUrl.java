/*
 * Base host for chat and cloud-resource requests, copied from AppHttpUrl.APPHOSTURL when this
 * class initializes.
 */
package com.ralravia.http;

public class ChatHttpUrl {

    public static String HOSTURL = AppHttpUrl.APPHOSTURL;
}
