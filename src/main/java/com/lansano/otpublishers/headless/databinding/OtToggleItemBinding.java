/*
 * Holds the views of a row with a title, description and container that are always set, plus
 * toggle, icon, divider and subtitle fields marked Nullable. Two constructors fill the same eight
 * fields from different argument lists, so which view types land in icon, toggle and subtitle
 * depends on which constructor was used.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

public final class OtToggleItemBinding implements viewbinding.Binding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView description;

    @Nullable
    public final View divider;

    @Nullable
    public final View icon;

    @NonNull
    public final RelativeLayout rootView;

    @Nullable
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @Nullable
    public final SwitchCompat toggle;

    /**
     * Argument order differs from field order: the third TextView becomes icon, which is typed
     * only as View, and the last TextView becomes subtitle.
     */
    public OtToggleItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull SwitchCompat switchCompat, @NonNull View view, @NonNull TextView textView4) {
        this.rootView = relativeLayout;
        this.title = textView;
        this.container = relativeLayout2;
        this.description = textView2;
        this.icon = textView3;
        this.toggle = switchCompat;
        this.divider = view;
        this.subtitle = textView4;
    }

    /**
     * Here icon receives an ImageView, and the two SwitchCompat arguments may be null, so toggle
     * and subtitle can be null after this constructor and must be checked before use; the final
     * RelativeLayout becomes container.
     */
    public OtToggleItemBinding(@NonNull RelativeLayout relativeLayout, @Nullable SwitchCompat switchCompat, @NonNull ImageView imageView, @Nullable SwitchCompat switchCompat2, @NonNull TextView textView2, @NonNull View view, @NonNull TextView textView3, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.toggle = switchCompat;
        this.icon = imageView;
        this.subtitle = switchCompat2;
        this.title = textView2;
        this.divider = view;
        this.description = textView3;
        this.container = relativeLayout2;
    }
}
