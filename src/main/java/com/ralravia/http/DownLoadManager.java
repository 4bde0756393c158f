/*
 * Streams a URL's bytes into a local file, making the directory first and deleting the partial
 * file if anything fails along the way.
 */
package com.ralravia.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 文件下载，须在子线程调用
 */
public class DownLoadManager {

    /**
     * 把url下载到dirpath/fileName，目录不存在时先建立。失败时不留下文件。
     */
    public static void getDocFromServer(String url, String dirpath, String fileName) {
        File dir = new File(dirpath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        // try-with-resources closes both streams even when a read or write throws, and that
        // happens before the catch block deletes the file.
        try (InputStream in = new URL(url).openStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
