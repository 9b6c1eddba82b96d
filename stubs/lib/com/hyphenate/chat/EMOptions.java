// Stand-in for the Hyphenate chat SDK's EMOptions (the chat service is not rebuilt here).
package com.hyphenate.chat;

/**
 * Options handed to EMClient.init. The stand-in acts on none: with no chat server no invitation comes.
 */
public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }
}
