/*
 * Binds the time_line_cell_item resource, a RelativeLayout cell holding one required
 * timeline_cell_text view. Inflation passes the root to bind, which exposes the root itself as
 * timeLineCellRl and looks up the text view. When that view is missing, bind throws a
 * NullPointerException with its resource name.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldatro.dovechannel.R;

public final class TimeLineCellItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view.
   */
  @NonNull
  public final RelativeLayout timeLineCellRl;

  @NonNull
  public final TextView timelineCellText;

  private TimeLineCellItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout timeLineCellRl, @NonNull TextView timelineCellText) {
    this.rootView = rootView;
    this.timeLineCellRl = timeLineCellRl;
    this.timelineCellText = timelineCellText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLineCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLineCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is supplied; attaching is left to the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.time_line_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLineCellItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast comes before any id is set, but it cannot reach the error path: a wrong root
      // type throws ClassCastException instead of breaking out.
      RelativeLayout timeLineCellRl = (RelativeLayout) rootView;

      id = R.id.timeline_cell_text;
      TextView timelineCellText = ViewBindings.findChildViewById(rootView, id);
      if (timelineCellText == null) {
        break missingId;
      }

      return new TimeLineCellItemBinding((RelativeLayout) rootView, timeLineCellRl, timelineCellText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
