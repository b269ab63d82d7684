/*
 * Mutable record of one entry, holding its content, place, theme, timing, fees, status flags,
 * attached file list and user profile fields such as nickName and headImg, all reached through
 * getter and setter pairs with no logic between them. Flags and counts are boxed Integer, so an
 * unset one reads as null rather than 0. Times, cost and distance stay as unparsed text. No setter
 * checks a value or links one field to another.
 */
package com.galvodex.socialonthemoon.entity.plazaV2;

import java.util.List;

public class ActDateInfo {
    /**
     * Boxed like the other flags: the getter returns null until the field is set, and unboxing
     * that into an int throws NullPointerException.
     */
    private Integer isPartyStart;
    private ActSign actSign;
    private String groupChatName;
    private String id;
    private String userId;
    private Integer type;
    private String content;
    private String city;
    private String area;
    /**
     * actTheme and actThemeId are stored separately; setting one leaves the other unchanged, so
     * callers must keep the text and its id consistent.
     */
    private String actTheme;
    private Integer actThemeId;
    /**
     * This follows the same pairing as the theme: dateGender and dateGenderId are independent, and
     * both are separate from allowJoinGender and the gender field below.
     */
    private String dateGender;
    private Integer dateGenderId;
    private String allowJoinGender;
    /**
     * Time values are kept as strings with no format enforced, so ordering or comparing them
     * depends on the text the caller supplies.
     */
    private String dateStartTime;
    private String dateLength;
    /**
     * cost is text while registerFee and rewardCost are Integer, so arithmetic across them needs a
     * parse and a null check.
     */
    private String cost;
    private String voiceUrl;
    private Integer registerFee;
    private String crTime;
    private String lastTime;
    /**
     * isDel, isTop, isOfficial, isHot, isReward and isOver are plain Integers; no setter limits
     * them to any particular set of values.
     */
    private Integer isDel;
    private Integer readTimes;
    private Integer isTop;
    private Integer registerCount;
    private Integer state;
    private Integer isOfficial;
    private Integer isHot;
    private Integer isReward;
    private Integer rewardCost;
    private Integer isOver;
    private Integer age;
    /**
     * Holds whatever list is passed to the setter, which may be null; no copy is made in either
     * direction.
     */
    private List<ActDateInfoFile> actDateInfoFileList;
    private String nickName;
    private String headImg;
    /**
     * Unlike the Integer flags, this is-prefixed field is a String, so it must be compared as text
     * rather than as a number.
     */
    private String isAuth;
    private String gender;
    private Integer vipGrade;
    private Integer signType;
    /**
     * Distance is stored as given and is not computed here from city or area.
     */
    private String distance;

    public Integer getIsPartyStart() {
        return isPartyStart;
    }

    public void setIsPartyStart(Integer isPartyStart) {
        this.isPartyStart = isPartyStart;
    }

    public ActSign getActSign() {
        return actSign;
    }

    public void setActSign(ActSign actSign) {
        this.actSign = actSign;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns null when type was never set, so a caller that unboxes or switches on it needs a
     * null check first.
     */
    public Integer getType() {
        return type;
    }

    public String getAllowJoinGender() {
        return allowJoinGender;
    }

    public void setAllowJoinGender(String allowJoinGender) {
        this.allowJoinGender = allowJoinGender;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getActTheme() {
        return actTheme;
    }

    public void setActTheme(String actTheme) {
        this.actTheme = actTheme;
    }

    public Integer getActThemeId() {
        return actThemeId;
    }

    public void setActThemeId(Integer actThemeId) {
        this.actThemeId = actThemeId;
    }

    public String getDateGender() {
        return dateGender;
    }

    public void setDateGender(String dateGender) {
        this.dateGender = dateGender;
    }

    public Integer getDateGenderId() {
        return dateGenderId;
    }

    public void setDateGenderId(Integer dateGenderId) {
        this.dateGenderId = dateGenderId;
    }

    public String getDateStartTime() {
        return dateStartTime;
    }

    public void setDateStartTime(String dateStartTime) {
        this.dateStartTime = dateStartTime;
    }

    public String getDateLength() {
        return dateLength;
    }

    public void setDateLength(String dateLength) {
        this.dateLength = dateLength;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public Integer getRegisterFee() {
        return registerFee;
    }

    public void setRegisterFee(Integer registerFee) {
        this.registerFee = registerFee;
    }

    public String getCrTime() {
        return crTime;
    }

    public void setCrTime(String crTime) {
        this.crTime = crTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public Integer getIsDel() {
        return isDel;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public Integer getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(Integer readTimes) {
        this.readTimes = readTimes;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer getRegisterCount() {
        return registerCount;
    }

    public void setRegisterCount(Integer registerCount) {
        this.registerCount = registerCount;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(Integer isOfficial) {
        this.isOfficial = isOfficial;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public Integer getIsReward() {
        return isReward;
    }

    public void setIsReward(Integer isReward) {
        this.isReward = isReward;
    }

    public Integer getRewardCost() {
        return rewardCost;
    }

    public void setRewardCost(Integer rewardCost) {
        this.rewardCost = rewardCost;
    }

    public Integer getIsOver() {
        return isOver;
    }

    public void setIsOver(Integer isOver) {
        this.isOver = isOver;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<ActDateInfoFile> getActDateInfoFileList() {
        return actDateInfoFileList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible through the getter.
     */
    public void setActDateInfoFileList(List<ActDateInfoFile> actDateInfoFileList) {
        this.actDateInfoFileList = actDateInfoFileList;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * vipGrade and signType are boxed too, so an unset grade reads as null, not zero.
     */
    public Integer getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(Integer vipGrade) {
        this.vipGrade = vipGrade;
    }

    public Integer getSignType() {
        return signType;
    }

    public void setSignType(Integer signType) {
        this.signType = signType;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Accepts any string, including null or empty, with no check.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }
}
