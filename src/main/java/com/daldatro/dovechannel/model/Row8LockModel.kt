/*
 * Groups a user id, device id and concurrency item id, all non-null; the data class compares and
 * copies by all three.
 */
package com.daldatro.dovechannel.model

data class Row8LockModel(
    var userId: String,
    var deviceId: String,
    var concurrencyItemId: String
)
