/*
 * Result variant wrapping an Item array, keeping the reference it is given.
 */
package com.zenmelio.photomaker.font;

public final class ItemsResult implements Result {
   public final Item[] items;

   public ItemsResult(Item[] items) {
      this.items = items;
   }
}
