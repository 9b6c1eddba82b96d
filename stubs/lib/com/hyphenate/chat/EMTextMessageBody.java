// Stand-in for the Hyphenate chat SDK's EMTextMessageBody (the chat service is not rebuilt here).
package com.hyphenate.chat;

/**
 * A text message's content.
 */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
