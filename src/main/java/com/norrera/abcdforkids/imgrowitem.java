package com.norrera.abcdforkids;

/**
 * One letter of a letter screen: the picture's resource id and its title.
 */
public class imgrowitem {
    int imageId;
    String title;

    public imgrowitem(int imageId, String title) {
        this.imageId = imageId;
        this.title = title;
    }
}
