/*
 * Plain holder for a menu entry's names, type, icon and toggle flag.
 */
package com.daldatro.dovechannel.model

class EditProfileMenuModel(var name:String,val uname:String,var type:String,var icon:Int,var isToggleOn:Boolean = false) {
}
