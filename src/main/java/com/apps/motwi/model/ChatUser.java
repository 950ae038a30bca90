package com.apps.motwi.model;

import java.io.Serializable;

/**
 * A chat participant as stored in the Firestore "users" collection and carried by a ChatMessage:
 * id, name and avatar, plus the owner / admin flags of a group member list.
 */
public class ChatUser implements Serializable {
    private Long id;
    private String firstName;
    private String lastName;
    private String avatarUrl;
    private Boolean isOwner = false;
    private Boolean isAdmin = false;

    public ChatUser() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    @Override
    public String toString() {
        return "ChatUser{id=" + id + ", firstName=" + firstName + ", lastName=" + lastName
                + ", avatarUrl=" + avatarUrl + "}";
    }
}
