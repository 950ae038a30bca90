/*
 * Holds one chat message in a shape Firestore can map, plus display-only state that is marked
 * @Exclude and so never written to the store. Its two derived values are set as side effects of
 * setters: setSenderID sorts the message into a view-type code by comparing the sender with the
 * signed-in user's id, and setDate fills three formatted time strings. The six-argument
 * constructor assigns senderID and date directly, so messageType and the time strings stay at
 * their defaults until those setters run. sourceID is read from shared preferences when each
 * instance is built, before any constructor body or setter runs.
 */
package com.apps.motwi.model;

import android.text.format.DateUtils;
import android.util.Log;

import com.apps.motwi.utility.SharedPreferenceManager;
import com.apps.motwi.utility.UtilsJva;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.ServerTimestamp;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChatMessage implements Serializable {
    /**
     * View-type codes that setSenderID stores in messageType: 1 for the signed-in user's own
     * messages, 2 for everyone else, and 3 for info messages whose sender id is -1.
     */
    @Exclude
    public static final int RIGHT_MSG_IMG = 1;
    @Exclude
    public static final int LEFT_MSG_IMG = 2;
    @Exclude
    public static final int INFO_MSG_IMG = 3;

    private String id;
    private Long senderID;
    private String text;
    @Exclude
    private String type;
    @Exclude
    private String imageURL;
    /**
     * When this is null at write time, Firestore fills it with the server's time.
     */
    @ServerTimestamp
    private Date date;
    @Exclude
    private ChatUser chatUser;
    @Exclude
    private String threadDocId;
    @Exclude
    private int messageType;
    @Exclude
    private Boolean alreadyRead;
    @Exclude
    private String groupName;
    @Exclude
    private String groupUrl;
    /**
     * Defaults to false, so getGroup returns false rather than null until setGroup is called.
     */
    @Exclude
    private Boolean isGroup = false;
    @Exclude
    public Boolean hasUnread = false;
    @Exclude
    private BaseMessageNew baseMessage;
    public Date deletedOn;
    @Exclude
    private String deviceInfo;
    @Exclude
    private Long deviceIMIE;
    @Exclude
    private String shortName;
    @Exclude
    private String version;
    @Exclude
    private String strTimeStamp;
    @Exclude
    private String strMsgTimeStamp;
    @Exclude
    private String strDateStamp;
    @Exclude
    private String baseMessageType;
    private String MainThredid;
    /**
     * Starts as an empty map, so getSeenBy returns null only after setSeenBy(null).
     */
    private HashMap<String, Date> seenBy = new HashMap<>();
    // View visibility value, 8 = GONE
    @Exclude
    private int hasDateVisible = 8;
    @Exclude
    private Date lastDeleteDate;
    public String userInfo;
    private Long userID;
    private List<Long> adminIDs;
    private Long createdBy;

    /**
     * Firestore's object mapping needs a public no-argument constructor.
     */
    public ChatMessage() {
    }


    /**
     * Assigns fields directly instead of calling setSenderID and setDate, so messageType stays 0
     * and strTimeStamp, strDateStamp and strMsgTimeStamp stay null.
     */
    public ChatMessage(String id, Long senderID, String text, String type, Date createdOn, String url) {
        this.id = id;
        this.senderID = senderID;
        this.text = text;
        this.type = type;
        this.date = createdOn;
        this.imageURL = url;

    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public List<Long> getAdminIDs() {
        return adminIDs;
    }

    public void setAdminIDs(List<Long> adminIDs) {
        this.adminIDs = adminIDs;
    }

    public String getBaseMessageType() {
        return baseMessageType;
    }

    public void setBaseMessageType(String baseMessageType) {
        this.baseMessageType = baseMessageType;
    }

    public String getMainThredid() {
        return MainThredid;
    }

    public void setMainThredid(String mainThredid) {
        MainThredid = mainThredid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Boolean getGroup() {
        return isGroup;
    }

    public void setGroup(Boolean group) {
        isGroup = group;
    }

    /**
     * Returns the public hasUnread field, which starts as false.
     */
    public Boolean hasUnread() {
        return hasUnread;
    }

    public void sethasUnread(Boolean hasUnread) {
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    @Override
    public String toString() {
        // Includes sourceID and the derived display strings, which helps check how setSenderID and
        // setDate classified the message; the group fields are left out.
        return "ChatMessage{" +
                "strTimeStamp='" + strTimeStamp + '\'' +
                ", strMsgTimeStamp='" + strMsgTimeStamp + '\'' +
                ", strDateStamp='" + strDateStamp + '\'' +
                ", hasDateVisible=" + hasDateVisible +
                ", id='" + id + '\'' +
                ", sourceID='" + sourceID + '\'' +
                ", senderID=" + senderID +
                ", text='" + text + '\'' +
                ", deviceImei='" + deviceIMIE + '\'' +
                ", deviceName='" + deviceInfo + '\'' +
                ", type='" + type + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", date=" + date +
                ", chatUser=" + chatUser +
                ", threadDocId='" + threadDocId + '\'' +
                ", messageType=" + messageType +
                ", seenBy=" + seenBy +
                ", lastDeleteDate=" + lastDeleteDate +
                '}';
    }

    @Exclude
    public String getStrMsgTimeStamp() {
        return strMsgTimeStamp;
    }

    @Exclude
    public void setStrMsgTimeStamp(String strMsgTimeStamp) {
        this.strMsgTimeStamp = strMsgTimeStamp;
    }

    @Exclude
    public String getStrTimeStamp() {
        return strTimeStamp;
    }

    @Exclude
    public void setStrTimeStamp(String strTimeStamp) {
        this.strTimeStamp = strTimeStamp;
    }

    @Exclude
    public String getStrDateStamp() {
        return strDateStamp;
    }

    @Exclude
    public void setStrDateStamp(String strDateStamp) {
        this.strDateStamp = strDateStamp;
    }

    @Exclude
    public int getHasDateVisible() {
        return hasDateVisible;
    }

    @Exclude
    public void setHasDateVisible(int hasDateVisible) {
        this.hasDateVisible = hasDateVisible;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // id of the signed-in user, used to tell own messages from others
    String sourceID = SharedPreferenceManager.INSTANCE.read("userId", "");

    public Long getSenderID() {
        return senderID;
    }

    /**
     * Stores the sender and picks messageType. With sourceID "42", sender 42 gives RIGHT_MSG_IMG,
     * sender -1 gives INFO_MSG_IMG, and sender 7 gives LEFT_MSG_IMG. A null sender becomes the
     * string "null" and so falls to LEFT_MSG_IMG.
     */
    public void setSenderID(Long senderID) {
        Log.d("userid", sourceID);
        this.senderID = senderID;
        // Both sides are turned into strings because sourceID is a String and senderID is a Long;
        // the own-message check runs first, so it wins if sourceID were itself "-1".
        if (String.valueOf(senderID).equalsIgnoreCase(String.valueOf(sourceID))) {
            this.messageType = RIGHT_MSG_IMG;
        } else if (String.valueOf(senderID).equalsIgnoreCase("-1")) {
            this.messageType = INFO_MSG_IMG;
        } else {
            this.messageType = LEFT_MSG_IMG;
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Besides strTimeStamp, the call below also sets strDateStamp and strMsgTimeStamp as side
     * effects.
     */
    public void setDate(Date date) {
        this.date = date;
        this.strTimeStamp = timestampToTimeString(date);
    }

    @Exclude
    public String getThreadDocId() {
        return threadDocId;
    }

    @Exclude
    public void setThreadDocId(String threadDocId) {
        this.threadDocId = threadDocId;
    }

    @Exclude
    public ChatUser getChatUser() {
        return chatUser;
    }

    @Exclude
    public void setChatUser(ChatUser chatUser) {
        this.chatUser = chatUser;
    }

    @Exclude
    public int getMessageType() {
        return messageType;
    }

    @Exclude
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Returns the time as "hh:mm a", for example "02:05 PM" for 14:05. It also writes strDateStamp
     * as the full date and writes strMsgTimeStamp in a form that depends on how recent the date
     * is. Patterns use the device's default locale and time zone.
     */
    @Exclude
    public String timestampToTimeString(Date timestamp) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd  MMM yyyy");
            SimpleDateFormat sdfCurYear = new SimpleDateFormat("dd MMM ");
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat sdfDay = new SimpleDateFormat("EEE hh:mm a");

            // Guards only the full-date strings; the recency checks below read the date field, not
            // this parameter.
            if (timestamp != null) {
                this.strDateStamp = simpleDateFormat.format(timestamp);
                strMsgTimeStamp = simpleDateFormat.format(timestamp);
            }
            // The order matters because today also falls in the current week and year: today gives
            // "02:05 PM", earlier this week gives "Mon 02:05 PM", earlier this year gives "03 Mar
            // ", and any older date gives the full date. If date is null, this line throws, the
            // catch prints the trace, and the method returns "".
            if (DateUtils.isToday(date.getTime())) {
                strMsgTimeStamp = sdf.format(timestamp);
            } else if (UtilsJva.isDateInCurrentWeek(date)) {
                strMsgTimeStamp = sdfDay.format(timestamp);
            } else if (UtilsJva.isDateInCurrentyear(date)) {
                strMsgTimeStamp = sdfCurYear.format(timestamp);
            } else {
                strMsgTimeStamp = simpleDateFormat.format(timestamp);
            }
            // Whichever branch ran, the return value is the time of day only.
            return sdf.format(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public Date getLastDeleteDate() {
        return lastDeleteDate;
    }

    public void setLastDeleteDate(Date lastDeleteDate) {
        this.lastDeleteDate = lastDeleteDate;
    }

    /**
     * Returns the held map itself, so changes made by the caller show up in this message.
     */
    public HashMap<String, Date> getSeenBy() {
        return seenBy;
    }

    public void setBaseMessage(BaseMessageNew baseMessage) {
        this.baseMessage = baseMessage;
    }

    public BaseMessageNew getBaseMessage() {
        return baseMessage;
    }

    public void setSeenBy(HashMap<String, Date> seenBy) {
        this.seenBy = seenBy;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }
}
