/*
 * Empty marker interface that FontResult and ItemsResult implement, so either can be passed as a
 * Result.
 */
package com.zenmelio.photomaker.font;

public interface Result {}
