/*
 * Binds audio_language_layout: bind checks for a single child TextView with id language and wraps
 * it together with the root LinearLayout, or throws with that id's resource name when it is
 * absent.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

public final class AudioLanguageLayoutBinding implements ViewBinding {
    public final TextView language;
    public final LinearLayout llLanguage;
    private final LinearLayout rootView;

    public static AudioLanguageLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AudioLanguageLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so that bind receives the layout root. A non-null
        // parent only supplies LayoutParams until addView attaches the root.
        View inflate = layoutInflater.inflate(AppResources.layout.audio_language_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private AudioLanguageLayoutBinding(LinearLayout rootView, TextView language, LinearLayout llLanguage) {
        this.rootView = rootView;
        this.language = language;
        this.llLanguage = llLanguage;
    }

    /**
     * Only language is looked up by id. rootView and llLanguage both come from casting view
     * itself, so a root that is not a LinearLayout throws ClassCastException after the lookup
     * succeeds.
     */
    public static AudioLanguageLayoutBinding bind(View view) {
        int id = AppResources.id.language;
        TextView language = (TextView) ViewBindings.findChildViewById(view, id);
        if (language != null) {
            // the root layout doubles as the language row
            LinearLayout linearLayout = (LinearLayout) view;
            return new AudioLanguageLayoutBinding(linearLayout, language, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
