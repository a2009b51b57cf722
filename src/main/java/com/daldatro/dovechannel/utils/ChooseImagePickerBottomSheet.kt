/*
 * Shows a bottom sheet with four image actions and forwards each button press to the
 * ImagePickerInterface passed to the constructor. setupDialog inflates the sheet layout, sets it
 * as the dialog content, binds the buttons and then opens the sheet fully expanded. The sheet
 * never dismisses itself on a click; the interface implementer decides what follows each action.
 */
package com.daldatro.dovechannel.utils

import android.app.Dialog
import android.graphics.Point
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldatro.dovechannel.AppResources

class ChooseImagePickerBottomSheet(private val imagePickerInterface: ImagePickerInterface) :BottomSheetDialogFragment()  {
    override fun getTheme(): Int {
        return AppResources.style._BottomSheetDialogTheme
    }
    private lateinit var rootView: View
    private lateinit var btnTakePhoto: Button
    private lateinit var btnChooseGallery: Button
    private lateinit var btnCancel: Button
    private lateinit var btnRemoveImage: Button
    /**
     * setContentView must run before the behavior lookup below. rootView only gains its sheet
     * container parent, whose params hold the BottomSheetBehavior, once it is set as content.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        this.rootView = View.inflate(requireContext(), AppResources.layout.image_picker_bottom_sheet_layout, null)
        arguments
        dialog.setContentView(this.rootView)
        this.onInitViews()
        val layoutParams = (rootView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val parentBehavior = layoutParams.behavior
        // Open the sheet fully expanded, peeking at the full screen height
        if (parentBehavior is BottomSheetBehavior<*>) {
            parentBehavior!!.state =  BottomSheetBehavior.STATE_EXPANDED
            parentBehavior!!.peekHeight = this.getScreenSize().y
        }
    }
    /**
     * Window size in pixels from the default display. If no display is available, the point stays
     * at 0, 0.
     */
    private fun getScreenSize(): Point {
        val size = Point()
        val windowManager = requireContext()!!.getSystemService("window") as WindowManager
        val defaultDisplay: Display? = windowManager.defaultDisplay
        if (defaultDisplay != null) {
            defaultDisplay?.getSize(size)
        }
        return size
    }
    private fun onInitViews() {
        this.btnTakePhoto = rootView.findViewById(AppResources.id.btn_take_photo)
        this.btnChooseGallery = rootView.findViewById(AppResources.id.btn_choose_gallery)
        this.btnCancel = rootView.findViewById(AppResources.id.btn_cancel)
        this.btnRemoveImage = rootView.findViewById(AppResources.id.btn_delete_image)

        this.btnTakePhoto.setOnClickListener {
            imagePickerInterface?.takePhoto()
        }
        this.btnChooseGallery.setOnClickListener {
            imagePickerInterface?.chooseImage()
        }
        this.btnCancel.setOnClickListener {
            imagePickerInterface?.exit()
        }
        this.btnRemoveImage.setOnClickListener {
            imagePickerInterface?.deleteImage()
        }
    }
    /**
     * Callbacks for the four buttons: cancel maps to exit, remove to deleteImage, take photo to
     * takePhoto and gallery to chooseImage.
     */
    interface ImagePickerInterface {
        fun exit()
        fun deleteImage()
        fun takePhoto()
        fun chooseImage()
    }
}
