/*
 * Maps a chat thread document in Firestore: its id, a server-filled creation time, a type and a
 * map of users. The meta map, the deletion request date and the message-after-delete flag are
 * marked @Exclude. They live only on the object and are not stored through Firestore's mapping,
 * even when passed to the five-argument constructor.
 */
package com.apps.motwi.model;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.HashMap;

public class ChatThreads {

    private String id;
    /**
     * Left null, this is filled with the server's time when the document is written.
     */
    @ServerTimestamp
    private Date createdOn;
    private String type;
    private HashMap<String, Object> users;
    @Exclude
    private HashMap<String, Object> meta;
    /**
     * Starts as null until setDateDeleteReq is called.
     */
    @Exclude
    private Date dateDeleteReq = null;

    public Date getDateDeleteReq() {
        return dateDeleteReq;
    }
    public void setDateDeleteReq(Date dateDeleteReq) {
        this.dateDeleteReq = dateDeleteReq;
    }
    /**
     * A primitive, so it reads false until set.
     */
    @Exclude
    private boolean isMessageAfterDelete ;

    public boolean isMessageAfterDelete() {
        return isMessageAfterDelete;
    }

    public void setMessageAfterDelete(boolean messageAfterDelete) {
        isMessageAfterDelete = messageAfterDelete;
    }

    /**
     * Firestore's object mapping needs a public no-argument constructor.
     */
    public ChatThreads() {
    }


    public ChatThreads(String id, Date createdOn, String type, HashMap<String, Object> users) {
        this.id = id;
        this.createdOn = createdOn;
        this.type = type;
        this.users = users;

    }


    /**
     * Same as the four-argument form, but also keeps meta, which is excluded from Firestore
     * mapping.
     */
    public ChatThreads(String id, Date createdOn, String type, HashMap<String, Object> users, HashMap<String, Object> meta) {
        this.id = id;
        this.createdOn = createdOn;
        this.type = type;
        this.users = users;
        this.meta = meta;

    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HashMap<String, Object> getUsers() {
        return users;
    }

    public HashMap<String, Object> getMeta() {
        return meta;
    }

    public void setUsers(HashMap<String, Object> user) {
        this.users = user;
    }

    public void setMeta(HashMap<String, Object> meta) {
        this.meta = meta;
    }


}
