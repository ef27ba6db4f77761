/*
 * Closes a Closeable: does nothing for null, and prints the stack trace of an IOException instead
 * of throwing it.
 */
package com.alrerix.sx.request;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    public static void closeQuietly(Closeable io) {
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
