/*
 * Callback receiving the string of a picked list item.
 */
package com.daldatro.dovechannel.adapter

interface OnItemSelected {
    fun getSelectedItem(item: String)
}
