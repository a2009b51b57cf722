/*
 * Carries the settings for a sub-profile update; every constructor argument has a default, so
 * UpdateSubProfileModel() yields empty strings, false and zero.
 */
package com.daldatro.dovechannel.model

class UpdateSubProfileModel(profName: String="", autoPlay: Boolean=false, imageUrl: String="",isChild:Boolean=false, ageRating:Int=0,newPin:String="") {
    var profName: String = profName
    var autoPlay: Boolean = autoPlay
    var imageUrl: String = imageUrl
    var isChild:Boolean = isChild
    var ageRating:Int=ageRating
    var newPin:String=newPin
}
