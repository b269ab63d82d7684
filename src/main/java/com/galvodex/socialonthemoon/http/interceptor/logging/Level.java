/*
 * Log detail levels; LoggingInterceptor only checks whether the level is NONE.
 */
package com.galvodex.socialonthemoon.http.interceptor.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
