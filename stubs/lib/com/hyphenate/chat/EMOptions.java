// Stand-in for the Hyphenate chat SDK's EMOptions (the chat service is not rebuilt here).
package com.hyphenate.chat;

/**
 * Options handed to EMClient.init. The stand-in keeps them but acts on none.
 */
public class EMOptions {
    private boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
