/*
 * Parsing states for the promo feed parser: feed root, channel, item and content.
 */
package com.daldatro.works.abox.parser;

enum TagAllPromo {
	RSS, CHANNEL, ITEM, CONTENT
}
