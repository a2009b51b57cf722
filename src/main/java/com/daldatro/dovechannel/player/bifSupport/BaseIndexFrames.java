/*
 * Holds a parsed index-frame file: the frame count from its header plus three lists filled in
 * parallel, where timestamp, offset and image entries at the same position belong together. The
 * getters return the live lists, so FetchBifTask fills them in place with add.
 */
package com.daldatro.dovechannel.player.bifSupport;

import java.util.ArrayList;
import java.util.List;

public class BaseIndexFrames {

    /**
     * Taken from the header, not from list sizes; the parser stores one more timestamp and offset
     * than this count.
     */
    private int count;
    private List<Integer> timestamps = new ArrayList<Integer>();
    private List<Integer> offsets = new ArrayList<Integer>();
    private List<ImageFrame> images = new ArrayList<ImageFrame>();

    public int getCount() {
        return count;
    }

    public List<ImageFrame> getImages() {
        return images;
    }

    public List<Integer> getOffsets() {
        return offsets;
    }

    public List<Integer> getTimestamps() {
        return timestamps;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImages(List<ImageFrame> images) {
        this.images = images;
    }

    public void setOffsets(List<Integer> offsets) {
        this.offsets = offsets;
    }

    public void setTimestamps(List<Integer> timestamps) {
        this.timestamps = timestamps;
    }

    /**
     * Prints every image entry, so the output grows with the number of frames.
     */
    @Override
    public String toString() {
        return "BaseIndexFrames{" +
                "count=" + count + ",\n"+
                " timestamps=" + timestamps + ",\n" +
                " offsets=" + offsets + ",\n" +
                " images=" + images + "}";
    }
}
