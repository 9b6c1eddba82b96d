// Stand-in for the Hyphenate chat SDK's HyphenateException (the chat service is not rebuilt here).
package com.hyphenate.exceptions;

/**
 * Thrown by the blocking SDK calls that talk to the chat server.
 */
public class HyphenateException extends Exception {
}
