// Stand-in for the Hyphenate chat SDK's EMGroupManager (the chat service is not rebuilt here).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups live on the chat server, which this stand-in lacks, so the user has joined none.
 */
public class EMGroupManager {
    EMGroupManager() {
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return new ArrayList<EMGroup>();
    }
}
