/*
 * Binds one row layout to its views. inflate inflates the row's layout resource without attaching
 * it to the parent, then looks up six required child views by resource id in a fixed order and
 * passes them, with the inflated root, to the constructor, which only stores them. The first
 * lookup that returns null stops the chain and turns into a NullPointerException naming that
 * view's resource.
 */
package com.lansano.otpublishers.headless.databinding;

import views.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

public final class OtItemBinding implements viewbinding.Binding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView fragHeaderSdkList;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextView txtSdkAdditionInfoTxt;

    public OtItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull SwitchCompat switchCompat, @NonNull TextView textView, @NonNull View view, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.icon = imageView;
        this.toggle = switchCompat;
        this.fragHeaderSdkList = textView;
        this.divider = view;
        this.txtSdkAdditionInfoTxt = textView2;
        this.container = relativeLayout2;
    }

    @NonNull
    public static OtItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Passing false for attachToRoot means the parent only supplies layout parameters, so the
        // caller must add the returned root to a parent itself.
        View inflatedView = layoutInflater.inflate(2131558618, viewGroup, false);
        // missingId is set before each lookup so that on failure it holds the id being looked up;
        // e.g. if the ImageView is found but the SwitchCompat is not, the message names the second
        // id.
        int missingId = 2131362366;
        ImageView imageView = (ImageView) ViewLookup.findChildViewById(inflatedView, 2131362366);
        if (imageView != null) {
            missingId = 2131363006;
            SwitchCompat switchCompat = (SwitchCompat) ViewLookup.findChildViewById(inflatedView, 2131363006);
            if (switchCompat != null) {
                missingId = 2131363207;
                TextView textView = (TextView) ViewLookup.findChildViewById(inflatedView, 2131363207);
                if (textView != null) {
                    missingId = 2131363225;
                    View dividerView = ViewLookup.findChildViewById(inflatedView, 2131363225);
                    if (dividerView != null) {
                        missingId = 2131363241;
                        TextView textView2 = (TextView) ViewLookup.findChildViewById(inflatedView, 2131363241);
                        if (textView2 != null) {
                            missingId = 2131363250;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewLookup.findChildViewById(inflatedView, 2131363250);
                            if (relativeLayout != null) {
                                // Reached only when all six lookups succeed; the inflated root
                                // itself must be a RelativeLayout for this cast to work.
                                return new OtItemBinding((RelativeLayout) inflatedView, imageView, switchCompat, textView, dividerView, textView2, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id saved in missingId into its resource name for the message;
        // the lookups after the failing one are never run.
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
    }
}
