/*
 * StringBuilder's constructor reads the length of text, so a null argument throws
 * NullPointerException.
 */
package com.zenmelio.photomaker.helper;

/**
 * Starts a StringBuilder with the given text.
 */
public final class StringHelper {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
