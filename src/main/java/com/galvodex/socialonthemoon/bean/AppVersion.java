/*
 * Serializable holder for an app version record: name, server version, force-update flag, download
 * and web links, upgrade notes, timestamps and a deletion flag. Every field is a String, including
 * the flags and times. Serializable lets the whole record be passed through channels such as
 * Intent extras.
 */
package com.galvodex.socialonthemoon.bean;

import java.io.Serializable;

public class AppVersion implements Serializable {
    private String id;
    /** App名称 **/
    private String appName;
    /** 服务器版本号（具体字面） **/
    private String serverVersion;
    /** 是否属于强制更新 **/
    private String laseForce;
    /** 下载地址 **/
    private String downloadUrl;
    /** 扫码下载跳转页面 **/
    private String webUrl;
    /** 更新数据说明 **/
    private String upgradeInfo;
    /** 创建时间 **/
    private String crTime;
    /** 修改时间 **/
    private String lastTime;
    /** 是否逻辑删除 **/
    private String isDel;
    public String getId() {
        return id;
    }
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getAppName() {
        return appName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    /**
     * The version is kept as literal text, so comparing two versions needs parsing; plain string
     * order puts "1.10" before "1.9".
     */
    public String getServerVersion() {
        return serverVersion;
    }
    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }
    /**
     * The force flag is a String, so callers must compare its text rather than test a boolean.
     */
    public String getLaseForce() {
        return laseForce;
    }
    public void setLaseForce(String laseForce) {
        this.laseForce = laseForce;
    }
    public String getWebUrl() {
        return webUrl;
    }
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
    public String getUpgradeInfo() {
        return upgradeInfo;
    }
    public void setUpgradeInfo(String upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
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
    public String getIsDel() {
        return isDel;
    }
    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

}
