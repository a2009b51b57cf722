/*
 * Declares a CustomTextViewClass subclass built only from a Context, with no behavior of its own.
 */
package com.daldatro.dovechannel.component.CustomTextViewComponent

import android.content.Context

class CustomUnderLineTextView(context: Context) : CustomTextViewClass(context)
