/*
 * Carries one frame's image as a public byte array that callers set and read directly.
 */
package com.daldatro.dovechannel.player.bifSupport;

/**
 * One image of an index-frame file: the raw JPEG bytes as cut out of the file, decoded only when
 * shown.
 */
public class ImageFrame {

    public byte[] image;
}
