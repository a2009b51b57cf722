/*
 * Wraps an inflated asset_bottom_sheet_layout so callers reach its child views through typed
 * public final fields instead of lookups of their own. inflate builds the layout unattached, adds
 * it to the parent only when asked, and delegates to bind; bind can also wrap a view inflated
 * elsewhere. bind looks up each required child id in a fixed sequence, nesting every lookup inside
 * the success of the one before, and constructs the binding only when all succeed. The first id
 * that cannot be found ends the search and is reported by name in a NullPointerException. The root
 * is held only in rootView; no public field refers to it.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private. Each public field is non-null
 * after construction, since bind checks each view before passing it in.
 */
public final class AssetBottomSheetLayoutBinding implements ViewBinding {
    /**
     * addToWatchList and removeToWatchList are separate ImageViews, and bind fails if either is
     * absent from the layout.
     */
    public final ImageView addToWatchList;
    public final LinearLayout assetProgress;
    /**
     * Found by id under the root rather than taken from the root cast, and typed as
     * MaterialCardView, so that id must keep that class in the layout.
     */
    public final MaterialCardView cardView;
    public final ImageView circleDuration;
    public final ImageView circleSeason;
    public final ImageView circleYear;
    public final RelativeLayout contentView;
    public final TextView description;
    public final TextView duration;
    public final ImageView image;
    public final ImageView imgPlayIcon;
    public final ImageView imgPremium;
    public final ImageView imgRent;
    public final ImageView imgRow8;
    public final ImageView imgRow8Icon;
    public final ImageView imgShare;
    public final LinearLayout llDummy;
    /**
     * Declared and cast as RelativeLayout. Any change to this view's class in the layout must be
     * matched both here and in the cast in bind, or binding throws ClassCastException.
     */
    public final RelativeLayout llI;
    public final LinearLayout llInfo;
    public final ImageView moreInfo;
    public final TextView name;
    /**
     * A ProgressBar kept apart from the assetProgress LinearLayout; both must exist for bind to
     * succeed.
     */
    public final ProgressBar progressBar;
    public final TextView rating;
    public final TextView remainingTxt;
    public final ImageView removeToWatchList;
    public final RelativeLayout rlAssetInfo;
    public final RelativeLayout rlInfo;
    /**
     * Private and exposed only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout so callers need no cast.
     */
    private final RelativeLayout rootView;
    public final TextView season;
    public final RelativeLayout shadowView;
    public final TextView tvWatchlist;
    public final TextView year;

    /**
     * With no parent, the root gets no parent-derived LayoutParams and is not attached; the caller
     * must add getRoot() to a hierarchy to show it.
     */
    public static AssetBottomSheetLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AssetBottomSheetLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than the parent,
        // which is what bind expects. A non-null viewGroup still provides LayoutParams for the
        // root.
        View inflate = layoutInflater.inflate(AppResources.layout.asset_bottom_sheet_layout, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true; a null parent makes this
            // call throw NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The call in bind passes arguments by position, and long runs of them share a type
     * (ImageView, TextView, RelativeLayout). Swapping two same-typed arguments there would compile
     * but bind fields to the wrong views.
     */
    private AssetBottomSheetLayoutBinding(RelativeLayout rootView, ImageView addToWatchList, LinearLayout assetProgress, MaterialCardView cardView, ImageView circleDuration, ImageView circleSeason, ImageView circleYear, RelativeLayout contentView, TextView description, TextView duration, ImageView image, ImageView imgPlayIcon, ImageView imgPremium, ImageView imgRent, ImageView imgRow8, ImageView imgRow8Icon, ImageView imgShare, LinearLayout llDummy, RelativeLayout llI, LinearLayout llInfo, ImageView moreInfo, TextView name, ProgressBar progressBar, TextView rating, TextView remainingTxt, ImageView removeToWatchList, RelativeLayout rlAssetInfo, RelativeLayout rlInfo, TextView season, RelativeLayout shadowView, TextView tvWatchlist, TextView year) {
        // Fields are assigned straight from the arguments with no checks of their own; the
        // non-null guarantee comes only from bind.
        this.rootView = rootView;
        this.addToWatchList = addToWatchList;
        this.assetProgress = assetProgress;
        this.cardView = cardView;
        this.circleDuration = circleDuration;
        this.circleSeason = circleSeason;
        this.circleYear = circleYear;
        this.contentView = contentView;
        this.description = description;
        this.duration = duration;
        this.image = image;
        this.imgPlayIcon = imgPlayIcon;
        this.imgPremium = imgPremium;
        this.imgRent = imgRent;
        this.imgRow8 = imgRow8;
        this.imgRow8Icon = imgRow8Icon;
        this.imgShare = imgShare;
        this.llDummy = llDummy;
        this.llI = llI;
        this.llInfo = llInfo;
        this.moreInfo = moreInfo;
        this.name = name;
        this.progressBar = progressBar;
        this.rating = rating;
        this.remainingTxt = remainingTxt;
        this.removeToWatchList = removeToWatchList;
        this.rlAssetInfo = rlAssetInfo;
        this.rlInfo = rlInfo;
        this.season = season;
        this.shadowView = shadowView;
        this.tvWatchlist = tvWatchlist;
        this.year = year;
    }

    public static AssetBottomSheetLayoutBinding bind(View view) {
        // id always holds the id of the lookup in progress. The throw at the end reads it to name
        // the view that was missing, so each reassignment must come before its lookup.
        int id = AppResources.id.add_to_watchList;
        // findChildViewById returns null when no view under the given one has the id. The nested
        // if then skips every later lookup, so nothing after the first miss is searched.
        ImageView addToWatchList = (ImageView) ViewBindings.findChildViewById(view, id);
        if (addToWatchList != null) {
            id = AppResources.id.asset_progress;
            LinearLayout assetProgress = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (assetProgress != null) {
                id = AppResources.id.cardView;
                // Every result is cast to its field's type. A view that has the right id but a
                // different class throws ClassCastException instead of the missing-view exception.
                MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                if (cardView != null) {
                    id = AppResources.id.circle_duration;
                    ImageView circleDuration = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (circleDuration != null) {
                        id = AppResources.id.circle_season;
                        ImageView circleSeason = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (circleSeason != null) {
                            id = AppResources.id.circle_year;
                            ImageView circleYear = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (circleYear != null) {
                                id = AppResources.id.contentView;
                                // Worked case: if add_to_watchList through circle_year are found
                                // but contentView is not, control leaves the six ifs it had
                                // entered with id equal to contentView, and the message names that
                                // resource.
                                RelativeLayout contentView = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (contentView != null) {
                                    id = AppResources.id.description;
                                    TextView description = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (description != null) {
                                        id = AppResources.id.duration;
                                        TextView duration = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (duration != null) {
                                            id = AppResources.id.image;
                                            // From here on, each lookup runs only if every earlier
                                            // one succeeded. The later a view comes in this
                                            // sequence, the more views must exist before it is
                                            // even searched for.
                                            ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (image != null) {
                                                id = AppResources.id.img_play_icon;
                                                ImageView imgPlayIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imgPlayIcon != null) {
                                                    id = AppResources.id.imgPremium;
                                                    ImageView imgPremium = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imgPremium != null) {
                                                        id = AppResources.id.imgRent;
                                                        ImageView imgRent = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imgRent != null) {
                                                            id = AppResources.id.imgRow8;
                                                            ImageView imgRow8 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (imgRow8 != null) {
                                                                id = AppResources.id.img_row8_icon;
                                                                ImageView imgRow8Icon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (imgRow8Icon != null) {
                                                                    id = AppResources.id.img_share;
                                                                    ImageView imgShare = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (imgShare != null) {
                                                                        id = AppResources.id.ll_dummy;
                                                                        LinearLayout llDummy = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (llDummy != null) {
                                                                            id = AppResources.id.ll_i;
                                                                            // Cast to RelativeLayout, matching the llI field's
                                                                            // declared type.
                                                                            RelativeLayout llI = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (llI != null) {
                                                                                id = AppResources.id.ll_info;
                                                                                LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (llInfo != null) {
                                                                                    id = AppResources.id.more_info;
                                                                                    ImageView moreInfo = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                    if (moreInfo != null) {
                                                                                        id = AppResources.id.name;
                                                                                        TextView name = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (name != null) {
                                                                                            id = AppResources.id.progressBar;
                                                                                            // A miss here reports progressBar even when
                                                                                            // assetProgress, checked much earlier, was found.
                                                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                                                            if (progressBar != null) {
                                                                                                id = AppResources.id.rating;
                                                                                                TextView rating = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (rating != null) {
                                                                                                    id = AppResources.id.remainingTxt;
                                                                                                    TextView remainingTxt = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (remainingTxt != null) {
                                                                                                        id = AppResources.id.remove_to_watchList;
                                                                                                        // Checked separately from add_to_watchList above;
                                                                                                        // both ids are required, not either one.
                                                                                                        ImageView removeToWatchList = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (removeToWatchList != null) {
                                                                                                            id = AppResources.id.rl_asset_info;
                                                                                                            RelativeLayout rlAssetInfo = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                            if (rlAssetInfo != null) {
                                                                                                                id = AppResources.id.rl_info;
                                                                                                                RelativeLayout rlInfo = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (rlInfo != null) {
                                                                                                                    id = AppResources.id.season;
                                                                                                                    TextView season = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (season != null) {
                                                                                                                        id = AppResources.id.shadowView;
                                                                                                                        // shadowView, contentView, rlAssetInfo, rlInfo and
                                                                                                                        // llI are all cast to RelativeLayout; each of these
                                                                                                                        // casts depends on its view keeping that class in
                                                                                                                        // the layout.
                                                                                                                        RelativeLayout shadowView = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (shadowView != null) {
                                                                                                                            id = AppResources.id.tv_watchlist;
                                                                                                                            TextView tvWatchlist = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (tvWatchlist != null) {
                                                                                                                                // The last lookup: only when year is found does
                                                                                                                                // execution reach the constructor call, the single
                                                                                                                                // success path through the nesting.
                                                                                                                                id = AppResources.id.year;
                                                                                                                                TextView year = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (year != null) {
                                                                                                                                    // The root is cast only after every child has been
                                                                                                                                    // found, so a missing child is reported before a
                                                                                                                                    // wrong root type would be. This cast is the only
                                                                                                                                    // source of rootView.
                                                                                                                                    return new AssetBottomSheetLayoutBinding((RelativeLayout) view, addToWatchList, assetProgress, cardView, circleDuration, circleSeason, circleYear, contentView, description, duration, image, imgPlayIcon, imgPremium, imgRent, imgRow8, imgRow8Icon, imgShare, llDummy, llI, llInfo, moreInfo, name, progressBar, rating, remainingTxt, removeToWatchList, rlAssetInfo, rlInfo, season, shadowView, tvWatchlist, year);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the numeric id into its resource
        // name so the message identifies the view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
