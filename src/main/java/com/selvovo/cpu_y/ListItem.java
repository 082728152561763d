/*
 * A plain record for one list row: type picks the layout, name and description fill its text, and
 * imageNumber picks a logo.
 */
package com.selvovo.cpu_y;

public class ListItem {

    public static final int TYPE_ITEM_A     = 0;
    public static final int TYPE_ITEM_B     = 1;
    public static final int TYPE_ITEM_C     = 2;
    public static final int TYPE_ITEM_D     = 3;
    
    public static final int TYPE_MAX_COUNT  = TYPE_ITEM_D + 1;

    public int type;
    public String description;
    public String name;
    public int id;
    public int imageNumber;

    ListItem(String name, String value) {
        this.name = name;
        this.description = value;
        // -1 leaves the item without a lookup id.
        this.id = -1;
        this.imageNumber = 0;
        this.type = TYPE_ITEM_A;
    }

}
