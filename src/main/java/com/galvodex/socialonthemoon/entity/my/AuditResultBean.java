package com.galvodex.socialonthemoon.entity.my;

/**
 * A certification audit: state "0" none, "1" passed, "2" failed, "3" pending.
 */
public class AuditResultBean {
    private String state;

    public String getState() {
        return state;
    }
}
