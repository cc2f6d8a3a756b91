// Stand-in for the chat and video-call SDK: keeps state in memory and does no networking.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
