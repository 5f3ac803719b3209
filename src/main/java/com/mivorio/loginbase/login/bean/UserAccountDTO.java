/*
 * Account record whose type is fixed in the constructor. uid can only be written and iconurl only
 * read, so iconurl comes from stored JSON. Field names are the JSON keys, so renaming one breaks
 * stored accounts.
 */
package com.mivorio.loginbase.login.bean;

/**
 * A signed-in account as stored (Gson JSON under "account") and sent to the app server; type 1 is
 * Google.
 */
public class UserAccountDTO {
    private int type;
    private String uid;
    private String name;
    private String iconurl;

    public UserAccountDTO(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconurl() {
        return iconurl;
    }
}
