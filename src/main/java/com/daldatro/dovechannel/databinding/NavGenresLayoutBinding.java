/*
 * Wraps a layout made of a single TextView. inflate keeps the view detached, adds it by hand when
 * asked, and hands it to bind.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.daldatro.dovechannel.AppResources;

/**
 * Binding for nav_genres_layout: one genre entry of the drawer. The root is the navItems text.
 */
public final class NavGenresLayoutBinding implements ViewBinding {
    public final TextView navItems;
    private final TextView rootView;

    private NavGenresLayoutBinding(TextView rootView, TextView navItems) {
        this.rootView = rootView;
        this.navItems = navItems;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static NavGenresLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(AppResources.layout.nav_genres_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static NavGenresLayoutBinding bind(View view) {
        // No child lookup is done: the root view itself must carry the navItems id, otherwise the
        // same NullPointerException as for a missing child is thrown.
        if (view.getId() != AppResources.id.navItems) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(AppResources.id.navItems)));
        }
        // The cast follows the id check, so a root with the right id but another view type throws
        // ClassCastException.
        TextView navItems = (TextView) view;
        return new NavGenresLayoutBinding(navItems, navItems);
    }
}
