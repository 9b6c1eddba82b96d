// Stand-in for EaseUI's EaseUser (the chat UI kit of the chat service, not rebuilt here).
package com.hyphenate.easeui.domain;

/**
 * A chat user, known by its user name.
 */
public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
