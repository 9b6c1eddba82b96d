// Stand-in for the Hyphenate chat SDK's EMMessageBody (the chat service is not rebuilt here).
package com.hyphenate.chat;

/**
 * The content of a message.
 */
public abstract class EMMessageBody {
}
