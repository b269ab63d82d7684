/*
 * Write-only filter: there are setters but no getters, so its values leave only through
 * serialization of the fields. Fields never set stay null, except page, which is a primitive and
 * defaults to 0.
 */
package com.galvodex.socialonthemoon.bean;

/**
 * Filter of the plaza v2 list, sent as the JSON body of selAllBaseV2.
 */
public class ActBaseSearchVo {
    /** 1 = one-to-one date, 2 = party */
    private Integer type;
    private String sex;
    /**
     * Ages are kept as text, so ageMin and ageMax are sent in whatever form the caller gives.
     */
    private String ageMin;
    private String ageMax;
    private String userId;
    /** "" = nationwide */
    private String city;
    private String actTheme;
    /**
     * An int, so a filter built without setPage asks for page 0.
     */
    private int page;

    public void setType(Integer type) {
        this.type = type;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAgeMin(String ageMin) {
        this.ageMin = ageMin;
    }

    public void setAgeMax(String ageMax) {
        this.ageMax = ageMax;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setActTheme(String actTheme) {
        this.actTheme = actTheme;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
