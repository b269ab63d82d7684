package com.galvodex.socialonthemoon.entity.plazaV2;

/**
 * One sign-up to a date. It travels inside the sign-up card's JSON.
 */
public class ActSign {
    private String id;
    private String userId;
    private String actBaseId;
    /** 1 = pending, 3 = agreed, 4 = refused */
    private String state;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
