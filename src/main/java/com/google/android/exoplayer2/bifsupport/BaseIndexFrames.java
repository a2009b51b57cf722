package com.google.android.exoplayer2.bifsupport;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * The trick-play thumbnails of a BIF ("base index frames") file, as BifAdapter lists them: a
 * timestamp in milliseconds and the JPEG bytes of each frame. The file is little-endian: an
 * 8-byte magic number, version, frame count and timestamp multiplier (ms), padded to 64 bytes,
 * then one (timestamp, offset) pair per frame and a closing pair whose offset ends the last image.
 */
class BaseIndexFrames {

    private static final byte[] MAGIC = {(byte) 0x89, 'B', 'I', 'F', 0x0d, 0x0a, 0x1a, 0x0a};

    /** One frame's image. */
    static class Frame {
        private final byte[] images;

        Frame(byte[] images) {
            this.images = images;
        }

        byte[] getImages() {
            return images;
        }
    }

    private final List<Long> timestamps = new ArrayList<>();
    private final List<Frame> images = new ArrayList<>();

    /** Reads a whole BIF file; throws IllegalArgumentException when it is not one. */
    BaseIndexFrames(byte[] bif) {
        ByteBuffer buffer = ByteBuffer.wrap(bif).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < MAGIC.length; i++) {
            if (bif.length < 64 || bif[i] != MAGIC[i]) {
                throw new IllegalArgumentException("not a BIF file");
            }
        }
        int count = buffer.getInt(12);
        int multiplier = buffer.getInt(16) == 0 ? 1000 : buffer.getInt(16);
        for (int i = 0; i < count; i++) {
            int entry = 64 + i * 8;
            int start = buffer.getInt(entry + 4);
            int end = buffer.getInt(entry + 12);
            byte[] image = new byte[end - start];
            System.arraycopy(bif, start, image, 0, image.length);
            timestamps.add((buffer.getInt(entry) & 0xffffffffL) * multiplier);
            images.add(new Frame(image));
        }
    }

    List<Long> getTimestamps() {
        return timestamps;
    }

    List<Frame> getImages() {
        return images;
    }

    int getCount() {
        return timestamps.size();
    }
}
