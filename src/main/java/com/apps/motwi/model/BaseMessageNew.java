/*
 * A plain Serializable holder with a no-argument constructor and one getter and setter pair per
 * field. Every field starts null and stays null until its setter is called, so a reader must
 * handle null for any of them. Unboxing a null Long such as senderID, userID or deviceIMIE into a
 * long throws a NullPointerException.
 */
package com.apps.motwi.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The message a chat message replies to or forwards, kept inside it ("reply" / "forward"): who
 * sent it, its type and text or picture, and for a shared location the device it shows.
 */
public class BaseMessageNew implements Serializable {
    private String id;
    /**
     * Boxed Long rather than long, so "not set" can be told apart from zero.
     */
    private Long senderID;
    private String senderName;
    private Long userID;
    private String type;
    private String text;
    private String imageURL;
    private String userInfo;
    private String deviceInfo;
    /**
     * Named deviceIMIE as it stands; getter and setter keep the same spelling, so a renamed field
     * would no longer pair with them.
     */
    private Long deviceIMIE;
    private String version;
    private Date date;

    public BaseMessageNew() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getSenderID() {
        return senderID;
    }

    public void setSenderID(Long senderID) {
        this.senderID = senderID;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public Long getDeviceIMIE() {
        return deviceIMIE;
    }

    public void setDeviceIMIE(Long deviceIMIE) {
        this.deviceIMIE = deviceIMIE;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Keeps the caller's Date object itself, and getDate hands the same object back, so changing
     * that Date later also changes this message.
     */
    public void setDate(Date date) {
        this.date = date;
    }
}
