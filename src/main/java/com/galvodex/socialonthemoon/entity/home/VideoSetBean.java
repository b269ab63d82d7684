/*
 * Mutable holder for a set of filter strings, filled through constructors or setters: city,
 * gender, an upper and a lower age bound held as text, a tag and a tag string.
 */
package com.galvodex.socialonthemoon.entity.home;

public class VideoSetBean {
    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * directly without going through the setters.
     */
    String city;
    String gender;
    String bigAge;
    String smallAge;
    String tag;
    String tagStr;

    public VideoSetBean () {

    }

    /**
     * City and tagStr stay null here; the five-argument form below adds tagStr, and city is only
     * ever set through setCity.
     */
    public VideoSetBean (String gender, String bigAge, String smallAge, String tag) {
        this.gender = gender;
        this.bigAge = bigAge;
        this.smallAge = smallAge;
        this.tag = tag;

    }

    public VideoSetBean (String gender, String bigAge, String smallAge, String tag, String tagStr) {
        this.gender = gender;
        this.bigAge = bigAge;
        this.smallAge = smallAge;
        this.tag = tag;
        this.tagStr = tagStr;

    }

    public String getTagStr() {
        return tagStr;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBigAge() {
        return bigAge;
    }

    public void setBigAge(String bigAge) {
        this.bigAge = bigAge;
    }

    public String getSmallAge() {
        return smallAge;
    }

    public void setSmallAge(String smallAge) {
        this.smallAge = smallAge;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
