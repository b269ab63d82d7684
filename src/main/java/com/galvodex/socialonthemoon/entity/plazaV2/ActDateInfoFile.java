package com.galvodex.socialonthemoon.entity.plazaV2;

/**
 * One image of a date or party.
 */
public class ActDateInfoFile {
    private String url;

    public String getUrl() {
        return url;
    }
}
