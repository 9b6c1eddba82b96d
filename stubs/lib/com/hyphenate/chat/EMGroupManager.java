// Stand-in for the Hyphenate chat SDK's EMGroupManager (the chat service is not rebuilt here).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups the logged-in user belongs to, as the chat server holds them.
 */
public class EMGroupManager {
    EMGroupManager() {
    }

    /**
     * Blocks while the server answers.
     */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        JSONArray list = EMClient.getInstance().post("groups").optJSONArray("groups");
        List<EMGroup> groups = new ArrayList<EMGroup>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject group = list.optJSONObject(i);
            groups.add(new EMGroup(group.optString("groupid"), group.optString("groupname")));
        }
        return groups;
    }

    /**
     * The joined group with this id, read from the server (blocking), or null when there is none
     * or the server can't be read.
     */
    public EMGroup getGroup(String groupId) {
        try {
            for (EMGroup group : getJoinedGroupsFromServer()) {
                if (group.getGroupId().equals(groupId)) {
                    return group;
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        return null;
    }
}
