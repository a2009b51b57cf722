/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.daldatro.dovechannel.player.subTitleSupport

class Region
