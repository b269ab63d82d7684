/*
 * Interceptor that copies a fixed set of headers onto every request and, when enabled, logs one
 * line before the call and one after it. All settings live in the Builder, which the interceptor
 * keeps by reference rather than copying, so headers added to that builder after build() still
 * reach later requests. Logging runs only when loggable is true and the level is not NONE; HEADERS
 * and BODY log the same single lines as BASIC.
 */
package com.galvodex.socialonthemoon.http.interceptor.logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上公共请求头，loggable 时打印请求和响应
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any value of the same name already on the request, so a configured
        // header overrides one the caller set.
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            requestBuilder.header(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        boolean log = builder.loggable && builder.level != Level.NONE;
        if (log) {
            Log.println(builder.logLevel, builder.requestTag, request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        if (log) {
            Log.println(builder.logLevel, builder.responseTag, response.code() + " " + request.url());
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        /**
         * Because BASIC is the default level, calling loggable(true) alone is enough to turn
         * logging on.
         */
        private Level level = Level.BASIC;
        private int logLevel = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // A null value is stored as an empty string, so the header is still sent, but with no
            // value.
            headers.put(name, value == null ? "" : value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
