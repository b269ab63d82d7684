package com.galvodex.socialonthemoon.entity;

/**
 * A style or interest label of a user.
 */
public class TagBean {
    private String name;

    public String getName() {
        return name;
    }
}
