/*
 * Binds the views of the custom_grid_layout grid cell to typed fields, so callers can reach each
 * child without looking it up again. Both inflate overloads inflate the layout detached, add it to
 * the parent only when asked, and then pass the root to bind, which finds each child by id. A
 * missing required child stops binding with a NullPointerException that names that id's resource
 * name. The two buy icons may be absent and then stay null, and the root must be a LinearLayout,
 * which serves both as the root and as llCell.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one inflated cell's views; every field is final and set once in the private constructor,
 * so a binding keeps referring to the views found when bind ran.
 */
public final class CustomGridLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bottomRentTextRl;

    /**
     * Nullable because bind looks it up without a null check, so layouts lacking this id still
     * bind; callers must check it before use.
     */
    @Nullable
    public final ImageView cImgBuyAll;

    /**
     * Optional in the same way as cImgBuyAll: it may be null after a successful bind.
     */
    @Nullable
    public final ImageView cImgBuyRentAll;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView circleSeason;

    @NonNull
    public final TextView duration;

    @NonNull
    public final LinearLayout gridBottomLl;

    @NonNull
    public final LinearLayout gridTopLl;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView imgLive;

    @NonNull
    public final ImageView imgPremium;

    @NonNull
    public final ImageView imgRent;

    @NonNull
    public final ImageView imgRow8;

    @NonNull
    public final ImageView imgRow8Up;

    @NonNull
    public final ImageView imgSelected;

    @NonNull
    public final ImageView imgUnSelected;

    /**
     * Same object as rootView: bind casts the root instead of searching for a child with this id.
     */
    @NonNull
    public final LinearLayout llCell;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView rentDuration;

    @NonNull
    public final TextView season;

    /**
     * Private so that instances come only from bind, which has already null-checked every argument
     * marked NonNull.
     */
    private CustomGridLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottomRentTextRl,
            @Nullable ImageView cImgBuyAll, @Nullable ImageView cImgBuyRentAll, @NonNull MaterialCardView cardView,
            @NonNull ImageView circleSeason, @NonNull TextView duration, @NonNull LinearLayout gridBottomLl,
            @NonNull LinearLayout gridTopLl, @NonNull ImageView image, @NonNull ImageView imgLive,
            @NonNull ImageView imgPremium, @NonNull ImageView imgRent, @NonNull ImageView imgRow8,
            @NonNull ImageView imgRow8Up, @NonNull ImageView imgSelected, @NonNull ImageView imgUnSelected,
            @NonNull LinearLayout llCell, @NonNull ProgressBar progressBar, @NonNull TextView rentDuration,
            @NonNull TextView season) {
        this.rootView = rootView;
        this.bottomRentTextRl = bottomRentTextRl;
        this.cImgBuyAll = cImgBuyAll;
        this.cImgBuyRentAll = cImgBuyRentAll;
        this.cardView = cardView;
        this.circleSeason = circleSeason;
        this.duration = duration;
        this.gridBottomLl = gridBottomLl;
        this.gridTopLl = gridTopLl;
        this.image = image;
        this.imgLive = imgLive;
        this.imgPremium = imgPremium;
        this.imgRent = imgRent;
        this.imgRow8 = imgRow8;
        this.imgRow8Up = imgRow8Up;
        this.imgSelected = imgSelected;
        this.imgUnSelected = imgUnSelected;
        this.llCell = llCell;
        this.progressBar = progressBar;
        this.rentDuration = rentDuration;
        this.season = season;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes have no parent to resolve against
        // and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false but still passes parent, so layout params come
        // from it; attaching separately below keeps the returned view the inflated root, not the
        // parent that inflate would return when attaching.
        View root = inflater.inflate(AppResources.layout.custom_grid_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomGridLayoutBinding bind(@NonNull View rootView) {
        // Each required lookup records its id so a missing view can be reported after the block.
        int id;
        // Any failed required lookup breaks out of this labeled block, skipping the return and
        // falling through to the throw. If every view is found, the method returns from inside the
        // block.
        missingId: {
            // Lookups run in this order, so if several views are missing, only the first one
            // reached is reported; for example, when bottom_rent_text_rl and cardView are both
            // absent, the message names bottom_rent_text_rl.
            id = AppResources.id.bottom_rent_text_rl;
            RelativeLayout bottomRentTextRl = ViewBindings.findChildViewById(rootView, id);
            if (bottomRentTextRl == null) {
                break missingId;
            }

            // Optional views are looked up without assigning id or checking for null, so their
            // absence never triggers the error, and a later failure still reports its own id.
            ImageView cImgBuyAll = ViewBindings.findChildViewById(rootView, AppResources.id.c_imgBuyAll);

            ImageView cImgBuyRentAll = ViewBindings.findChildViewById(rootView, AppResources.id.c_imgBuyRentAll);

            id = AppResources.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = AppResources.id.circle_season;
            ImageView circleSeason = ViewBindings.findChildViewById(rootView, id);
            if (circleSeason == null) {
                break missingId;
            }

            id = AppResources.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = AppResources.id.grid_bottom_ll;
            LinearLayout gridBottomLl = ViewBindings.findChildViewById(rootView, id);
            if (gridBottomLl == null) {
                break missingId;
            }

            id = AppResources.id.grid_top_ll;
            LinearLayout gridTopLl = ViewBindings.findChildViewById(rootView, id);
            if (gridTopLl == null) {
                break missingId;
            }

            id = AppResources.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = AppResources.id.img_live;
            ImageView imgLive = ViewBindings.findChildViewById(rootView, id);
            if (imgLive == null) {
                break missingId;
            }

            id = AppResources.id.imgPremium;
            ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgPremium == null) {
                break missingId;
            }

            id = AppResources.id.imgRent;
            ImageView imgRent = ViewBindings.findChildViewById(rootView, id);
            if (imgRent == null) {
                break missingId;
            }

            id = AppResources.id.imgRow8;
            ImageView imgRow8 = ViewBindings.findChildViewById(rootView, id);
            if (imgRow8 == null) {
                break missingId;
            }

            id = AppResources.id.imgRow8_up;
            ImageView imgRow8Up = ViewBindings.findChildViewById(rootView, id);
            if (imgRow8Up == null) {
                break missingId;
            }

            id = AppResources.id.imgSelected;
            ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgSelected == null) {
                break missingId;
            }

            id = AppResources.id.imgUnSelected;
            ImageView imgUnSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgUnSelected == null) {
                break missingId;
            }

            // The root is the cell itself; this cast, like the one passed to the constructor,
            // throws ClassCastException if the layout's root is not a LinearLayout.
            LinearLayout llCell = (LinearLayout) rootView;

            id = AppResources.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = AppResources.id.rent_duration;
            TextView rentDuration = ViewBindings.findChildViewById(rootView, id);
            if (rentDuration == null) {
                break missingId;
            }

            id = AppResources.id.season;
            TextView season = ViewBindings.findChildViewById(rootView, id);
            if (season == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; the root parameter and
            // llCell receive the same view.
            return new CustomGridLayoutBinding((LinearLayout) rootView, bottomRentTextRl, cImgBuyAll, cImgBuyRentAll,
                    cardView, circleSeason, duration, gridBottomLl, gridTopLl, image, imgLive, imgPremium, imgRent,
                    imgRow8, imgRow8Up, imgSelected, imgUnSelected, llCell, progressBar, rentDuration, season);
        }
        // Turns the int id into its full package:type/name resource string for the message; only
        // required lookups break to here, so id always belongs to the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
