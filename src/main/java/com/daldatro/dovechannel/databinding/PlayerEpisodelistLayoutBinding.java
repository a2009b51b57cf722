/*
 * Binds the views of the player_episodelist_layout resource to typed fields, so callers reach the
 * card, the episode texts, the thumbnail, the badge images and the play button without their own
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each of the ten required children by id in a fixed order and builds the binding only when all
 * are found. A missing child stops bind with a NullPointerException naming the first absent id,
 * and the root must be a RelativeLayout because bind casts it.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.daldatro.dovechannel.R;

/**
 * Holds one final reference per bound view, and instances come only from bind because the
 * constructor is private.
 */
public final class PlayerEpisodelistLayoutBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView episodeDescription;

  @NonNull
  public final TextView episodeDuration;

  @NonNull
  public final ImageView episodeThumbnail;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgRent;

  @NonNull
  public final ImageView imgRow8;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final ImageView playBtn;

  private PlayerEpisodelistLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView episodeDescription,
      @NonNull TextView episodeDuration, @NonNull ImageView episodeThumbnail,
      @NonNull TextView episodeTitle, @NonNull ImageView imgPremium, @NonNull ImageView imgRent,
      @NonNull ImageView imgRow8, @NonNull LinearLayout llImage, @NonNull ImageView playBtn) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.episodeDescription = episodeDescription;
    this.episodeDuration = episodeDuration;
    this.episodeThumbnail = episodeThumbnail;
    this.episodeTitle = episodeTitle;
    this.imgPremium = imgPremium;
    this.imgRent = imgRent;
    this.imgRow8 = imgRow8;
    this.llImage = llImage;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerEpisodelistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerEpisodelistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, but the inflater never attaches
    // it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.player_episodelist_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerEpisodelistLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup records its id before searching, so on a break id holds the view that was not
    // found; with both episode_title and playBtn absent, episode_title is reported because it is
    // checked first.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.episode_description;
      TextView episodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (episodeDescription == null) {
        break missingId;
      }

      id = R.id.episode_duration;
      TextView episodeDuration = ViewBindings.findChildViewById(rootView, id);
      if (episodeDuration == null) {
        break missingId;
      }

      id = R.id.episode_thumbnail;
      ImageView episodeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (episodeThumbnail == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.imgRent;
      ImageView imgRent = ViewBindings.findChildViewById(rootView, id);
      if (imgRent == null) {
        break missingId;
      }

      id = R.id.imgRow8;
      ImageView imgRow8 = ViewBindings.findChildViewById(rootView, id);
      if (imgRow8 == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new PlayerEpisodelistLayoutBinding((RelativeLayout) rootView, cardView,
          episodeDescription, episodeDuration, episodeThumbnail, episodeTitle, imgPremium, imgRent,
          imgRow8, llImage, playBtn);
    }
    // Turns the numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
