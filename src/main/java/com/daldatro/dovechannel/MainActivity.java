/*
 * Builds its layout in code, records itself in self and draws the root category's page at start.
 * The static openCategoryDetailsPage makes a category current in MainApplication and, through
 * self, replaces the container's fragment with the page FragmentFactory gives. Subscription
 * changes go to the server through SubscribeUserPlan; the answer, handled on the calling thread,
 * updates the stored token and redraws the home page. Store results reach the billing helper first
 * in onActivityResult.
 */
package com.daldatro.dovechannel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldatro.analytics.HandlerMessage;
import com.daldatro.inapppurchase.InAppBillingServiceInteraction;
import com.daldatro.inapppurchase.SubscribeUserPlan;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.ui.SearchDialog;
import com.daldatro.works.abox.ui.ViewUtil;
import com.daldatro.works.abox.ui.fragment.BaseFragment;
import com.daldatro.works.abox.ui.fragment.FragmentFactory;

/**
 * The main screen: shows the open category's page (a Strip, Grid or HList fragment by its render
 * style), keeps the cast mini controller and the progress dialog the other screens look at, and
 * starts the sign-in, search, account and upsell screens and the subscription purchase. The screen
 * itself is built in code.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * The live instance that the static methods act on; it is null when none exists, and then
	 * pages are not shown.
	 */
	public static MainActivity self;
	/**
	 * Starts invisible; static so code outside this activity can reach it.
	 */
	public static View miniControllerParent;
	/**
	 * Replaced by each onCreate, so it always belongs to the newest instance.
	 */
	public static ProgressDialog progressDialogMainActivity;

	/**
	 * Set when the search dialog opens and cleared when the plan changes.
	 */
	public boolean isPopUpOpen;
	/**
	 * Id of the category last opened through openCategoryDetailsPage while this activity was live.
	 */
	public int categoryActionId;
	public TextView bottomUserNameTextView;

	/**
	 * Holds the pages it made, keyed by category id, which lets refresh drop one so it is built
	 * again.
	 */
	private final FragmentFactory fragmentFactory = new FragmentFactory();
	private InAppBillingServiceInteraction inAppBilling;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before updateHomePage below, because the static open path reaches this
		// activity only through self.
		self = this;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		FrameLayout categoryContainer = new FrameLayout(this);
		// showCategoryPage replaces whatever this id holds, so the id must be set before any page
		// is shown.
		categoryContainer.setId(R.id.category_container);
		bottomUserNameTextView = new TextView(this);
		miniControllerParent = new FrameLayout(this);
		miniControllerParent.setVisibility(View.INVISIBLE);
		// Height 0 with weight 1 gives the container all the space left after the mini controller
		// and the name line.
		root.addView(categoryContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(miniControllerParent);
		root.addView(bottomUserNameTextView);
		setContentView(root);
		progressDialogMainActivity = new ProgressDialog(this);
		// Shows the name saved at the last sign-in.
		bottomUserNameTextView.setText(UserIntractionSharedpreferences.getInstance().getLoginUserName(this));
		// Created before any page or purchase, because onActivityResult and getUserSubcribePlan
		// use it unchecked.
		inAppBilling = new InAppBillingServiceInteraction(this);
		// Uses refresh, so the root page is drawn even when the root is already current, as after
		// recreation. If no root tree is loaded yet, nothing is shown.
		updateHomePage();
	}

	/** The screen's background: the app style's body colour, once the style is loaded. */
	public void setWindowBackground() {
		// Color.parseColor throws IllegalArgumentException on a string it cannot read.
		if (MainApplication.getAppStyle() != null && MainApplication.getAppStyle().getBodyBgColor() != null) {
			getWindow().getDecorView().setBackgroundColor(
					android.graphics.Color.parseColor(MainApplication.getAppStyle().getBodyBgColor()));
		}
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced self, and it must stay set.
		if (self == this) {
			self = null;
		}
		super.onDestroy();
	}

	/**
	 * Without refresh, a category equal to the current one is ignored.
	 */
	public static void openCategoryDetailsPage(Category category, boolean addToBackStack) {
		openCategoryDetailsPage(category, addToBackStack, false);
	}

	/**
	 * Makes the category the open one and shows its page; refresh builds the page again even when
	 * the category is already open.
	 */
	public static void openCategoryDetailsPage(Category category, boolean addToBackStack, boolean refresh) {
		if (category == null) {
			return;
		}
		// Uses equals, so an equal copy of the open category counts as already open.
		if (!refresh && category.equals(MainApplication.getCurrentCategory())) {
			return;
		}
		// Set even when no activity is live; a later call for the same category without refresh
		// then returns above.
		MainApplication.setCurrentCategory(category);
		if (self != null) {
			self.categoryActionId = category.getId();
			self.showCategoryPage(category, addToBackStack, refresh);
		}
	}

	/** Puts the category's page into the container, onto the back stack when asked. */
	private void showCategoryPage(Category category, boolean addToBackStack, boolean refresh) {
		// The factory's held page for this id is removed, so getFragment below makes a new one.
		if (refresh) {
			fragmentFactory.getFragments().remove(category.getId());
		}
		// With no page, nothing changes on screen, though the category is already current.
		BaseFragment page = fragmentFactory.getFragment(category);
		if (page == null) {
			return;
		}
		page.setCategory(category);
		page.setRenderStyle(category.getRenderStyle());
		// Allowing state loss lets this run from async answers after the state was saved; such a
		// change can be lost on restore.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
				.replace(R.id.category_container, page);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commitAllowingStateLoss();
	}

	/** Shows the root category's page again. */
	public void updateHomePage() {
		openCategoryDetailsPage(MainApplication.getRootCategory(), false, true);
	}

	/** Starts the store's purchase flow of the subscription. */
	public void getUserSubcribePlan(Context context, String subscriptionItemId) {
		// Starts the purchase through the billing interaction created in onCreate.
		inAppBilling.onSubscriptionButtonClicked(null, subscriptionItemId);
	}

	/**
	 * Sends the subscription's token to the configuration's subscription API and keeps what the
	 * server answers for the account (the signed-in subscriber when no user is given).
	 */
	public void submitSubscriptionData(final String subToken, final boolean isUpdate, final String skuItemId, String userId) {
		// Without a user id, the stored token is filed under the signed-in subscriber.
		final String subUserId = userId != null ? userId : MainApplication.getSubscriberId();
		// A Handler made without a looper binds to the calling thread's looper, so this must be
		// called from a thread that has one, such as the main thread.
		sendSubscription(MainApplication.getConfigurationURLs().getSubscriptionAPI(), subToken, isUpdate, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				boolean success = msg.what == HandlerMessage.USER_SUBSCRIPTION_SUCCESS.getMessageId();
				// An update stores the new token only on success. A first subscription always
				// saves its info, with success as "true" or "false"; for example, a failed new
				// purchase is saved with "false".
				if (isUpdate && success) {
					UserIntractionSharedpreferences.getInstance().updateSubToken(MainActivity.this, subToken);
				} else if (!isUpdate) {
					UserIntractionSharedpreferences.getInstance().saveSubTokenInfo(MainActivity.this, skuItemId, subUserId, subToken, String.valueOf(success));
				}
				// Redraws after every answer, failed ones included.
				updateUiOnSubscribe();
			}
		});
	}

	/**
	 * Tells the configuration's subscription cancel API that the store holds the subscription no
	 * more; once the server has cancelled it, the account's token is forgotten.
	 */
	public void cancelSubscription(String subToken, String userId) {
		sendSubscription(MainApplication.getConfigurationURLs().getSubscriptionCancelAPI(), subToken, false, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A failed cancel leaves the stored token as it was.
				if (msg.what == HandlerMessage.USER_SUBSCRIPTION_SUCCESS.getMessageId()) {
					// The token info is reset to nulls with status "false".
					UserIntractionSharedpreferences.getInstance().saveSubTokenInfo(MainActivity.this, null, null, null, "false");
					updateUiOnSubscribe();
				}
			}
		});
	}

	/** Posts the token to the URL. */
	private void sendSubscription(String url, String subToken, boolean isUpdate, Handler handler) {
		new SubscribeUserPlan(subToken, handler, isUpdate).execute(url);
	}

	/** The plan changed: the pages are drawn again from the root. */
	public void updateUiOnSubscribe() {
		// Any popup is treated as closed, and the home page is built again with refresh.
		isPopUpOpen = false;
		updateHomePage();
	}

	public void logOutDialog() {
		ViewUtil.showLogoutDialog(this);
	}

	/** Forgets the signed-in user and opens the sign-in screen. */
	public void getLogOutUser() {
		// The stored user, the subscriber id and the name line are cleared before the sign-in
		// screen opens.
		UserIntractionSharedpreferences.getInstance().deleteUserInformation();
		MainApplication.setSubscriberId("");
		bottomUserNameTextView.setText("");
		getSignIn();
	}

	public void getSignIn() {
		startActivity(new Intent(this, LoginActivity.class));
	}

	public void getUserInfoDialog() {
		startActivity(new Intent(this, ProfileManagementActivity.class));
	}

	public void getSearchItem() {
		// Marks a popup as open until updateUiOnSubscribe clears it.
		isPopUpOpen = true;
		SearchDialog.newInstance().show(getSupportFragmentManager(), "searchdialog");
	}

	public void openUpSellMessagingDialogClickMember() {
		startActivity(new Intent(this, UpsellMessagingActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper sees every result first; only those it does not handle go to the
		// default handling.
		if (!inAppBilling.getInitializeIabHelper().handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
