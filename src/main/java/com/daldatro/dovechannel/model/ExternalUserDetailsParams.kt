/*
 * Plain data holder for six non-null values: five strings and the Long view_time.
 */
package com.daldatro.dovechannel.model

data class ExternalUserDetailsParams(
    var token: String,
    var item_id: String,
    var view_time: Long,
    var type: String,
    var series_title: String,
    var device: String,
)
