/*
 * Shows profiles as ProfileComponent cards and marks the one whose id equals the selected profile
 * id stored through SharedPreferencesUtil. Binding also writes the matching model into
 * AppController's selectedProfile, so the shared selection follows whatever id is stored. Taps go
 * to the ProfileClick callback. updateList sets the edit mode together with the new list before
 * every row is rebound, so all cards pick up the same mode.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.daldatro.dovechannel.component.ProfileComponent
import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.SharedPreferencesUtil

import java.util.ArrayList

class ProfileListAdapter(private val context: Context, private val profileClick: ProfileClick) :
    RecyclerView.Adapter<ProfileListAdapter.ViewHolder>() {

    interface ProfileClick {
        fun onClickProfile(profile: ProfileModel)
    }

    var modelList = arrayListOf<ProfileModel>()
    private var isEditable = false

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = modelList[position]
        // Card width is 140dp on tablets and 130dp otherwise, with 15dp margins on all sides and
        // centred in its parent; fresh params are built on each bind.
        val widthParam = if (checkTablet(context)) 140 else 130

        val layoutParams = RelativeLayout.LayoutParams(context.dpToPx(widthParam), RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(context.dpToPx(15),
            context.dpToPx(15),
            context.dpToPx(15),
            context.dpToPx(15)
        )
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        holder.profileComponent.layoutParams = layoutParams

        val selectedProfileId = if (SharedPreferencesUtil().getSelectedProfileID(context) != null)  {
            val id = SharedPreferencesUtil().getSelectedProfileID(context).toString()
            // Runs on every bind while an id is stored; only the model whose id matches the
            // stored id becomes selectedProfile.
            if (id == model.id) AppController.getInstance()!!.selectedProfile = model
            id
        } else {
            ""
        }
        // For example, a stored id of "7" marks only the model with id "7" as selected; a model
        // whose id is null is never selected.
        val isSelected = selectedProfileId == model.id

        // imgUrl, profileName and secure must all be non-null, or the bind throws a
        // NullPointerException.
        holder.profileComponent.setData(model.imgUrl!!, model.profileName!!, model.secure!!, isEditable, isSelected)
        holder.profileComponent.profileClickListener {
            profileClick.onClickProfile(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ProfileComponent(context))
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    class ViewHolder(val profileComponent: ProfileComponent) :
        RecyclerView.ViewHolder(profileComponent)

    fun updateList(list: ArrayList<ProfileModel>, isEdit: Boolean) {
        isEditable = isEdit
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }
}
