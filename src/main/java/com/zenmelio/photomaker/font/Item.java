/*
 * Record of a named entry whose name is fixed at construction, while count, selected flag, label,
 * offset and length stay writable afterwards.
 */
package com.zenmelio.photomaker.font;

public final class Item
{
    public final String name;
    public int count;
    public boolean selected;
    public String label;
    public int offset;
    public int length;

    public Item(String name, int singleCount, boolean singleSelected, String label, int offset, int length) {
        this.name = name;
        this.count = singleCount;
        this.selected = singleSelected;
        this.label = label;
        this.offset = offset;
        this.length = length;
    }
}
