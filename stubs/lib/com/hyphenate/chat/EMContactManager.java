// Stand-in for the Hyphenate chat SDK's EMContactManager (the chat service is not rebuilt here).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the contacts the app adds, in the order added.
 */
public class EMContactManager {
    private final List<String> contacts = new ArrayList<String>();

    EMContactManager() {
    }

    public synchronized void addContact(String username, String reason) throws HyphenateException {
        if (!contacts.contains(username)) {
            contacts.add(username);
        }
    }

    /**
     * A copy of the kept contacts; empty until the app adds one.
     */
    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<String>(contacts);
    }
}
