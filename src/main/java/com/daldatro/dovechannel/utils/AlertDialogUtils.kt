/*
 * Builds a custom-layout AlertDialog from options collected through a fluent builder, and shows it
 * at once. Each setter stores one value in a Builder field and returns the same Builder, so calls
 * chain in any order, and no view is touched until build(). build() inflates the layout and reads
 * those fields to set visibility, load the image, size it with two guidelines, recolour text and
 * wire click handlers. Each handler runs its listener and then dismisses the dialog.
 */
package com.daldatro.dovechannel.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.bumptech.glide.Glide
import com.daldatro.dovechannel.R

import java.io.File

class AlertDialogUtils {


    /**
     * Callback run when a dialog button is tapped; the dialog dismisses itself right after OnClick
     * returns.
     */
    interface AlertDialogListener {
        fun OnClick()
    }

    class Builder(
        private val context: Context
    ) {
        private var title: String? = null
        private var message: String? = null
        private var positiveBtnText: String? = null
        private var negativeBtnText: String? = null
        private var customBtnText: String? = null
        private var positiveListener: AlertDialogListener? = null
        private var negativeListener: AlertDialogListener? = null
        /**
         * When true, build() shows the single-button row instead of the two-button row; its text
         * comes from customBtnText and its tap goes to positiveListener.
         */
        private var singleBtnShow = false
        /**
         * The colour fields use 0 to mean "not set": build() applies a colour only when it is
         * non-zero, and otherwise the layout's own colour stays.
         */
        private var titleTextColor = 0
        private var messageTextColor = 0
        private var buttonTextColor = 0
        /**
         * Picks the image source build() uses: 0, the default, hides the image; otherwise it holds
         * the URL, DEVICE or RESOURCE code set by a setImage overload.
         */
        private var imageType = 0
        private var imageResourceId = 0
        private var imageFile: File? = null
        private var imageUrl: String? = null
        /**
         * Width of the image, as a percent of the dialog, placed between two guidelines; at 100 or
         * more the guidelines keep their layout positions.
         */
        private var imagePercent = 40
        private var cancelOnTouchOutside = true
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setPositiveBtnText(positiveBtnText: String?): Builder {
            this.positiveBtnText = positiveBtnText
            return this
        }

        fun setNegativeBtnText(negativeBtnText: String?): Builder {
            this.negativeBtnText = negativeBtnText
            return this
        }

        fun OnPositiveClicked(positiveListener: AlertDialogListener?): Builder {
            this.positiveListener = positiveListener
            return this
        }

        fun OnNegativeClicked(negativeListener: AlertDialogListener?): Builder {
            this.negativeListener = negativeListener
            return this
        }

        fun setTitleTextColor(titleTextColor: Int): Builder {
            this.titleTextColor = titleTextColor
            return this
        }

        fun setMessageTextColor(messageTextColor: Int): Builder {
            this.messageTextColor = messageTextColor
            return this
        }

        fun setButtonTextColor(buttonTextColor: Int): Builder {
            this.buttonTextColor = buttonTextColor
            return this
        }

        /**
         * Each setImage overload records its source and overwrites imageType, so the last overload
         * called decides the image; sources stored by earlier calls stay in their fields but are
         * not read.
         */
        fun setImage(imageResourceId: Int, imagePercent: Int): Builder {
            this.imageResourceId = imageResourceId
            this.imagePercent = imagePercent
            imageType = RESOURCE
            return this
        }

        fun setImage(imageFile: File?, imagePercent: Int): Builder {
            this.imageFile = imageFile
            this.imagePercent = imagePercent
            imageType = DEVICE
            return this
        }

        fun setImage(imageUrl: String?, imagePercent: Int): Builder {
            this.imageUrl = imageUrl
            this.imagePercent = imagePercent
            imageType = URL
            return this
        }

        fun setCancelableOnTouchOutside(cancelOnTouchOutside: Boolean): Builder {
            this.cancelOnTouchOutside = cancelOnTouchOutside
            return this
        }

        fun setSingleBtnShow(showSingleBtn: Boolean): Builder {
            singleBtnShow = showSingleBtn
            return this
        }

        fun setCustomButtonText(customBtnText: String?): Builder {
            this.customBtnText = customBtnText
            return this
        }

        /**
         * Returns nothing: the dialog is created, configured and shown in one call, so callers get
         * no reference to it.
         */
        fun build() {
            val dialog = AlertDialog.Builder(context).create()
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)

            val dialogLayout =
                LayoutInflater.from(context).inflate(R.layout.alert_dialog_layout, null)
            dialog.setView(dialogLayout)

            // A strong dim of 0.9 goes behind the dialog, and a transparent window background
            // leaves only the inflated layout's own shapes visible.
            if (dialog.window != null) {
                dialog.window!!.setDimAmount(0.9f)
            }
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // Drops the window's title area so the layout's own title view is the only heading.
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)

            // initialize view contents/theme
            val tvTitle = dialogLayout.findViewById<TextView>(R.id.txt_alert_title)
            val tvMessage = dialogLayout.findViewById<TextView>(R.id.txt_alert_message)
            val ivImage = dialogLayout.findViewById<ImageView>(R.id.alert_image)
            val tvNegative = dialogLayout.findViewById<TextView>(R.id.alert_cancel_text)
            val tvPositive =
                dialogLayout.findViewById<TextView>(R.id.alert_confirm_text)
            val tvCancelView = dialogLayout.findViewById<View>(R.id.view_cancel)
            val tvConfirmView = dialogLayout.findViewById<View>(R.id.view_confirm)
            val dividerView = dialogLayout.findViewById<View>(R.id.alert_divider)
            val guideLeft =
                dialogLayout.findViewById<Guideline>(R.id.gl_andex_alert_dialog_layout_image_left)
            val guideRight =
                dialogLayout.findViewById<Guideline>(R.id.gl_andex_alert_dialog_layout_image_right)

            val titleButton = dialogLayout.findViewById<RelativeLayout>(R.id.rl_button)
            val title_text = dialogLayout.findViewById<TextView>(R.id.txt_btn)
            val ll_btn = dialogLayout.findViewById<ConstraintLayout>(R.id.ll_btn)

            // The two button rows exclude each other: either the default two-button row, or with
            // singleBtnShow a single button whose tap runs the positive listener, if any, and
            // dismisses.
            if (!singleBtnShow) {
                ll_btn.visibility = View.VISIBLE
                titleButton.visibility = View.GONE
            } else {
                ll_btn.visibility = View.GONE
                titleButton.visibility = View.VISIBLE
                titleButton.setOnClickListener {
                    positiveListener?.OnClick()
                    dialog.dismiss()
                }
            }


            // A null title or message hides its view entirely; an empty string still leaves the
            // view visible.
            if (title != null) {
                tvTitle.text = title
            } else {
                tvTitle.visibility = View.GONE
            }
            if (message != null) {
                tvMessage.text = message
            } else {
                tvMessage.visibility = View.GONE
            }

            // URL and file images load through Glide, which shows the placeholder drawable until
            // the load completes; a resource image is set directly; with no setImage call the
            // image view is hidden.
            if (imageType == URL) {
                Glide.with(context).load(Uri.parse(imageUrl))
                    .placeholder(R.drawable.no_thum_portrait)
                    .into(ivImage)
            } else if (imageType == DEVICE) {
                Glide.with(context).load(Uri.fromFile(imageFile))
                    .placeholder(R.drawable.no_thum_portrait)
                    .into(ivImage)
            } else if (imageType == RESOURCE) {
                ivImage.setImageResource(imageResourceId)
            } else {
                ivImage.visibility = View.GONE
            }
            // Centres the image by placing the guidelines symmetrically: for imagePercent 40, each
            // side gets (100 - 40) / 2 = 30, so the left guideline sits at 0.30 and the right at
            // (30 + 40) / 100 = 0.70 of the width.
            if (imagePercent < 100) {
                val imagePercentSide =
                    (100 - imagePercent).toFloat() / 2
                var params =
                    guideLeft.layoutParams as ConstraintLayout.LayoutParams
                params.guidePercent = imagePercentSide / 100
                guideLeft.layoutParams = params
                params = guideRight.layoutParams as ConstraintLayout.LayoutParams
                params.guidePercent = (imagePercentSide + imagePercent) / 100
                guideRight.layoutParams = params
            }
            if (titleTextColor != 0) {
                tvTitle.setTextColor(titleTextColor)
            }
            if (messageTextColor != 0) {
                tvMessage.setTextColor(messageTextColor)
            }
            // The button colour goes to both the confirm and the cancel texts, not to the
            // single-button text.
            if (buttonTextColor != 0) {
                tvPositive.setTextColor(buttonTextColor)
                tvNegative.setTextColor(buttonTextColor)
            }
            // A null button text keeps whatever text the layout defines.
            if (positiveBtnText != null) {
                tvPositive.text = positiveBtnText
            }
            if (negativeBtnText != null) {
                tvNegative.text = negativeBtnText
            }
            if (customBtnText != null) {
                title_text.text = customBtnText
            }
            // Each tap area appears only when its listener is set; its handler calls the listener
            // first, then dismisses.
            if (positiveListener != null) {
                tvConfirmView.visibility = View.VISIBLE
                tvConfirmView.setOnClickListener {
                    positiveListener?.OnClick()
                    dialog.dismiss()
                }
            } else {
                tvConfirmView.visibility = View.GONE
            }
            if (negativeListener != null) {
                tvCancelView.visibility = View.VISIBLE
                tvCancelView.setOnClickListener {
                    negativeListener?.OnClick()
                    dialog.dismiss()
                }
            } else {
                tvCancelView.visibility = View.GONE
                // With no negative listener the cancel area is gone, and a horizontal bias of 0
                // moves the divider to the start side of its constraints.
                val param =
                    dividerView.layoutParams as ConstraintLayout.LayoutParams
                param.horizontalBias = 0f
                dividerView.layoutParams = param
            }
            dialog.show()
        }

        /**
         * Codes stored in imageType; 0 is left free to mean no image.
         */
        companion object {
            private const val URL = 1
            private const val DEVICE = 2
            private const val RESOURCE = 3
        }
    } // Builder
}
