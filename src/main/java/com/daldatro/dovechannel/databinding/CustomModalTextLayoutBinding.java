/*
 * Wraps the custom_modal_text_layout view in a binding whose single child, a CustomTextView, is
 * resolved once by id. inflate inflates the view detached, adds it to the parent only when asked,
 * and then passes it to bind. bind throws a NullPointerException naming the missing id if the text
 * view is absent, and needs a RelativeLayout root.
 */
package com.daldatro.dovechannel.databinding;



import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldatro.dovechannel.AppResources;
import com.daldatro.dovechannel.component.CustomTextView;

import androidx.viewbinding.ViewBinding;

public final class CustomModalTextLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView txt;

    private CustomModalTextLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView txt) {
        this.rootView = rootView;
        this.txt = txt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomModalTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomModalTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned view is the inflated root rather than parent, because attaching happens
        // separately below.
        View root = inflater.inflate(AppResources.layout.custom_modal_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomModalTextLayoutBinding bind(@NonNull View rootView) {
        int id = AppResources.id.txt;
        // View.findViewById checks the root itself as well as its descendants.
        CustomTextView txt = rootView.findViewById(id);
        if (txt == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        return new CustomModalTextLayoutBinding((RelativeLayout) rootView, txt);
    }
}
