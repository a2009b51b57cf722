/*
 * Binds the views of the player activity layout to typed fields, so callers reach them without
 * separate lookups. inflate builds the view tree from the layout and passes it to bind, which
 * finds each required child by ID and either builds the binding or throws, naming the first view
 * it could not find.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.daldatro.dovechannel.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPlayerBinding {
  private final FrameLayout root;

  public final FrameLayout flRoot;

  public final PlayerView playerView;

  public final ProgressBar progressBar;

  public final FrameLayout rootView;

  public final TextView subText;

  private ActivityPlayerBinding(FrameLayout root, FrameLayout flRoot,
      PlayerView playerView, ProgressBar progressBar,
      FrameLayout rootView, TextView subText) {
    this.root = root;
    this.flRoot = flRoot;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.subText = subText;
  }
  public View getRoot() {
    return this.getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return root;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    return inflate( inflater, null, false);
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so attachToParent
    // true needs a non-null parent; the one-argument overload passes no parent and never attaches.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlayerBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the absent
    // view; lookups run in the order flRoot, playerView, progressBar, subText.
    missingId: {
      id = R.id.flRoot;
      FrameLayout flRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, and it fills both the private root and the public
      // rootView field.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.subText;
      TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((FrameLayout) rootView, flRoot, playerView, progressBar,
          rootView1, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
