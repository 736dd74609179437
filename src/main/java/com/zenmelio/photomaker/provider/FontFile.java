package com.zenmelio.photomaker.provider;

/**
 * The font file a FontResult came from.
 */
public final class FontFile {
}
