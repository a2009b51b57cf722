/*
 * Shows a small dialog at the top-left that lists categories from the application's category tree
 * and lets the user move down and back through it. Each row stores its category id as text in a
 * view inside the row. onClick reads that id back: 0 opens the root category's page, a category
 * with no children opens its page, and a category with children rebuilds the list in place inside
 * the saved root view. onCreateView must save the inflater and container and create the image
 * loader before the first list is built, because every row is inflated and loaded through them.
 */
package com.daldatro.works.abox.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.UtilityFunctions;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.loadwebimage.imageutils.ImageLoader;
import com.daldatro.works.abox.beans.Category;

public class BrowseDialog extends DialogFragment implements View.OnClickListener,
		View.OnKeyListener {
	private static final String TAG = "BrowseDialog";

	ImageLoader imgLoader;
	/**
	 * Root view kept from onCreateView so that clicks can rebuild the list inside the same dialog.
	 */
	private LinearLayout orgView;

	private ViewGroup containerViewGroup;
	private LayoutInflater layoutInflater;

	public static BrowseDialog newInstance() {
		BrowseDialog frag = new BrowseDialog();
		return frag;
	}

	private void addItem(LinearLayout parent, Category cat) {
		addItem(parent, cat, false);
	}

	/**
	 * With isHome the row's id text is "0" rather than the category's own id, and onClick maps 0
	 * to the root category.
	 */
	private void addItem(LinearLayout parent, Category cat, boolean isHome) {
		if (cat != null) {
			LinearLayout itemLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.browse_dialog_item, containerViewGroup, false);
			ViewUtil.setBackGround(itemLayout, MainApplication.getAppStyle()
					.getBrowseSearchItemBgColor(), MainApplication
					.getAppStyle().getBrowseSearchItemBgImage());

			ImageView imgV = (ImageView) itemLayout
					.findViewById(R.id.browse_dialog_item_image);

			if (MainApplication.getAppStyle().isBrowseSearchItemShowImage()
					&& cat.getPoster() != null && cat.getPoster().length() > 0) {
				imgLoader.DisplayImage(cat.getPoster(), imgV);
			} else {
				new ViewGroup.LayoutParams(0, 0);
				// INVISIBLE rather than GONE keeps the image's space, so titles stay aligned with
				// rows that do show an image.
				imgV.setVisibility(View.INVISIBLE);
			}

			TextView idV = (TextView) itemLayout
					.findViewById(R.id.browse_dialog_item_id);
			if (isHome) {
				idV.setText("0");
			} else {
				idV.setText("" + cat.getId());
			}

			ViewUtil.findViewAndSetText(itemLayout,
					R.id.browse_dialog_item_title, cat.getName(),
					MainApplication.getAppStyle().getBrowseSearchTextStyle());
			itemLayout.setOnClickListener(this);
			LinearLayout l = (LinearLayout) parent
					.findViewById(R.id.browse_dialog_linearLayout);
			l.addView(itemLayout);
		}
	}

	/**
	 * Builds the Back row from a title, image URL and id given directly; when images are off, the
	 * image view keeps its layout default.
	 */
	private void addItem(LinearLayout parent, String title, String imgUrl,
			int itemid) {
		LinearLayout itemLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.browse_dialog_item, containerViewGroup, false);

		ViewUtil.setBackGround(itemLayout, MainApplication.getAppStyle()
				.getBrowseSearchItemBgColor(), MainApplication.getAppStyle()
				.getBrowseSearchItemBgImage());

		if (MainApplication.getAppStyle().isBrowseSearchItemShowImage()
				&& imgUrl != null && imgUrl.length() > 0) {

			ImageView imgV = (ImageView) itemLayout
					.findViewById(R.id.browse_dialog_item_image);
			imgLoader.DisplayImage(imgUrl, imgV);
		}

		TextView idV = (TextView) itemLayout
				.findViewById(R.id.browse_dialog_item_id);
		idV.setText("" + itemid);

		ViewUtil.findViewAndSetText(itemLayout, R.id.browse_dialog_item_title,
				title, MainApplication.getAppStyle().getBrowseSearchTextStyle());
		itemLayout.setOnClickListener(this);
		LinearLayout l = (LinearLayout) parent
				.findViewById(R.id.browse_dialog_linearLayout);
		l.addView(itemLayout);
	}

	private void createBrowseList(LinearLayout v) {

		if (MainApplication.getRootCategory() != null
				&& MainApplication.getRootCategory().getSubCategories() != null
				&& MainApplication.getRootCategory().getSubCategories().size() != 0) {
			createBrowseList(v, MainApplication.getRootCategory());
		}
	}

	private void createBrowseList(LinearLayout v, Category cat) {

		// Both the root and cat must have children; otherwise the current rows stay as they are.
		if (MainApplication.getRootCategory() != null
				&& MainApplication.getRootCategory().getSubCategories() != null
				&& MainApplication.getRootCategory().getSubCategories().size() != 0
				&& cat != null && cat.getSubCategories() != null
				&& cat.getSubCategories().size() != 0) {

			LinearLayout l = (LinearLayout) v
					.findViewById(R.id.browse_dialog_linearLayout);
			// Old rows are cleared first, so each level shows only its own first row and children.
			l.removeAllViews();

			// The first row is Home when cat is the root, otherwise Back carrying the parent's id.
			// For example, root children A and B give rows Home(0), A, B; if no parent is found,
			// no Back row is added.
			if (MainApplication.getRootCategory().getId() == cat.getId()) {
				LogUtil.info(TAG, "HOME...");
				addItem(v, MainApplication.getRootCategory(), true);
			} else {
				LogUtil.info(TAG, "Back...");
				Category pCat = UtilityFunctions.getParentCategory(cat.getId());
				if (pCat != null) {
					addItem(v, "Back", MainApplication.getAppStyle()
							.getBrowseBackButton(), pCat.getId());
				}
			}

			Category subCat = null;
			Iterator<Category> it = cat.getSubCategories().iterator();
			while (it.hasNext()) {
				subCat = it.next();
				LogUtil.info(TAG, "Cat - " + subCat.getName());
				addItem(v, subCat);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v instanceof LinearLayout) {
			TextView idV = (TextView) v
					.findViewById(R.id.browse_dialog_item_id);
			CharSequence idS = idV.getText();
			// The id comes from the row's own text, written as the category id or "0" by addItem.
			int id = Integer.parseInt(idS.toString());
			LogUtil.info(TAG, "id = " + id);

			if (id == 0) {
				MainActivity.openCategoryDetailsPage(
						MainApplication.getRootCategory(), false);
			} else {
				Category cat = UtilityFunctions.getCategory(id);
				LogUtil.info(TAG, "Cat = " + cat.getName());
				if (cat.getSubCategories() == null
						|| cat.getSubCategories().size() <= 0) {
					MainActivity.openCategoryDetailsPage(cat, false);
				} else {
					createBrowseList(orgView, cat);
					// The new level can have a different number of rows, so the window is resized
					// to wrap its content again.
					getDialog().getWindow().setLayout(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		containerViewGroup = container;
		layoutInflater = inflater;

		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		imgLoader = new ImageLoader(getDialog().getContext());

		// With LEFT|TOP gravity, x and y below are offsets from the top-left corner.
		getDialog().getWindow().setGravity(Gravity.LEFT | Gravity.TOP);

		WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();

		p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		p.x = 10;
		p.y = 45;
		getDialog().getWindow().setAttributes(p);

		LinearLayout v = (LinearLayout) inflater.inflate(
				R.layout.browse_dialog_container, container, false);
		createBrowseList(v);

		orgView = v;
		return v;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		LogUtil.info(TAG, "*******************************88888888 --- "
				+ keyCode);
		// Returning true consumes every key event passed to this listener.
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Sizing is applied here, once the dialog window exists, so it wraps the list instead of
		// taking the default dialog size.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
