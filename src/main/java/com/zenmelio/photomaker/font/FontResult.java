/*
 * Immutable Result variant carrying a FontFile together with a style and a size, all fixed in the
 * constructor.
 */
package com.zenmelio.photomaker.font;

import com.zenmelio.photomaker.provider.FontFile;

public final class FontResult implements Result {
   public final FontFile source;
   public final int style;
   public final int size;

   public FontResult(FontFile source, int style, int size) {
      this.source = source;
      this.style = style;
      this.size = size;
   }
}
