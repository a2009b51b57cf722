/*
 * Maps the app's Open Sans weights to font resource ids, which Java callers read as static fields;
 * the two getters return the same ids as the bold and semibold fields.
 */
package com.daldatro.dovechannel.utils

import com.daldatro.dovechannel.R

/**
 * Font resources the views pass to ResourcesCompat.getFont. Java callers read the fields, and the
 * two getters serve the callers that use the accessor form.
 */
object AppStyle {
    @JvmField val openSans = R.font.open_sans
    @JvmField val openSansBold = R.font.open_sans_bold
    @JvmField val openSansMedium = R.font.open_sans_medium
    @JvmField val openSansRegular = R.font.open_sans_regular
    @JvmField val openSansSemiBold = R.font.open_sans_semibold

    fun getOpenSansBold(): Int = openSansBold
    fun getOpenSansSemiBold(): Int = openSansSemiBold
}
