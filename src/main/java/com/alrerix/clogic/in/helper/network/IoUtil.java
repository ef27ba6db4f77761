/*
 * Closes any Closeable null-tolerantly, printing an IOException's stack trace instead of throwing
 * it.
 */
package com.alrerix.clogic.in.helper.network;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
