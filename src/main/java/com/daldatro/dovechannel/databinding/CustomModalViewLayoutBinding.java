/*
 * Binds custom_modal_view_layout, whose RelativeLayout root holds an ImageView named cross and a
 * RecyclerView named recModal. Both inflate overloads inflate the layout detached, add it to the
 * parent only when attachToParent is true, and return bind's result. bind resolves both children
 * by id, and both are required. If either is missing, it throws a NullPointerException naming the
 * first missing id, checking cross before rec_modal.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

public final class CustomModalViewLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cross;

    @NonNull
    public final RecyclerView recModal;

    /**
     * Private so that instances come only from bind, after both children have been null-checked.
     */
    private CustomModalViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cross,
            @NonNull RecyclerView recModal) {
        this.rootView = rootView;
        this.cross = cross;
        this.recModal = recModal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomModalViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomModalViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params; the view is attached below, so bind receives the
        // inflated root, not the parent.
        View root = inflater.inflate(AppResources.layout.custom_modal_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomModalViewLayoutBinding bind(@NonNull View rootView) {
        // Each required lookup records its id so a missing view can be reported after the block.
        int id;
        // A null result from either lookup breaks out to the throw below with id still set to that
        // lookup's value; for example, a missing cross reports the cross id even if rec_modal is
        // also absent.
        missingId: {
            id = AppResources.id.cross;
            ImageView cross = ViewBindings.findChildViewById(rootView, id);
            if (cross == null) {
                break missingId;
            }

            id = AppResources.id.rec_modal;
            RecyclerView recModal = ViewBindings.findChildViewById(rootView, id);
            if (recModal == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            return new CustomModalViewLayoutBinding((RelativeLayout) rootView, cross, recModal);
        }
        // Converts the failing id into its resource name so the exception message shows a readable
        // name instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
