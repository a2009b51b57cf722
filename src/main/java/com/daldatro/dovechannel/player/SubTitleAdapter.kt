/*
 * Shows the subtitle tracks in a popup list, tints the row for the current selection with the app
 * colour, and on tap passes the track to the player controller before closing the popup. A null
 * selection tints rows with no language. Any other selection is compared with each track's
 * language code.
 */
package com.daldatro.dovechannel.player

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.databinding.SubtitleLayoutBinding
import com.daldatro.dovechannel.player.playerComponent.PlayerControllerInterface
import com.daldatro.dovechannel.player.playerModel.CCTrackModel
import java.util.Locale

class SubTitleAdapter(
    private val context: Context,
    private val modelList: ArrayList<CCTrackModel>,
    private val playerControllerInterface: PlayerControllerInterface,
    private val popupWindow: PopupWindow,
    private val selectSubTitle: String?,
) : RecyclerView.Adapter<SubTitleAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: SubtitleLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so a recycled holder can drop an earlier tint before the row is bound again.
         */
        private val defaultTextColors = binding.ccLanguage.textColors

        fun setDataToView(position: Int) {
            binding.ccLanguage.setTextColor(defaultTextColors)
            // A track with no language is shown as "English Original" and is tinted only when no
            // subtitle is selected.
            if (modelList[position].language == null) {
                binding.ccLanguage.text = "English Original"

                if (selectSubTitle == null){

                    binding.ccLanguage.setTextColor(
                        context.getColor(
                            R.color.appColor
                        )
                    )
                }
            } else {

                if (modelList[position].language != null && modelList[position].label != null) {
                    // Combines the language's display name in the device locale with the label,
                    // e.g. language "fr" and label "SDH" gives "French (SDH)" on an English
                    // device.
                    binding.ccLanguage.text =
                        Locale(modelList[position].language).displayLanguage + " (" + modelList[position].label + ")"


                    if (modelList[position].language == selectSubTitle){
                        binding.ccLanguage.setTextColor(
                            context.getColor(
                                R.color.appColor
                            )
                        )
                    }
                }

            }

            binding.llLanguage.setOnClickListener {
                // A track with no language sends three nulls; otherwise its id, label and language
                // code are sent.
                if (modelList[position].language == null) {
                    playerControllerInterface.selectSubTitleTrack(null, null,null)
                } else {
                    playerControllerInterface.selectSubTitleTrack(
                        modelList[position].id,
                        modelList[position].label,
                        modelList[position].language,
                    )
                }

                // Tints the tapped row at once, since the list is not rebound before the popup
                // closes.
                binding.ccLanguage.setTextColor(
                    context.getColor(
                        R.color.appColor
                    )
                )

                popupWindow.dismiss()
            }

        }


    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setDataToView(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SubtitleLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)

    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    interface SelectCCTrack{
        fun selectCCTrack(language : String)
    }
}
