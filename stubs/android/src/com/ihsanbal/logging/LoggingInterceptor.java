/*
 * Stand-in for com.ihsanbal.logging.LoggingInterceptor (ihsanbal LoggingInterceptor), which no
 * registry here serves: Builder.setLevel(Level).log(int).build() hands on to okhttp's own
 * HttpLoggingInterceptor, writing each line to android.util.Log at the given priority.
 */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Passes every call to okhttp's HttpLoggingInterceptor, printing through Log at the builder's
 * priority; levels map across by their constant names.
 */
public class LoggingInterceptor implements Interceptor {

    private final HttpLoggingInterceptor delegate;

    private LoggingInterceptor(Builder builder) {
        int priority = builder.priority;
        delegate = new HttpLoggingInterceptor(message -> Log.println(priority, "LoggingI", message));
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(builder.level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private int priority = Log.INFO;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
