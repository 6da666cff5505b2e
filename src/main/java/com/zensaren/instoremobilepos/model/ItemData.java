package com.zensaren.instoremobilepos.model;

/**
 * One entry of a spinner that shows an image for a text.
 */
public class ItemData {
    String text;
    int imageId;

    public ItemData(String text, int imageId) {
        this.text = text;
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
