/*
 * Binds CustomGridLayoutModel items into CustomGridComponent tiles and runs a multi-select mode on
 * top of ordinary taps. Selection lives in two places: the companion arrSelection holds the
 * selected ids for every instance of this adapter, and each adapter keeps its own assetList of
 * analytics payloads built through Asset.config. A long press starts or toggles a selection. A tap
 * either opens the item or toggles it while a selection exists, and it ends in an AppInterface
 * callback. On phones a tap always goes to the bottom sheet, while live items bypass selection
 * entirely.
 */
package com.daldatro.dovechannel.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.daldatro.dovechannel.Analytics.CineAnalytics.Asset
import com.daldatro.dovechannel.component.CustomGridComponent
import com.daldatro.dovechannel.interface_.AppInterface
import com.daldatro.dovechannel.model.CustomGridLayoutModel
import com.daldatro.dovechannel.utils.checkTablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Grid adapter whose tile height and id handling depend on isContinue, while isRented is only
 * passed through to each tile when it is bound.
 */
class CustomGridLayoutAdapter(
    private val context: Context,
    private val onClick: AppInterface,
    private val isContinue: Boolean,
    private val isRented: Boolean = false
) :
    RecyclerView.Adapter<CustomGridLayoutAdapter.ViewHolder>() {
    /**
     * Backing list read by position on every bind and click; replace its contents through
     * updateList so the view is told to refresh.
     */
    var modelList: ArrayList<CustomGridLayoutModel> = ArrayList()
    /**
     * Tile size handed to every CustomGridComponent at creation; both stay 0 unless
     * setScreenDimensions runs before the first holder is created.
     */
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Extra tile height for continue grids: 60 on tablets and 90 on phones, otherwise left at 0.
     */
    private var additionalHeight = 0
    /**
     * Payload JSON objects for the selected assets, matched back to a model by their "asset_id"
     * field when an item is deselected.
     */
    private var assetList = ArrayList<JSONObject>()
    /**
     * Tap debounce flag, set when a non-live tap is handled and cleared by a coroutine one second
     * later.
     */
    private var isDisable = false

    class ViewHolder(val customGridComponent: CustomGridComponent) :
        RecyclerView.ViewHolder(customGridComponent) {}

    /**
     * Fills the tile, attaches the long-press and tap handlers for this position, then paints its
     * selected state; the handlers capture position and model from this bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = modelList[position]
        holder.customGridComponent.setStripData(model, isContinue, isRented)
        // The handler's Boolean argument is ignored; each branch reports to onItemLongClick with
        // false when ids are added and true when they are removed.
        holder.customGridComponent.gridComponentOnLongClickListener { _: Boolean ->
            var selctItem = ""
            // First id from the model's selected list, or "" when that list is null or empty;
            // episodic continue entries are stored under these child ids rather than itemId, so
            // membership is checked against both.
            selctItem =
                if (modelList[position].getSelecteList() != null && modelList[position].getSelecteList()!!.isNotEmpty()) {
                    modelList[position].getSelecteList()?.get(0)?.id.toString()
                } else {
                    ""
                }
            // No selection yet, so this long press starts selection mode with this item as its
            // first member.
            if (arrSelection.size == 0) {
                val asset = Asset
                // Builds the analytics payload from the model's fields; itemId, title, type,
                // subscriberType, streamtype and subChannel must be non-null or the !! throws. For
                // example, subChannel ["kids"] gives "kids", while an empty list gives "dove".
                asset.config(
                    modelList[position].itemId!!,
                    modelList[position].title!!,
                    modelList[position].itemId!!,
                    modelList[position].title!!,
                    0L,
                    modelList[position].type!!,
                    modelList[position].subscriberType!!,
                    modelList[position].streamtype!!,
                    if (modelList[position].subChannel!!.size > 0) {
                        modelList[position].subChannel!![0]
                    } else "dove",
                    0,
                    0,
                    false
                )
                assetList.add(asset.payload)
                model.selectedItem = true
                // Episodic continue entries add every child id and fire one callback per child, so
                // a model with three children adds three ids and makes three calls.
                if (isContinue && isContinue && model.type_custom == "episodic") {
                    for (item in model.getSelecteList()!!) {
                        arrSelection.add(item.id.toString())
                        onClick.onItemLongClick(
                           item.id.toString(), false, assetList
                        )
                    }
                } else {
                    // Any other item is tracked under its own itemId with a single callback.
                    arrSelection.add(model.itemId.toString())
                    onClick.onItemLongClick(
                        model.itemId.toString(), false, assetList
                    )
                }
            } else {
                // Selection already active: an item found by itemId or by its first child id is
                // toggled off, otherwise it is added.
                if (arrSelection.contains(model.itemId) || arrSelection.contains(
                        selctItem
                    )
                ) {
                    model.selectedItem = false
                    // Only the first payload whose asset_id equals itemId is removed; -1 means no
                    // payload matches, and the list is left alone.
                    val assetIndex = assetList.indexOfFirst {
                        it.getString("asset_id") == modelList[position].itemId
                    }
                    if (assetIndex != -1) {
                        assetList.removeAt(assetIndex)
                    }
                    // Removes each child id, reporting each one with the true flag.
                    if (model.type_custom == "episodic" && isContinue && model.type_custom == "episodic") {
                        for (item in model.getSelecteList()!!) {
                            arrSelection.remove(item.id.toString())
                            onClick.onItemLongClick(
                               item.id.toString() , true, assetList
                            )
                        }
                    } else {
                        arrSelection.remove(model.itemId)
                        onClick.onItemLongClick(
                                model.itemId.toString(), true, assetList
                        )
                    }
                } else {
                    // Adds this item to the existing selection with the same episodic and plain
                    // split as above.
                    model.selectedItem = true
                    if (model.type_custom == "episodic" && isContinue && model.type_custom == "episodic") {
                        for (item in model.getSelecteList()!!) {
                            arrSelection.add(item.id.toString())
                            onClick.onItemLongClick(
                                item.id.toString(), false, assetList
                            )
                        }
                    } else {
                        arrSelection.add(model.itemId.toString())
                        onClick.onItemLongClick(
                                model.itemId.toString(), false, assetList
                        )
                    }
                }
            }
        }
        // Tap handler: live items open directly, and other items are gated by isDisable and then
        // routed by device type.
        holder.customGridComponent.gridComponentOnClickListener {
            var selctItem = ""
            selctItem =
                if (modelList[position].getSelecteList() != null && modelList[position].getSelecteList()!!.isNotEmpty()) {
                    modelList[position].getSelecteList()?.get(0)?.id.toString()
                } else {
                    ""
                }
            // Live items skip both the debounce and the selection logic.
            if (modelList[position].type != "live") {
                if (!isDisable) {
                    // On tablets a tap toggles membership while a selection exists and opens the
                    // item otherwise, reporting through onItemClick in both cases.
                    if (checkTablet(context)) {
                        isDisable = true
                        // Snapshot of the model serialized with Gson, taken before selectedItem is
                        // changed below.
                        val json = JSONObject(Gson().toJson(model))
                        if (arrSelection.size > 0) {
                            if (arrSelection.contains(model.itemId) || arrSelection.contains(
                                    selctItem
                                )
                            ) {
                                // Deselect path: drop this item's payload, then clear its ids.
                                val assetIndex = assetList.indexOfFirst {
                                    it.getString("asset_id") == modelList[position].itemId
                                }
                                if (assetIndex != -1) {
                                    assetList.removeAt(assetIndex)
                                }
                                model.selectedItem = false
                                // One onItemClick per child id removed, each call passing the
                                // parent itemId.
                                if (model.type_custom == "episodic" && isContinue) {
                                    for (item in model.getSelecteList()!!) {
                                        arrSelection.remove(item.id.toString())
                                        onClick.onItemClick(
                                                modelList[position].itemId.toString(),
                                                json,
                                                assetList
                                        )
                                    }
                                } else {
                                    arrSelection.remove(model.itemId)
                                    model.selectedItem = false
                                    onClick.onItemClick(
                                        modelList[position].itemId.toString(),
                                        json,
                                        assetList
                                    )
                                }
                            } else {

                                // Not yet selected: record a payload before adding the ids.
                                Asset.config(
                                    modelList[position].itemId!!,
                                    modelList[position].title!!,
                                    modelList[position].itemId!!,
                                    modelList[position].title!!,
                                    0L,
                                    modelList[position].type!!,
                                    modelList[position].subscriberType!!,
                                    modelList[position].streamtype!!,
                                    if (modelList[position].subChannel!!.size > 0) {
                                        modelList[position].subChannel!![0]
                                    } else "dove",
                                    0,
                                    0,
                                    false
                                    )
                                assetList.add(Asset.payload)
                                // Continue episodic items add their child ids and report each
                                // child id separately.
                                if (isContinue && isContinue && model.type_custom == "episodic") {
                                    model.selectedItem = true
                                    for (item in model.getSelecteList()!!) {
                                        arrSelection.add(item.id.toString())
                                        onClick.onItemClick(
                                                item.id.toString(),
                                                json,
                                                assetList
                                        )
                                    }
                                } else {
                                    // Non-continue episodic items fall through to adding their own
                                    // itemId with one onItemClick.
                                    if (model.type_custom == "episodic") {
                                        model.selectedItem = true
                                        if (isContinue && model.type_custom == "episodic") {
                                            for (item in model.getSelecteList()!!) {
                                                arrSelection.add(item.id.toString())
                                                onClick.onItemClick(
                                                        model.itemId.toString(),
                                                        json,
                                                        assetList
                                                )
                                            }
                                        } else {
                                            arrSelection.add(model.itemId.toString())
                                            onClick.onItemClick(
                                                    model.itemId.toString(),
                                                    json,
                                                    assetList
                                            )
                                        }
                                    } else {
                                        // Non-episodic items are selected under their own itemId.
                                        model.selectedItem = true
                                        arrSelection.add(model.itemId.toString())
                                        model.selectedItem = true
                                        onClick.onItemClick(
                                                model.itemId.toString(),
                                                json,
                                                assetList
                                        )
                                    }
                                }
                            }
                        } else {
                            // With nothing selected a tablet tap simply opens the item.
                            onClick.onItemClick(
                                    model.itemId.toString(),
                                    json, assetList
                            )
                        }
                    } else {
                        // Phones also toggle selection and assetList when one is active, and the
                        // bottom sheet is always shown whatever the selection state.
                        isDisable = true
                        val json = JSONObject(Gson().toJson(model))
                        if (arrSelection.size > 0) {
                            // Not yet in the selection by itemId or child id, so mark it, record
                            // its payload and add its ids.
                            if (!arrSelection.contains(modelList[position].itemId) && !arrSelection.contains(
                                    selctItem
                                )
                            ) {
                                model.selectedItem = true
                                Asset.config(
                                    modelList[position].itemId!!,
                                    modelList[position].title!!,
                                    modelList[position].itemId!!,
                                    modelList[position].title!!,
                                    0L,
                                    modelList[position].type!!,
                                    modelList[position].subscriberType!!,
                                    modelList[position].streamtype!!,
                                    if (modelList[position].subChannel!!.size > 0) {
                                        modelList[position].subChannel!![0]
                                    } else "dove",
                                    0,
                                    0,
                                    false
                                )
                                assetList.add(Asset.payload)
                                if (model.type_custom == "episodic" && isContinue && model.type_custom == "episodic") {
                                    for (item in model.getSelecteList()!!) {
                                        arrSelection.add(item.id.toString())
                                    }
                                } else {
                                    arrSelection.add(model.itemId.toString())
                                }
                            } else {
                                // Already selected: remove the matching payload and every id under
                                // which the item was stored.
                                val assetIndex = assetList.indexOfFirst {
                                    it.getString("asset_id") == modelList[position].itemId
                                }
                                if (assetIndex != -1) {
                                    assetList.removeAt(assetIndex)
                                }
                                if (isContinue && isContinue && model.type_custom == "episodic") {
                                    model.selectedItem = false
                                    for (item in model.getSelecteList()!!) {
                                        arrSelection.remove(item.id.toString())
                                    }
                                } else {
                                    arrSelection.remove(model.itemId)
                                    model.selectedItem = false
                                }
                            }
                        }
                        onClick.onAssetItemClickForBottomSheet(
                                json
                        )
                    }
                    // Re-enable clicks after a short delay
                    CoroutineScope(Dispatchers.IO)
                        .launch {
                            // For this second, every non-live tap on this adapter's items fails
                            // the isDisable check and does nothing.
                            delay(1000)
                            isDisable = false
                        }
                }
            } else {
                // Live items send their serialized model straight to onLiveItemClick.
                val json = JSONObject(Gson().toJson(model))
                onClick.onLiveItemClick(json)
            }
        }
        // While any id is selected a tile shows its own selectedItem flag, which must then be
        // non-null; once the selection is empty every tile is drawn unselected, even if its flag
        // is still true.
        if (arrSelection.size > 0) {
            holder.customGridComponent.assetSelection(model.selectedItem!!)
        } else {
            holder.customGridComponent.assetSelection(false)
        }
    }

    /**
     * Uses the stored dimensions and the tablet check at creation time, so later calls to
     * setScreenDimensions only affect holders created afterwards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (isContinue) additionalHeight = if (checkTablet(context)) 60 else 90
        return ViewHolder(
            CustomGridComponent(
                context, mWidth, mHeight,
                additionalHeight
            )
        )
    }

    /**
     * Item count follows modelList directly, so it is 0 until updateList supplies data.
     */
    override fun getItemCount(): Int {
        return modelList.size
    }

    /**
     * Returning the position gives each row its own view type, so a holder built for one position
     * is never rebound to another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Must be called before the first holder is created for tiles to get a non-zero size.
     */
    fun setScreenDimensions(width: Int, height: Int) {
        mWidth = width
        mHeight = height
    }

    /**
     * Replaces the contents in place and rebinds everything; arrSelection and assetList are not
     * reset here.
     */
    fun updateList(list: ArrayList<CustomGridLayoutModel>) {
        modelList.clear()
        modelList.addAll(list)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Shared by every instance of this adapter and kept for as long as the class is loaded, so
         * a selection made in one grid affects highlighting and tap behaviour in the others.
         */
        var arrSelection = ArrayList<String>()
    }
}
