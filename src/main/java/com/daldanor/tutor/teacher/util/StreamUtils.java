/*
 * Closes any Closeable without letting an IOException escape, and accepts null.
 */
package com.daldanor.tutor.teacher.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is caught; a RuntimeException from close still propagates.
            closeable.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
