/*
 * Maps integer ids to subtitle formats, with UNKNOWN holding -1 as the fallback.
 */
package com.google.android.exoplayer2.subtitlesupport;

public enum SubtitleType {
	UNKNOWN(-1),
	SRT(1),
	TTML(2),
	STL(3),
	ASS(4),
	SCC(5),
	VTT(6);

	private int messageId;

	/**
	 * Searches the constants one by one; an id that matches none, including -1, returns UNKNOWN.
	 */
	public static SubtitleType getMessage(int id){
		for ( SubtitleType type : SubtitleType.values() ) {
			if ( type.messageId == id ) {
				return type;
			}
		}
		return UNKNOWN;
	}

	SubtitleType(int messageId){
        this.messageId=messageId;
	}

	public int getMessageId() {
		return messageId;
	}
}
