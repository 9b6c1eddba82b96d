// Stand-in for the Hyphenate chat SDK's EMOptions (the chat service is not rebuilt here).
package com.hyphenate.chat;

/**
 * Options handed to EMClient.init; the stand-in has none to act on.
 */
public class EMOptions {
}
