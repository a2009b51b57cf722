/*
 * Shows the audio tracks in a popup list, tints the row for the current selection with the app
 * colour, and on tap passes the track to the player controller and closes the popup. The nullable
 * selectAudioTrack string decides which row is tinted: null tints rows with no language, an empty
 * string tints the first row, and any other value is matched against each track's languageCode.
 */
package com.daldatro.dovechannel.player

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.databinding.AudioLanguageLayoutBinding
import com.daldatro.dovechannel.player.playerComponent.PlayerControllerInterface
import com.daldatro.dovechannel.player.playerModel.AudioTrackModel

class AudioLanguageAdapter(
    private val context: Context,
    private val modelList: ArrayList<AudioTrackModel>,
    private val playerControllerInterface: PlayerControllerInterface,
    private val popupWindow: PopupWindow,
    private val selectAudioTrack: String?,
) : RecyclerView.Adapter<AudioLanguageAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: AudioLanguageLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured from the freshly inflated view so a recycled holder can be reset before a new
         * row is tinted; without it a reused row would keep the accent colour.
         */
        private val defaultTextColors = binding.language.textColors

        fun setDataToView(position: Int) {
            binding.language.setTextColor(defaultTextColors)
            // A track with no language is shown as "Default Track" and is tinted only when no
            // selection was passed in.
            if (modelList[position].language == null) {
                binding.language.text = "Default Track"

                if (selectAudioTrack == null){

                    binding.language.setTextColor(
                        context.getColor(
                            R.color.appColor
                        )
                    )
                }
            } else {

                // A track that has a language but no label gets no new text and is never tinted.
                if (modelList[position].language != null && modelList[position].label != null) {


                    // An empty selection tints position 0. Otherwise a row is tinted when its
                    // languageCode equals the selection, e.g. a selection of "fr" tints the row
                    // whose languageCode is "fr".
                    if (selectAudioTrack == "" && position == 0) {
                        binding.language.setTextColor(
                            context.getColor(
                                R.color.appColor
                            )
                        )
                    }else {
                    if (modelList[position].languageCode == selectAudioTrack){
                        binding.language.setTextColor(
                            context.getColor(
                                R.color.appColor
                            )
                        )
                    }
                }
                    binding.language.text = modelList[position].label


                }

            }

            binding.llLanguage.setOnClickListener {
                // The branch tests languageCode rather than language, so a track with a language
                // but no code is sent as three nulls.
                if (modelList[position].languageCode == null) {
                    playerControllerInterface.selectAudioTrack(null, null,null)
                } else {
                    playerControllerInterface.selectAudioTrack(
                        modelList[position].id,
                        modelList[position].label,
                        modelList[position].languageCode,
                    )
                }

                popupWindow.dismiss()
            }
        }


    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setDataToView(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AudioLanguageLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)

    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    interface SelectAudioTrack{
        fun selectAudioTrack(language : String)
    }
}
