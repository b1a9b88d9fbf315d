/*
 * A serializable user with an id and a name; UserDB saves it as a table row keyed by userId and
 * rebuilds it through the setters.
 */
package com.yunqing.model.bean.user;

import java.io.Serializable;

public class User implements Serializable {
    private String userId;
    private String username;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
