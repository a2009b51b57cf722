/*
 * Wraps an inflated fragment_genre layout, whose root is a RelativeLayout, and exposes its eleven
 * child views as final fields so callers need no lookups of their own. Either inflate overload
 * inflates the layout and passes the root to bind. bind finds each required child by id, stops at
 * the first one that is missing, and only then builds the object through the private constructor.
 * The fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.daldatro.dovechannel.R;

import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} implementation for the file: {@code res/layout/fragment_genre.xml}.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class FragmentGenreBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; it is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout genreLL;

  @NonNull
  public final TextView genres;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout mainLl;

  @NonNull
  public final RecyclerView recGenre;

  @NonNull
  public final RecyclerView recMovie;

  @NonNull
  public final RecyclerView recShow;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentGenreBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout genreLL, @NonNull TextView genres, @NonNull ImageView imgArrow,
      @NonNull ImageView imgBack, @NonNull RelativeLayout mainLl,
      @NonNull RecyclerView recGenre, @NonNull RecyclerView recMovie,
      @NonNull RecyclerView recShow, @NonNull RelativeLayout rlTab,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.genreLL = genreLL;
    this.genres = genres;
    this.imgArrow = imgArrow;
    this.imgBack = imgBack;
    this.mainLl = mainLl;
    this.recGenre = recGenre;
    this.recMovie = recMovie;
    this.recShow = recShow;
    this.rlTab = rlTab;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout attributes on the root element are not resolved against
    // any container; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the inflater returns
    // the layout root rather than the parent; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_genre, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below, each setting id first; if both genres and tabLayout are
    // missing, the error names genres, because the block stops at the first failure.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when the root is not a ViewGroup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.genreLL;
      // A view found under this id but of another class fails this cast with ClassCastException
      // rather than the missing-view error.
      RelativeLayout genreLL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (genreLL == null) {
        break missingId;
      }

      id = R.id.genres;
      TextView genres = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.main_ll;
      RelativeLayout mainLl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLl == null) {
        break missingId;
      }

      id = R.id.recGenre;
      RecyclerView recGenre = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recGenre == null) {
        break missingId;
      }

      id = R.id.rec_movie;
      RecyclerView recMovie = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recMovie == null) {
        break missingId;
      }

      id = R.id.rec_show;
      RecyclerView recShow = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recShow == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws if the root is not a
      // RelativeLayout.
      return new FragmentGenreBinding((RelativeLayout) rootView, divider, genreLL, genres,
          imgArrow, imgBack, mainLl, recGenre, recMovie, recShow, rlTab, tabLayout);
    }
    // getResourceName turns the int id back into its package:id/name form, so an absent tab row
    // gives a message ending in id/rl_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
