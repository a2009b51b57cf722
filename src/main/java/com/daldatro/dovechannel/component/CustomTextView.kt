/*
 * An AppCompatTextView with thin setters for text, colour, size, font, gravity and padding. A null
 * size falls back to 18sp and a null font falls back to AppStyle.openSansBold.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.utils.AppStyle

class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                     defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr){

    fun setContentText(txt:String){
        text = txt
    }

    fun setContentTextColor(color:Int){
        setTextColor(color)
    }

    fun setContentTextSize(size:Float?){
        // With a null size the text is 18sp, scaled by the user's font setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size?:18f)
    }

    fun setTextFont(context: Context, fontPath:Int?){
        typeface = ResourcesCompat.getFont(context, fontPath?:AppStyle.openSansBold)
    }

    fun setContentTextAlignment(alignment:Int){
        // Takes a Gravity value such as Gravity.CENTER, not a View text alignment constant.
        gravity = alignment
    }

    fun setPaddingLayout(left:Int, top:Int, right:Int, bottom:Int){
        setPadding(left, top, right, bottom)
    }
}
