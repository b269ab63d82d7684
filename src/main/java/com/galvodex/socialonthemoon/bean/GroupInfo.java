package com.galvodex.socialonthemoon.bean;

/**
 * Answer of findGroupNameById: the group chat's name and picture for the IM group info provider.
 */
public class GroupInfo {
    private String id;
    private String groupName;
    private String headImg;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHeadImg() {
        return headImg;
    }
}
