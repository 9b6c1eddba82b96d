// Stand-in for the Hyphenate chat SDK's EMGroup (the chat service is not rebuilt here).
package com.hyphenate.chat;

/**
 * A chat group: its id and name.
 */
public class EMGroup {
    private final String groupId;
    private final String groupName;

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
