/*
 * Bundles a user name and password pair with no behaviour of its own.
 */
package com.daldatro.dovechannel.model

data class UserDetailsRow8Params(
    var user_name: String,
    var user_pass: String,
) {

}
