/*
 * Lists subtitle formats, each tied to a numeric id; getMessage maps an id back to its format by a
 * linear scan and returns UNKNOWN when no id matches.
 */
package com.daldatro.dovechannel.player.subTitleSupport;

public enum SubtitleType {
    UNKNOWN(-1),
    SRT(1),
    TTML(2),
    STL(3),
    ASS(4),
    SCC(5),
    VTT(6);

    private int messageId;

    SubtitleType(int messageId) {
        this.messageId = messageId;
    }


    public static SubtitleType getMessage(int id) {
        for (SubtitleType msg : SubtitleType.values()) {
            if (msg.getMessageId() == id) {
                return msg;
            }
        }
        return UNKNOWN;
    }

    public int getMessageId() {
        return messageId;
    }
}
