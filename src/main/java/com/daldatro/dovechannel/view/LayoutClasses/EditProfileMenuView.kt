/*
 * Shows the edit-profile menu for one profile as a vertical RecyclerView list. menuListInitialize
 * decides which entries the profile gets and hands the whole list to EditProfileMenuAdapter, which
 * also holds the EditProfileMenuInterface callback. The list is built once in init. updateMenuList
 * rebuilds it for another profile, clearing menuList first so entries are not duplicated.
 */
package com.daldatro.dovechannel.view.LayoutClasses

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.EditProfileMenuAdapter
import com.daldatro.dovechannel.model.EditProfileMenuModel
import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.dpToPx

@SuppressLint("ViewConstructor")
class EditProfileMenuView(context: Context, profileModel: ProfileModel, editProfileMenuInterface: EditProfileMenuAdapter.EditProfileMenuInterface) : LinearLayout(context) {

    private val menuList: ArrayList<EditProfileMenuModel> = ArrayList()
    private var profile: ProfileModel = profileModel
    private val editMenuRecyclerVIew = RecyclerView(context)
    private val editProfileMenuAdapter = EditProfileMenuAdapter(context, editProfileMenuInterface)

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.setMargins(0, 0, 0, dpToPx(context, 10))
        layoutParams = params
        orientation = VERTICAL

        editMenuRecyclerVIew.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        editMenuRecyclerVIew.layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        editMenuRecyclerVIew.adapter = editProfileMenuAdapter
        addView(editMenuRecyclerVIew)

        menuListInitialize(profile)
    }

    private fun menuListInitialize(profile: ProfileModel) {

        // Entry order is fixed. A secured, non-child, non-default profile gets Maturity Rating,
        // Kids if allowed, Change Pin, Delete Pin and Delete Profile. A child profile of type
        // "default" gets only Maturity Rating and, if allowed, Kids.
        menuList.add(EditProfileMenuModel("Maturity Rating", "maturity", "click", R.drawable.maturity_icon))

        // getInstance() must return a value here, or !! throws.
        val instance = AppController.getInstance()!!
        if (instance.canAddKidsProfile()) {
            // The toggle entry also receives isChildProfile as its current state.
            menuList.add(EditProfileMenuModel("Kids", "kids", "toggle", R.drawable.kids_icon, profile.isChildProfile))
        }

        if (!profile.isChildProfile){

            // A secured profile can change or delete its PIN, while an unsecured one can only set
            // one; secure must be non-null for non-child profiles, or !! throws.
            if (profile.secure!!) {
                menuList.add(EditProfileMenuModel("Change Pin", "change_pin", "click", R.drawable.change_pin))
                menuList.add(EditProfileMenuModel("Delete Pin", "delete_pin", "click", R.drawable.delete_pin))
            } else {
                menuList.add(EditProfileMenuModel("Set Pin", "set_pin", "click", R.drawable.set_pin))
            }
        }

        // type must be non-null; a profile whose type is "default" gets no delete entry.
        if (profile.type!! != "default"){
            menuList.add(EditProfileMenuModel("Delete Profile", "delete_profile", "click", R.drawable.delete_btn))
        }

        editProfileMenuAdapter.updateList(menuList)
    }

    /**
     * Rebuilds the menu from the given profile; the profile field set at construction is left
     * unchanged.
     */
    fun updateMenuList(profile: ProfileModel){
        menuList.clear()
        menuListInitialize(profile)
    }
}
