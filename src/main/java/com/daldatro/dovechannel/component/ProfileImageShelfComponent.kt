/*
 * Builds a horizontal shelf with a caption above a sideways-scrolling list of profile images. The
 * init block creates the caption, the list and its adapter, gives the caption a generated id, and
 * places the list below the caption by that id. setData then fills the caption and replaces the
 * adapter's images, so the shelf shows no content until it is called.
 */
package com.daldatro.dovechannel.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.model.ImageModel
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import unnamed.ImageSelectionListener
import unnamed.ProfileImageAdapter

/**
 * Only a programmatic constructor with a listener exists, so the lint check for the standard view
 * constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class ProfileImageShelfComponent(
    context: Context,
    private val onClickProfileImage: ImageSelectionListener
) : RelativeLayout(context) {


    private lateinit var profileImageShelfText :CustomMidTextView
    private lateinit var profileImageShelfList : RecyclerView
    private lateinit var profileImageAdapter: ProfileImageAdapter


    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(5, 5, 5, 5)
        }

        profileImageShelfText = CustomMidTextView(context)
        profileImageShelfList = RecyclerView(context)
        profileImageAdapter = ProfileImageAdapter(context, onClickProfileImage)

        // This id is passed to relativeLayoutBelowAlign below as the anchor that puts the list
        // under the caption.
        profileImageShelfText.id = View.generateViewId()

        // no alignment rules; margins are start, top, end, bottom
        addView(
            relativeLayoutNoAlign(
                context,
                profileImageShelfText,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0,
                0,
                0,
                0,
                10,
                0,
                10,
                5
            )
        )

        // The false argument keeps items in normal order, so the first image sits at the start.
        profileImageShelfList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        profileImageShelfList.adapter = profileImageAdapter

        addView(relativeLayoutBelowAlign(context, profileImageShelfText.id, profileImageShelfList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 15))
    }

    /**
     * Sets the text and updates the adapter with a new list of images.
     *
     * @param text the text to set.
     * @param list the list of images to set.
     */
    fun setData(text : String, list : ArrayList<ImageModel>?){
        profileImageShelfText.setResource(text, AppResources.color.white_90, AppResources.font.open_sans_regular)
        // A null list leaves the current images unchanged, while an empty list clears them.
        list?.let {
            val images = profileImageAdapter.items
            // The adapter's own list is refilled in place, and notifyDataSetChanged then rebinds
            // every row.
            images.clear()
            images.addAll(it)
            profileImageAdapter.notifyDataSetChanged()
        }
    }
}
