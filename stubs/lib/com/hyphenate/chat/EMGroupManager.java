// Stand-in for the Hyphenate chat SDK's EMGroupManager (the chat service is not rebuilt here).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups live on the chat server, which this stand-in lacks, so the user has joined none.
 */
public class EMGroupManager {
    private final List<EMGroup> groups = new ArrayList<EMGroup>();

    EMGroupManager() {
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return new ArrayList<EMGroup>(groups);
    }

    public synchronized EMGroup getGroup(String groupId) {
        for (EMGroup group : groups) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }
}
