// Stand-in for the Hyphenate chat SDK's EMContactManager (the chat service is not rebuilt here).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in chat server keeps no contact lists (the app takes its contacts from its own
 * server), so the user has none.
 */
public class EMContactManager {
    EMContactManager() {
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<String>();
    }
}
