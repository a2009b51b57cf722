/*
 * Holds nine non-null view references (two ImageViews, a RecyclerView, three TextViews, a
 * SwitchCompat, a RelativeLayout and a SearchView) as one viewbinding.Binding, filled only through
 * the constructor.
 */
package com.lansano.otpublishers.headless.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class OtSearchLayoutBinding implements viewbinding.Binding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView footer;

    @NonNull
    public final TextView header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final SwitchCompat toggle;

    /**
     * Arguments map by position, not in the order the fields are declared: the first ImageView
     * becomes backButton, the second closeButton, and the three TextViews go to header, footer and
     * emptyText in that order.
     */
    public OtSearchLayoutBinding(@NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull SwitchCompat switchCompat, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView3, @NonNull SearchView searchView) {
        this.backButton = imageView;
        this.closeButton = imageView2;
        this.list = recyclerView;
        this.header = textView;
        this.toggle = switchCompat;
        this.footer = textView2;
        this.container = relativeLayout;
        this.emptyText = textView3;
        this.searchView = searchView;
    }

}
