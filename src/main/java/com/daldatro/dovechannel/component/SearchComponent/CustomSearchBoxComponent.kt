/*
 * Builds an outlined search field: a RelativeLayout with an icon on the left and a single-line
 * EditText to its right. Callers style both views after construction, and must call
 * setSearchImageDrawable before setInputBox because the input box anchors itself to the id the
 * icon receives there. Edits reach the caller through the callback given to
 * setAddTextChangedListener, and clearText goes through that same path.
 */
package com.daldatro.dovechannel.component.SearchComponent

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.dpToPx

class CustomSearchBoxComponent(context: Context, layoutHeight: Int) : RelativeLayout(context) {
    private var editText: EditText
    private var imageView: ImageView
    init {
        editText = EditText(context)
        imageView = ImageView(context)
        // Uses LinearLayout params, so the component expects a LinearLayout parent; only the
        // height is converted from dp, while the width fills the parent.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPx(context, layoutHeight)
        )
        // Lets the container take focus, so focus can move off the EditText and trigger its
        // keyboard-hiding listener.
        isFocusableInTouchMode = true
        addView(imageView)
        addView(editText)
        applyButtonShape()

    }
    private fun applyButtonShape() {
        val shapeDrawable = GradientDrawable()
        shapeDrawable.shape = GradientDrawable.RECTANGLE
        shapeDrawable.setColor(ContextCompat.getColor(context, R.color.transparent))
        // Stroke width and corner radius are raw pixels, not dp.
        shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.appBrown))
        shapeDrawable.cornerRadius = 15F
        background = shapeDrawable

    }
    /**
     * Setting the text fires the text watcher, so the empty-text rule in afterTextChanged decides
     * whether the callback runs.
     */
    fun clearText(){
        editText.setText("")
    }
    fun setInputBox(txtColor:Int,hintColor:Int,hintTxt:String){
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // Anchors to whatever imageView.id is now; the id is generated only in
        // setSearchImageDrawable, so that must run first.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.id)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        // Margins here and in setSearchImageDrawable are raw pixels, unlike the icon size, which
        // goes through dpToPx.
        layoutParams.setMargins(15, 5, 5, 5)
        editText.apply {
            setTextColor(txtColor)
            setHintTextColor(hintColor)
            hint = hintTxt
            textSize = 18F
            typeface = ResourcesCompat.getFont(context, R.font.open_sans_medium)
            background = ColorDrawable(Color.TRANSPARENT)
            this.layoutParams = layoutParams
            setSingleLine(true)
            // Hide the soft keyboard once the search box loses focus
            setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    val inputMethodManager = this@CustomSearchBoxComponent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }

    fun setSearchImageDrawable(drawable: Int,widthParam:Int,heightParam:Int){
        val layoutParams = RelativeLayout.LayoutParams(dpToPx(context, widthParam), dpToPx(context, heightParam))
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.setMargins(20, 5, 5, 5)
        imageView.apply {
            setImageResource(drawable)
            // SRC_IN recolors every opaque pixel of the icon with appBlack, whatever colors the
            // drawable has.
            setColorFilter(ContextCompat.getColor(context, R.color.appBlack), PorterDuff.Mode.SRC_IN)
            this.layoutParams = layoutParams
            id = View.generateViewId()
        }
    }
    fun setAddTextChangedListener(myCallback: (String) -> Unit){
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun afterTextChanged(p0: Editable?) {
                val searchKey=p0.toString()
                // Any non-empty text reaches the callback; empty text reaches it only while
                // AppUtils.searchMessage is also empty. Example: typing "ab" calls back with "a"
                // and then "ab"; deleting back to an empty field calls back with "a" and then with
                // "" only if searchMessage is empty.
                if(searchKey != "" || AppUtils.searchMessage== ""){
                    myCallback.invoke(p0.toString())
                }
            }
        })

    }

}
