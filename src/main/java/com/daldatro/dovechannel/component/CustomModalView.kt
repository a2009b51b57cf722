/*
 * Shows a full-screen, focusable PopupWindow centred over the window of the given view, listing
 * the strings in a RecyclerView through CustomModalAdapter. Each call inflates a new popup and
 * replaces the stored context and adapter. The cross image dismisses the window.
 */
package com.daldatro.dovechannel.component

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomModalAdapter
import com.daldatro.dovechannel.interface_.AppInterface

class CustomModalView{
    private var mContext:Context? = null
    private lateinit var adapter:CustomModalAdapter

    fun showPopupWindow(view: View, context: Context, modelList: ArrayList<String>, selectedItem:String, appInterface: AppInterface){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.custom_modal_view_layout,null)

        mContext = context
        val w = LinearLayout.LayoutParams.MATCH_PARENT
        val h = LinearLayout.LayoutParams.MATCH_PARENT
        val focusable = true

        val popupWindow = PopupWindow(popupView, w, h, focusable)
        // The popup is shown before its children are wired up; the layout is already inflated, so
        // the lookups below still find the views.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)

        val recView = popupView.findViewById<RecyclerView>(R.id.rec_modal)
        val imgCross = popupView.findViewById<ImageView>(R.id.cross)

        // The adapter receives the selected item, the callback and the popup window itself.
        adapter = CustomModalAdapter(context, modelList, selectedItem, appInterface, popupWindow)

        recView.layoutManager = LinearLayoutManager(context)
        recView.adapter = adapter

        imgCross.setOnClickListener {
            popupWindow.dismiss()
        }
    }
}
