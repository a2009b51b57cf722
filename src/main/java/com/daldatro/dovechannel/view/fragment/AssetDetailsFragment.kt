/*
 * Shows one title's details page, built entirely in code: onCreate reads the arguments, builds the
 * view tree, listens for a "details_changed" result and starts the details request. onCreateView
 * only moves that tree into the inflated binding root, so the same views outlive each view
 * recreation. The loaded AssetDetailsModel is cached and fills the views through showDetails.
 * Every later action (play, trailer, buy, rating, watchlist, episode) reads that cached model and
 * works out the play label again from it. Watchlist membership lives in the shared
 * AppUtils.watchListData, and pages are stacked and closed by fragment tags.
 */
package com.daldatro.dovechannel.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.CustomShelfButtonAdapter
import com.daldatro.dovechannel.adapter.EpisodeListAdapter
import com.daldatro.dovechannel.adapter.StripViewContinueShelfListAdapter
import com.daldatro.dovechannel.adapter.StripViewShelfListAdapter
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomBackButton
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithoutGradient
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.databinding.FragmentAssetDetailsBinding
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.AssetDetailsModel
import com.daldatro.dovechannel.model.Btn
import com.daldatro.dovechannel.model.Episode
import com.daldatro.dovechannel.model.HomeShelfResponse
import com.daldatro.dovechannel.network.Constants
import com.daldatro.dovechannel.parser.FavoriteUpdateParser
import com.daldatro.dovechannel.parser.ItemDetailsParser
import com.daldatro.dovechannel.parser.PostGetPlayVideoParser
import com.daldatro.dovechannel.parser.RatingUpdateParser
import com.daldatro.dovechannel.utils.AlertDialogUtils
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.getButtonLabel
import com.daldatro.dovechannel.utils.getScreenResolution
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserStatus
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import com.daldatro.dovechannel.utils.relativeLayoutAlignParentBottom
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.AssetDetailsBottomLayout
import com.daldatro.dovechannel.view.LayoutClasses.AssetInfoDetailsLayout
import com.daldatro.dovechannel.view.LayoutClasses.AssetTitleLayout
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import com.daldatro.dovechannel.view.activity.SubscriptionActivity
import org.json.JSONObject

/**
 * The details page of one title (arguments item_id and, when opened from a shelf, shelfResponse):
 * artwork and title, the play / trailer / share buttons, like, dislike and watchlist, the
 * description, and tabs for episodes (series only), More Like This and Details. Playback goes
 * through the same gate as everywhere else (getButtonLabel): a title the user may not play offers
 * buy/rent, registration or a subscription instead.
 */
class AssetDetailsFragment : Fragment(),
    StripViewShelfListAdapter.ShelfComponentClick, CustomShelfButtonAdapter.ActionButtonClick,
    StripViewContinueShelfListAdapter.ContinueShelfComponentClick, EpisodeListAdapter.EpisodeClick,
    AppInterface {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that refresh views after a
     * request test it first.
     */
    private var binding: FragmentAssetDetailsBinding? = null

    //dynamic views
    private lateinit var parentLayout: RelativeLayout
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var contentLayout: LinearLayout
    private lateinit var topLayout: RelativeLayout
    private lateinit var backgroundImage: ImageView
    private lateinit var assetTitleLayout: AssetTitleLayout
    private lateinit var backButton: CustomBackButton
    private lateinit var buttonLayout: LinearLayout
    private lateinit var playButton: CustomButtonWithoutGradient
    private lateinit var trailerButton: CustomButtonWithoutGradient
    private lateinit var shareButton: CustomButtonWithoutGradient
    private lateinit var messageText: CustomSmallTextView
    private lateinit var assetInfoDetailsLayout: AssetInfoDetailsLayout
    /**
     * Nullable so createBottomLayout can remove the previous instance when the details are loaded
     * again, for example after a purchase.
     */
    private var assetDetailsBottomLayout: AssetDetailsBottomLayout? = null

    //strings
    private var itemId = ""
    private var userStatus = ""
    /**
     * Set only from a shelfResponse argument; otherwise stays empty. It is copied into play
     * requests and into AppController.shelfName.
     */
    private var shelfName = ""

    //Objects
    private var assetDetailsModel: AssetDetailsModel? = null

    /**
     * The user's own rating: 1 liked, -1 disliked, 0 none.
     */
    private var currentRating = 0

    /**
     * shelfResponse is the Gson JSON of a HomeShelfResponse, as openDetails writes it; malformed
     * JSON is only logged and leaves shelfName empty.
     */
    private fun readArguments() {
        itemId = arguments?.getString("item_id") ?: ""
        val shelfResponse = arguments?.getString("shelfResponse")
        if (!shelfResponse.isNullOrEmpty()) {
            try {
                val shelfJson = JSONObject(shelfResponse)
                shelfName = shelfJson.optString("shelfName")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        userStatus = getUserStatus()
    }

    /**
     * An empty itemId sends no request and shows no progress. The id is captured for the callback,
     * which hides the progress shown here.
     */
    private fun getItemDetails() {
        if (itemId == "") return
        showProgress(requireContext())
        ItemDetailsParser().getItemDetails(itemId) { onAssetDetailsLoaded(itemId, it) }
    }

    /**
     * hideProgress runs before the lifecycle check so the spinner is cleared even when the page is
     * gone. A model without an item id counts as a failure and shows the model's own message if it
     * has one.
     */
    private fun onAssetDetailsLoaded(requestedId: String, model: AssetDetailsModel?) {
        hideProgress()
        if (binding == null && !isAdded) return
        if (model == null || model.getItemId().isNullOrEmpty()) {
            onRequestError(model?.getMessage() ?: "")
            return
        }
        assetDetailsModel = model
        // A missing rating score counts as 0, meaning no rating.
        currentRating = model.getRatingScore() ?: 0
        // The server's favorite flag seeds the shared watchlist that onResume and other screens
        // read; the contains check keeps ids unique.
        if (model.getIsFavorite() == true && !AppUtils.watchListData.contains(requestedId)) {
            AppUtils.watchListData.add(requestedId)
        }
        showDetails(model)
    }

    /**
     * A title that could not be loaded leaves nothing to show: the page closes after the message.
     */
    private fun onRequestError(message: String) {
        // An empty message, or the literal "null", falls back to the generic text. The dialog
        // can't be closed by touching outside it, so OK, which pops the page, is the only way out.
        AlertDialogUtils.Builder(requireContext())
            .setTitle(getString(R.string.details_error_title))
            .setMessage(if (message == "" || message == "null") getString(R.string.details_error_text) else message)
            .setCustomButtonText(getString(R.string.okay_text))
            .setSingleBtnShow(true)
            .setCancelableOnTouchOutside(false)
            .OnPositiveClicked(DetailsFragmentPopListener(this))
            .build()
    }

    private fun showDetails(model: AssetDetailsModel) {
        // Takes the first usable image: full HD background, then landscape thumbnail, then
        // thumbnail, skipping empty values and the literal "null". With none, the black background
        // of backgroundImage stays.
        val imageUrl = listOf(model.getFullBgHd(), model.getThumbnailLand(), model.getThumbnail())
            .firstOrNull { !it.isNullOrEmpty() && it != "null" }
        if (imageUrl != null) {
            Glide.with(requireContext()).load(Uri.parse(imageUrl)).into(backgroundImage)
        }
        val titleImage = model.getTitleImage()
        // A missing title image passes an empty URL and zero sizes.
        assetTitleLayout.setResource(
            model.getTitle() ?: "",
            titleImage?.getUrl() ?: "",
            titleImage?.getWidth() ?: 0,
            titleImage?.getHeight() ?: 0
        )

        // The label is also the switch key in onPlayClicked, so a stale label would send the click
        // down the wrong path.
        playButton.text = getPlayLabel(model)
        trailerButton.visibility =
            if (model.getMediaTrailerUrl().isNullOrEmpty()) View.GONE else View.VISIBLE

        // Shown only when playback is explicitly false (null counts as available) and a message
        // exists.
        if (model.getIsPlaybackAvailable() == false && !model.getPlaybackErrMsg().isNullOrEmpty()) {
            messageText.setResource(model.getPlaybackErrMsg(), R.color.appBlack)
            messageText.visibility = View.VISIBLE
        } else {
            messageText.visibility = View.GONE
        }

        assetInfoDetailsLayout.setResource(
            model.getDescription() ?: "",
            model.getDirectors() ?: "",
            model.getCast() ?: ""
        )
        // Example: currentRating 1 lights like only, -1 lights dislike only, and 0 lights neither.
        assetInfoDetailsLayout.setLikeLayoutDrawable(currentRating > 0)
        assetInfoDetailsLayout.setDisLikeLayoutDrawable(currentRating < 0)
        // Checked by the page's itemId, the same key onWatchlistClicked and onResume use.
        assetInfoDetailsLayout.setWatchlistLayoutDrawable(AppUtils.watchListData.contains(itemId))

        createBottomLayout(model)
    }

    /**
     * Missing fields default to "" and false. onPlayClicked and onEpisodeClick compare the result
     * against fixed labels ("PLAY", "GET" and so on), so those literals must match what
     * getButtonLabel returns.
     */
    private fun getPlayLabel(model: AssetDetailsModel): String {
        return getButtonLabel(
            model.getSubscriberType() ?: "",
            model.getIsRented() ?: false,
            model.getIsOwn() ?: false,
            userStatus
        )
    }

    /**
     * Series get an Episodes tab before More Like This and Details.
     */
    private fun createBottomLayout(model: AssetDetailsModel) {
        // Keeps one bottom layout after a reload instead of appending a second one.
        assetDetailsBottomLayout?.let { contentLayout.removeView(it) }
        // Example: type "episodic" gives 3 tabs; any other type, or null, gives 2.
        val noOfTabs = if (model.getType() == "episodic") 3 else 2
        val bottomLayout = AssetDetailsBottomLayout(
            requireContext(), noOfTabs, model, this, this, parentLayout, this, this, this
        )
        bottomLayout.addNoOfTabs(noOfTabs, model)
        contentLayout.addView(bottomLayout)
        // Filled after it is attached to contentLayout; being added last, it sits below the
        // description block.
        bottomLayout.updateBottomLayout(itemId, model)
        assetDetailsBottomLayout = bottomLayout
    }

    /**
     * Serializes the whole model with Gson, then adds item_id and shelfName; JSONObject.put
     * replaces any existing key with the same name.
     */
    private fun getPlayObject(model: AssetDetailsModel): JSONObject {
        val jsonObject = JSONObject(Gson().toJson(model))
        jsonObject.put("item_id", itemId)
        jsonObject.put("shelfName", shelfName)
        return jsonObject
    }

    private fun onPlayButtonClick(view: View) {
        onPlayClicked()
    }

    /**
     * Does nothing until details have loaded. The shelf name is stored on AppController before any
     * branch runs. A label outside the four cases does nothing.
     */
    private fun onPlayClicked() {
        val model = assetDetailsModel ?: return
        AppController.getInstance()!!.shelfName = shelfName
        when (getPlayLabel(model)) {
            "PLAY" -> PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(getPlayObject(model), false)
            "GET" -> onBuyClicked()
            "REGISTER TO WATCH" -> startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
            "SUBSCRIBE TO WATCH" -> {
                // A guest (empty email) must register before a subscription can be offered.
                if (getUserEmail() == "") {
                    startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
                } else {
                    startActivity(Intent(requireActivity(), SubscriptionActivity::class.java))
                }
            }
        }
    }

    private fun onTrailerClicked() {
        val model = assetDetailsModel ?: return
        // Same request as the play button but with true as the second argument, where play passes
        // false.
        PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(getPlayObject(model), true)
    }

    /**
     * Rentals and purchases need an account; the offers are listed by BuyRentFragment.
     */
    private fun onBuyClicked() {
        // Guests are sent to registration before any offer is fetched.
        val model = assetDetailsModel ?: return
        if (getUserEmail() == "") {
            startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
            return
        }
        val bundle = Bundle()
        bundle.putString("item_id", itemId)
        // BuyRentFragment reads this model back for its title, genres and content type.
        bundle.putSerializable("assetDetails", model)
        val fragment = BuyRentFragment()
        fragment.arguments = bundle
        // Added over the current page rather than replacing it; BuyRentFragment pops itself by
        // this tag once a purchase succeeds.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment_activity_main, fragment, "__BUY_RENT_FRAGMENT__")
            .addToBackStack("__BUY_RENT_FRAGMENT__")
            .commit()
    }

    private fun onShareClicked() {
        // Example: itemId "123" and title "Film" give SHARE_LINK + "123/Film". Before the details
        // load, the title part is empty and the link ends with "/".
        val shareAssetLink: String = Constants.SHARE_LINK + itemId + "/" + (assetDetailsModel?.getTitle() ?: "")
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareAssetLink)
        sendIntent.type = "text/plain"
        // The share event is sent as soon as the chooser opens, whether or not anything is shared.
        JTVAnalytics.sendShareAssetEvent()
        startActivity(Intent.createChooser(sendIntent, null))
    }

    private fun onWatchlistButtonClick(view: View) {
        onWatchlistClicked()
    }

    /**
     * Guests go to registration; otherwise the title is added, or removed when already listed.
     */
    private fun onWatchlistClicked() {
        val model = assetDetailsModel ?: return
        if (getUserEmail() == "") {
            startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
            return
        }
        // Captured before the request and used both as the add/remove flag and as the callback's
        // wasInList, so both agree even if the list changes meanwhile.
        val isInList = AppUtils.watchListData.contains(itemId)
        FavoriteUpdateParser().addToWatchList(isInList, itemId, model.getCust() ?: "") {
            onWatchListUpdated(isInList, it)
        }
    }

    /**
     * wasInList is the state before the request, as FavoriteUpdateParser expects.
     */
    private fun onWatchListUpdated(wasInList: Boolean, status: Boolean?) {
        // The shared list is changed according to wasInList: an add inserts the id once and sends
        // the analytics event, and a remove drops it.
        if (!wasInList) {
            if (!AppUtils.watchListData.contains(itemId)) AppUtils.watchListData.add(itemId)
            JTVAnalytics.sendAddToWatchListEvent()
        } else {
            AppUtils.watchListData.remove(itemId)
        }
        if (binding != null) {
            // With no view, the icon is left alone; onResume sets it again from the shared list.
            assetInfoDetailsLayout.setWatchlistLayoutDrawable(!wasInList)
        }
    }

    /**
     * Pressing the active choice again clears the rating.
     */
    private fun updateRating(rating: Int) {
        val model = assetDetailsModel ?: return
        if (getUserEmail() == "") {
            startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
            return
        }
        // Example: with currentRating 1, like (1) sends 0 and dislike (-1) sends -1.
        val newRating = if (currentRating == rating) 0 else rating
        RatingUpdateParser().callRatingUpdate(
            itemId, model.getType() ?: "", newRating, model.getCust() ?: ""
        ) { response -> onRatingUpdated(newRating, response) }
    }

    private fun onRatingUpdated(rating: Int, response: JSONObject?) {
        // Only a response with "status" equal to "success" changes currentRating; otherwise the
        // icons keep the old rating.
        if (response == null || response.optString("status") != "success") return
        currentRating = rating
        if (binding != null) {
            assetInfoDetailsLayout.setLikeLayoutDrawable(currentRating > 0)
            assetInfoDetailsLayout.setDisLikeLayoutDrawable(currentRating < 0)
        }
    }

    private fun onBackButtonClick(view: View) {
        // Pops the newest "__DETAILS_FRAGMENT__" entry and everything above it, so stacked details
        // pages close one at a time.
        requireActivity().supportFragmentManager.popBackStack(
            "__DETAILS_FRAGMENT__",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        // Clears the navigation context this page and onPlayClicked left on AppController.
        AppController.getInstance()!!.navCategory = ""
        AppController.getInstance()!!.shelfName = ""
    }

    /**
     * ConfirmPayFragment reports a granted purchase: the title is loaded again, now playable.
     */
    private fun onDetailsChangedResult(requestKey: String, bundle: Bundle) {
        val changedId = bundle.getString("item_id") ?: ""
        // A result with no item_id applies to every page; one with a different id is ignored.
        if (changedId == "" || changedId == itemId) {
            getItemDetails()
        }
    }

    /**
     * Runs in onCreate, before any view exists. Children of contentLayout stack in the order they
     * are added: artwork, buttons, message, description block, and later the bottom tabs.
     */
    private fun createParentLayout() {
        parentLayout = RelativeLayout(requireContext())
        parentLayout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        parentLayout.setBackgroundResource(R.color.white)
        // The page is added over the screen that opened it; it keeps touches from reaching that one.
        parentLayout.isClickable = true

        nestedScrollView = NestedScrollView(requireContext())
        parentLayout.addView(
            relativeLayoutNoAlign(requireContext(), nestedScrollView, MATCH_PARENT, MATCH_PARENT, 0, 0, 0, 0, 0, 0, 0, 0)
        )
        contentLayout = LinearLayout(requireContext())
        contentLayout.orientation = LinearLayout.VERTICAL
        nestedScrollView.addView(
            linearLayoutNoAlign(requireContext(), contentLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 0, 0)
        )

        createTopLayout()
        createButtonLayout()

        messageText = CustomSmallTextView(requireContext())
        messageText.visibility = View.GONE
        contentLayout.addView(
            linearLayoutNoAlign(requireContext(), messageText, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 10, 0)
        )

        assetInfoDetailsLayout = AssetInfoDetailsLayout(requireContext())
        assetInfoDetailsLayout.onLikeClick { updateRating(1) }
        assetInfoDetailsLayout.onDislikeClick { updateRating(-1) }
        assetInfoDetailsLayout.onAddWatchlistClick { onWatchlistClicked() }
        contentLayout.addView(
            linearLayoutNoAlign(requireContext(), assetInfoDetailsLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 0, 15, 0)
        )

        // The back button stays over the artwork while the page scrolls.
        backButton = CustomBackButton(requireContext())
        // Added to parentLayout after the scroll view, so the RelativeLayout draws it on top.
        backButton.setOnClickListener { onBackButtonClick(backButton) }
        parentLayout.addView(
            relativeLayoutNoAlign(requireContext(), backButton, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 0, 15, 0)
        )
    }

    private fun createTopLayout() {
        val screenSize = getScreenResolution(requireContext())
        // Landscape artwork: 16:9 of the screen width, a little shorter on tablets.
        val width = screenSize["width"]!!.toInt()
        // Example: width 1080 gives 1080 * 9 / 16 = 607 on a phone, and 607 * 2 / 3 = 404 on a
        // tablet, using integer division.
        val imageHeight = if (checkTablet(requireContext())) width * 9 / 16 * 2 / 3 else width * 9 / 16

        topLayout = RelativeLayout(requireContext())
        contentLayout.addView(
            linearLayoutNoAlign(requireContext(), topLayout, MATCH_PARENT, imageHeight, 0, 0, 0, 0, 0, 0, 0, 0)
        )
        backgroundImage = ImageView(requireContext())
        // Fills the fixed height set above; the black background shows while the image loads or
        // when there is none.
        backgroundImage.scaleType = ImageView.ScaleType.CENTER_CROP
        backgroundImage.setBackgroundResource(R.color.black)
        topLayout.addView(
            relativeLayoutNoAlign(requireContext(), backgroundImage, MATCH_PARENT, MATCH_PARENT, 0, 0, 0, 0, 0, 0, 0, 0)
        )
        assetTitleLayout = AssetTitleLayout(requireContext())
        // Anchored to the bottom of the artwork.
        topLayout.addView(
            relativeLayoutAlignParentBottom(requireContext(), assetTitleLayout, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 0, 15)
        )
    }

    private fun createButtonLayout() {
        buttonLayout = LinearLayout(requireContext())
        buttonLayout.orientation = LinearLayout.HORIZONTAL
        contentLayout.addView(
            linearLayoutNoAlign(requireContext(), buttonLayout, MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 0, 15, 15, 15, 0)
        )

        playButton = createButton(R.string.play_text)
        playButton.setOnClickListener { onPlayButtonClick(it) }
        trailerButton = createButton(R.string.trailer_text)
        // Stays hidden until showDetails finds a trailer URL; as GONE it takes no space in the
        // row.
        trailerButton.visibility = View.GONE
        trailerButton.setOnClickListener { onTrailerClicked() }
        shareButton = createButton(R.string.share_text)
        shareButton.setOnClickListener { onShareClicked() }

        // The buttons sit left to right: play, trailer, share.
        for (button in listOf(playButton, trailerButton, shareButton)) {
            buttonLayout.addView(
                linearLayoutNoAlign(requireContext(), button, WRAP_CONTENT, WRAP_CONTENT, 0, 0, 0, 0, 0, 10, 0, 0)
            )
        }
    }

    private fun createButton(text: Int): CustomButtonWithoutGradient {
        val button = CustomButtonWithoutGradient(requireContext())
        button.id = View.generateViewId()
        button.setResource(text, R.color.black, R.font.open_sans_bold)
        return button
    }

    /**
     * The view tree must exist before getItemDetails, because its callback writes into it. The
     * result listener is tied to this fragment's lifecycle and is removed when the fragment is
     * destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        createParentLayout()
        requireActivity().supportFragmentManager.setFragmentResultListener("details_changed", this) { key, bundle ->
            onDetailsChangedResult(key, bundle)
        }
        getItemDetails()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val detailsBinding = FragmentAssetDetailsBinding.inflate(inflater, container, false)
        (parentLayout.parent as? ViewGroup)?.removeView(parentLayout)
        detailsBinding.root.addView(parentLayout)
        binding = detailsBinding
        return detailsBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Registration, subscription, purchase or another details page may have changed the user
     * status or the shared watchlist while this page was covered. Nothing is refreshed before the
     * model loads.
     */
    override fun onResume() {
        super.onResume()
        userStatus = getUserStatus()
        assetDetailsModel?.let {
            playButton.text = getPlayLabel(it)
            assetInfoDetailsLayout.setWatchlistLayoutDrawable(AppUtils.watchListData.contains(itemId))
        }
    }

    /**
     * Another title from More Like This opens its own details page on top of this one.
     */
    private fun openDetails(homeShelfResponse: HomeShelfResponse) {
        val newItemId = homeShelfResponse.itemId
        // Rejects a null id, an empty id and the literal "null".
        if (newItemId == null || newItemId == "" || newItemId == "null") return
        val bundle = Bundle()
        bundle.putString("item_id", newItemId)
        bundle.putString("shelfResponse", Gson().toJson(homeShelfResponse))
        val fragment = AssetDetailsFragment()
        fragment.arguments = bundle
        // Uses the same tag that onBackButtonClick pops by.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment_activity_main, fragment, "__DETAILS_FRAGMENT__")
            .addToBackStack("__DETAILS_FRAGMENT__")
            .commit()
    }

    override fun onShelfItemClick(homeShelfResponse: HomeShelfResponse) {
        openDetails(homeShelfResponse)
    }

    override fun onContinueShelfItemClick(homeShelfResponse: HomeShelfResponse) {
        openDetails(homeShelfResponse)
    }

    override fun onClickAction(actionButtonModel: Btn) {
    }

    /**
     * An episode plays under the same gate as its series.
     */
    override fun onEpisodeClick(episode: Episode) {
        val model = assetDetailsModel ?: return
        // Anything but "PLAY" goes through onPlayClicked, which opens buy, registration or
        // subscription.
        if (getPlayLabel(model) != "PLAY") {
            onPlayClicked()
            return
        }
        // The episode's own JSON is sent with shelfName added; unlike getPlayObject, no item_id is
        // added.
        val episodeObject = JSONObject(Gson().toJson(episode))
        episodeObject.put("shelfName", shelfName)
        AppController.getInstance()!!.shelfName = shelfName
        PostGetPlayVideoParser(requireContext()).callGetPlayVideoApi(episodeObject, false)
    }

    /**
     * The season picked in the episodes drop-down.
     */
    override fun onDropDownItemClick(position: Int, name: String) {
        assetDetailsBottomLayout?.episodeListUpdate(position, name)
    }

    override fun onItemClick(item_id: String, jsonObject: JSONObject, assetList: ArrayList<JSONObject>) {
    }

    override fun onItemLongClick(item_id: String, removeId: Boolean, assetList: ArrayList<JSONObject>) {
    }

    override fun subShelfItemClick(url: String, name: String) {
    }

    override fun onLiveItemClick(jsonObject: JSONObject) {
    }

    override fun onAssetItemClickForBottomSheet(jsonObject: JSONObject) {
    }
}
