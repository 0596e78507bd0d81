/*
 * Stand-in for com.ihsanbal.logging.Level (ihsanbal LoggingInterceptor), which no registry here
 * serves: the log levels that ApiClient chooses from.
 */
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
