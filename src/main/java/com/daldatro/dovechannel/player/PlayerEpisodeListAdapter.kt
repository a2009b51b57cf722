/*
 * Lists a series' episodes inside a popup and starts the tapped one through the player controller.
 * Callers fill the list with updateList. Each row loads a thumbnail with Coil and fills in the
 * title, description and duration. It then asks getButtonLabel whether the user may play the
 * episode, which decides between a play button and a premium or rental badge. The user's status is
 * read from shared preferences in onCreateViewHolder, so rows bound afterwards use that value.
 */
package com.daldatro.dovechannel.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.gson.Gson
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.databinding.PlayerEpisodelistLayoutBinding
import com.daldatro.dovechannel.model.Episode
import com.daldatro.dovechannel.player.playerComponent.PlayerControllerInterface
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.convertTime
import com.daldatro.dovechannel.utils.getButtonLabel
import com.daldatro.dovechannel.utils.getUserStatus
import org.json.JSONObject

class PlayerEpisodeListAdapter(
    private val context: Context,
    private val playerControllerInterface: PlayerControllerInterface,
    private val popupWindow: PopupWindow,
) : RecyclerView.Adapter<PlayerEpisodeListAdapter.ViewHolder>() {

    var modelList: ArrayList<Episode> = ArrayList()
    /**
     * Starts empty and is replaced only when the stored user record has a "status" entry; it is
     * force-unwrapped during binding.
     */
    private var userStatus: String? = ""

    inner class ViewHolder(private val binding: PlayerEpisodelistLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setDataToView(position: Int) {
            // The placeholder drawable shows while Coil loads the image, and the new image fades
            // in.
            binding.episodeThumbnail.load(modelList[position].thumbnail.toString()) {
                crossfade(true)
                placeholder(R.drawable.no_thum_landscape)
            }

            // The title is set only when both parts exist, e.g. episode 3 titled "Pilot" shows "3.
            // Pilot".
            if (modelList[position].episode != null && modelList[position].title != null) {
                binding.episodeTitle.text =
                    modelList[position].episode.toString() + ". " + modelList[position].title
            }

            if (modelList[position].description != null) {
                binding.episodeDescription.text = modelList[position].description.toString()
            }
            if (modelList[position].duration != null) {
                binding.episodeDuration.text =
                    convertTime(modelList[position].duration.toString())
            }

            // Missing rental or ownership flags count as false; a null subscriberType throws here.
            val payment = getButtonLabel(
                modelList[position].subscriberType!!,
                modelList[position].isRented ?: false,
                modelList[position].isOwn ?: false,
                userStatus = userStatus!!,
            )

            // "PLAY" shows the play button. Otherwise a "paid" episode shows the premium badge, a
            // "rental" episode shows the rent badge, and any other type shows neither.
            if (payment == "PLAY") {
                binding.playBtn.visibility = View.VISIBLE
            } else {
                if (modelList[position].subscriberType == "paid")
                    binding.imgPremium.visibility = View.VISIBLE
                else if (modelList[position].subscriberType == "rental")
                    binding.imgRent.visibility = View.VISIBLE
            }

            binding.cardView.setOnClickListener {
                // Gson serialises the Episode and JSONObject parses the result, so the controller
                // receives the episode's fields as JSON rather than the model object.
                val jsonObject: JSONObject =
                    JSONObject(Gson().toJson(modelList[position]))
                playerControllerInterface.playEpisodeItem(jsonObject)
                popupWindow.dismiss()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setDataToView(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Throws if no user is stored, because the result is force-unwrapped.
        val userDetails = SharedPreferencesUtil().getUser(context)
        if (userDetails!!["status"] != null) {
            userStatus = getUserStatus()
    }
        val binding = PlayerEpisodelistLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)

    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    interface ClickEpisode {
        fun onClickEpisode(
            asset: JSONObject,
        )

    }

    /**
     * Because every position is its own view type, a holder is reused only for the same position.
     * Visibility set during binding therefore never leaks into another episode's row, and a holder
     * is created for each position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: ArrayList<Episode>) {
        this.modelList.clear()
        this.modelList.addAll(list)
        notifyDataSetChanged()
    }

}
