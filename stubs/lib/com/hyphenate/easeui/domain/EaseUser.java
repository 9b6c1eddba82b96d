// Stand-in for EaseUI's EaseUser (the chat UI kit of the chat service, not rebuilt here).
package com.hyphenate.easeui.domain;

/**
 * A chat user, known by its user name; the app reads nothing back from it.
 */
public class EaseUser {
    public EaseUser(String username) {
    }
}
