/*
 * Accepts a tag and a message and discards both, because log has an empty body.
 */
package com.garvavia.nagezdriver.core.layers;

public class AppLogger {
    public static void log(String tag, String msg) {
    }
}
