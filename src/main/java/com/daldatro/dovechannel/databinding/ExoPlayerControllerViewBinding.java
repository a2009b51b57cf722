/*
 * Inflates or wraps the exo_player_controller_view layout and exposes each of its named child
 * views as a typed, non-null field. Both inflate overloads end in bind, which looks the views up
 * by id in a fixed order. It builds the object only if every lookup finds a view, and otherwise
 * throws, naming the first id that was not found. Callers then read the public fields directly,
 * and getRoot returns the top RelativeLayout that holds them.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

/**
 * Its only constructor is private and is called only from bind, after every lookup has returned a
 * view, so a caller never sees a binding with a null field.
 */
public final class ExoPlayerControllerViewBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind stores this same object in the public root
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLinearBar;

  @NonNull
  public final SeekBar brightnessSeekbar;

  @NonNull
  public final RelativeLayout btnSkip;

  @NonNull
  public final RelativeLayout buttonParent;

  @NonNull
  public final RelativeLayout chromeCast;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView episodeView;

  @NonNull
  public final ImageView exoCenter;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final ImageView imageViewBif;

  @NonNull
  public final ShapeableImageView imgNextPlayItem;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final CircularProgressIndicator nextPlayProgress;

  @NonNull
  public final LinearLayout preview;

  @NonNull
  public final LinearLayout previewFrameLayout;

  @NonNull
  public final FrameLayout rlBrightness;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final FrameLayout rlNextPlayView;

  @NonNull
  public final RelativeLayout rlTimeBar;

  @NonNull
  public final FrameLayout rlVolume;

  /**
   * This is not found by id: bind casts rootView itself, so it is always the same object as the
   * private rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RelativeLayout topChrome;

  @NonNull
  public final TextView trickProgressTime;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final SeekBar volumeSeekbar;

  /**
   * Only stores references without checking them; the null checks have already run in bind, which
   * passes the views in the same order as the parameter list.
   */
  private ExoPlayerControllerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLinearBar, @NonNull SeekBar brightnessSeekbar,
      @NonNull RelativeLayout btnSkip, @NonNull RelativeLayout buttonParent,
      @NonNull RelativeLayout chromeCast, @NonNull ImageView closeButton,
      @NonNull ImageView episodeView, @NonNull ImageView exoCenter, @NonNull TextView exoDuration,
      @NonNull ImageView exoFfwd, @NonNull ImageView exoPause, @NonNull ImageView exoPlay,
      @NonNull TextView exoPosition, @NonNull ImageView exoRew, @NonNull ImageView imageViewBif,
      @NonNull ShapeableImageView imgNextPlayItem, @NonNull ImageView logoImage,
      @NonNull MediaRouteButton mediaRouteButton,
      @NonNull CircularProgressIndicator nextPlayProgress, @NonNull LinearLayout preview,
      @NonNull LinearLayout previewFrameLayout, @NonNull FrameLayout rlBrightness,
      @NonNull RelativeLayout rlDuration, @NonNull FrameLayout rlNextPlayView,
      @NonNull RelativeLayout rlTimeBar, @NonNull FrameLayout rlVolume,
      @NonNull RelativeLayout root, @NonNull ImageView setting, @NonNull ImageView thumbnail,
      @NonNull RelativeLayout topChrome, @NonNull TextView trickProgressTime,
      @NonNull TextView videoTitle, @NonNull SeekBar volumeSeekbar) {
    this.rootView = rootView;
    this.bottomLinearBar = bottomLinearBar;
    this.brightnessSeekbar = brightnessSeekbar;
    this.btnSkip = btnSkip;
    this.buttonParent = buttonParent;
    this.chromeCast = chromeCast;
    this.closeButton = closeButton;
    this.episodeView = episodeView;
    this.exoCenter = exoCenter;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoRew = exoRew;
    this.imageViewBif = imageViewBif;
    this.imgNextPlayItem = imgNextPlayItem;
    this.logoImage = logoImage;
    this.mediaRouteButton = mediaRouteButton;
    this.nextPlayProgress = nextPlayProgress;
    this.preview = preview;
    this.previewFrameLayout = previewFrameLayout;
    this.rlBrightness = rlBrightness;
    this.rlDuration = rlDuration;
    this.rlNextPlayView = rlNextPlayView;
    this.rlTimeBar = rlTimeBar;
    this.rlVolume = rlVolume;
    this.root = root;
    this.setting = setting;
    this.thumbnail = thumbnail;
    this.topChrome = topChrome;
    this.trickProgressTime = trickProgressTime;
    this.videoTitle = videoTitle;
    this.volumeSeekbar = volumeSeekbar;
  }

  /**
   * Returns the view passed to bind, typed as RelativeLayout because bind cast it to that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is not attached anywhere; with no parent, the
   * inflater cannot build layout params from the root's layout attributes.
   */
  @NonNull
  public static ExoPlayerControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to resolve the root's layout params; the view is added to it
   * only when attachToParent is true.
   */
  @NonNull
  public static ExoPlayerControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the call returns the layout's own root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(AppResources.layout.exo_player_controller_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id in the layout surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Takes a view that has already been inflated, such as one handed to a fragment or adapter, and
   * binds it without inflating again. Each cast assumes the view under that id has the expected
   * class; a different class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ExoPlayerControllerViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw below with id still holding the id that failed.
    missingId: {
      // The ids are checked in this fixed order, so only the first missing one is reported. For
      // example, if brightness_seekbar is absent, the check after that lookup breaks out, and the
      // exception names that id even if later views are missing too.
      id = AppResources.id.bottom_linear_bar;
      RelativeLayout bottomLinearBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearBar == null) {
        break missingId;
      }

      id = AppResources.id.brightness_seekbar;
      SeekBar brightnessSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekbar == null) {
        break missingId;
      }

      id = AppResources.id.btn_skip;
      RelativeLayout btnSkip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = AppResources.id.buttonParent;
      RelativeLayout buttonParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonParent == null) {
        break missingId;
      }

      id = AppResources.id.chrome_cast;
      RelativeLayout chromeCast = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chromeCast == null) {
        break missingId;
      }

      id = AppResources.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = AppResources.id.episode_view;
      ImageView episodeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (episodeView == null) {
        break missingId;
      }

      id = AppResources.id.exo_center;
      ImageView exoCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoCenter == null) {
        break missingId;
      }

      id = AppResources.id.exo_duration;
      TextView exoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = AppResources.id.exo_ffwd;
      ImageView exoFfwd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = AppResources.id.exo_pause;
      ImageView exoPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = AppResources.id.exo_play;
      ImageView exoPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = AppResources.id.exo_position;
      TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = AppResources.id.exo_rew;
      ImageView exoRew = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = AppResources.id.imageViewBif;
      ImageView imageViewBif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewBif == null) {
        break missingId;
      }

      id = AppResources.id.img_next_play_item;
      ShapeableImageView imgNextPlayItem =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNextPlayItem == null) {
        break missingId;
      }

      id = AppResources.id.logo_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = AppResources.id.media_route_button;
      MediaRouteButton mediaRouteButton =
          (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = AppResources.id.next_play_progress;
      CircularProgressIndicator nextPlayProgress =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (nextPlayProgress == null) {
        break missingId;
      }

      id = AppResources.id.preview;
      LinearLayout preview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = AppResources.id.previewFrameLayout;
      LinearLayout previewFrameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewFrameLayout == null) {
        break missingId;
      }

      id = AppResources.id.rl_brightness;
      FrameLayout rlBrightness = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBrightness == null) {
        break missingId;
      }

      id = AppResources.id.rl_duration;
      RelativeLayout rlDuration = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDuration == null) {
        break missingId;
      }

      id = AppResources.id.rl_next_play_view;
      FrameLayout rlNextPlayView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNextPlayView == null) {
        break missingId;
      }

      id = AppResources.id.rl_time_bar;
      RelativeLayout rlTimeBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTimeBar == null) {
        break missingId;
      }

      id = AppResources.id.rl_volume;
      FrameLayout rlVolume = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVolume == null) {
        break missingId;
      }

      // Takes the root by cast rather than by id lookup, so there is no null check for it; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = AppResources.id.setting;
      ImageView setting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = AppResources.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = AppResources.id.top_chrome;
      RelativeLayout topChrome = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topChrome == null) {
        break missingId;
      }

      id = AppResources.id.trickProgressTime;
      TextView trickProgressTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trickProgressTime == null) {
        break missingId;
      }

      id = AppResources.id.video_title;
      TextView videoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = AppResources.id.volume_seekbar;
      SeekBar volumeSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      // Reached only when all 33 lookups above have returned non-null views.
      return new ExoPlayerControllerViewBinding((RelativeLayout) rootView, bottomLinearBar,
          brightnessSeekbar, btnSkip, buttonParent, chromeCast, closeButton, episodeView, exoCenter,
          exoDuration, exoFfwd, exoPause, exoPlay, exoPosition, exoRew, imageViewBif,
          imgNextPlayItem, logoImage, mediaRouteButton, nextPlayProgress, preview,
          previewFrameLayout, rlBrightness, rlDuration, rlNextPlayView, rlTimeBar, rlVolume, root,
          setting, thumbnail, topChrome, trickProgressTime, videoTitle, volumeSeekbar);
    }
    // Turns the failing int id back into its resource name, a string of the form package:id/entry,
    // such as one ending in id/volume_seekbar when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing view, so a layout that has lost an id fails the
    // first time it is bound, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
