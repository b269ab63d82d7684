/*
 * Carries one message string in a field fixed at construction.
 */
package com.galvodex.socialonthemoon.entity;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message){
        this.message = message;
    }
}
