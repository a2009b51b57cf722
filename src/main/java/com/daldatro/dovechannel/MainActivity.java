package com.daldatro.dovechannel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldatro.android.vending.util.IabHelper;
import com.daldatro.android.vending.util.IabResult;
import com.daldatro.android.vending.util.Purchase;
import com.daldatro.common.util.LogUtil;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.ui.ViewUtil;

/**
 * The older app's hub: it shows the open category's title, keeps the cast mini controller and the
 * progress dialog the other screens look at, and starts the sign-in, search, account and upsell
 * screens and the subscription purchase. The screen itself is built in code.
 */
public class MainActivity extends FragmentActivity {

	private static final String TAG = "MainActivity";
	private static final int SUBSCRIPTION_REQUEST = 10001;

	public static MainActivity self;
	public static View miniControllerParent;
	public static ProgressDialog progressDialogMainActivity;

	public boolean isPopUpOpen;
	public int categoryActionId;
	public TextView bottomUserNameTextView;

	private TextView categoryTitle;
	private IabHelper iabHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		categoryTitle = new TextView(this);
		bottomUserNameTextView = new TextView(this);
		miniControllerParent = new FrameLayout(this);
		miniControllerParent.setVisibility(View.INVISIBLE);
		root.addView(categoryTitle);
		root.addView(miniControllerParent);
		root.addView(bottomUserNameTextView);
		setContentView(root);
		progressDialogMainActivity = new ProgressDialog(this);
		bottomUserNameTextView.setText(UserIntractionSharedpreferences.getInstance().getLoginUserName(this));
		iabHelper = new IabHelper(this, "");
		iabHelper.startSetup(null);
		updateHomePage();
	}

	/** The screen's background: the app style's body colour, once the style is loaded. */
	public void setWindowBackground() {
		if (MainApplication.getAppStyle() != null && MainApplication.getAppStyle().getBodyBgColor() != null)
			getWindow().getDecorView().setBackgroundColor(
					android.graphics.Color.parseColor(MainApplication.getAppStyle().getBodyBgColor()));
	}

	@Override
	protected void onDestroy() {
		if (self == this)
			self = null;
		super.onDestroy();
	}

	public static void openCategoryDetailsPage(Category category, boolean addToBackStack) {
		openCategoryDetailsPage(category, addToBackStack, false);
	}

	/**
	 * Makes the category the open one and shows it; refresh reloads it even when it is already
	 * open.
	 */
	public static void openCategoryDetailsPage(Category category, boolean addToBackStack, boolean refresh) {
		if (category == null)
			return;
		if (!refresh && category.equals(MainApplication.getCurrentCategory()))
			return;
		MainApplication.setCurrentCategory(category);
		if (self != null) {
			self.categoryActionId = category.getId();
			self.categoryTitle.setText(category.getName());
		}
	}

	/** Shows the root category again. */
	public void updateHomePage() {
		Category root = MainApplication.getRootCategory();
		MainApplication.setCurrentCategory(root);
		categoryTitle.setText(root == null ? "" : root.getName());
	}

	/** Starts the store's purchase flow of the subscription; a bought one is submitted. */
	public void getUserSubcribePlan(Context context, final String subscriptionItemId) {
		iabHelper.launchSubscriptionPurchaseFlow(this, subscriptionItemId, SUBSCRIPTION_REQUEST,
				new IabHelper.OnIabPurchaseFinishedListener() {
					public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
						LogUtil.info(TAG, "purchase finished " + result);
						if (result.isSuccess() && purchase != null)
							submitSubscriptionData(purchase.getToken(), false, subscriptionItemId, null);
					}
				}, "");
	}

	/** Keeps the subscription's token for the account, then updates the screen. */
	public void submitSubscriptionData(String subToken, boolean isUpdate, String skuItemId, String userId) {
		if (isUpdate)
			UserIntractionSharedpreferences.getInstance().updateSubToken(this, subToken);
		else
			UserIntractionSharedpreferences.getInstance().saveSubTokenInfo(this, skuItemId, userId, subToken, "true");
		updateUiOnSubscribe();
	}

	/** Forgets the account's subscription. */
	public void cancelSubscription(String subToken, String userId) {
		LogUtil.info(TAG, "cancel subscription of " + userId);
		UserIntractionSharedpreferences.getInstance().saveSubTokenInfo(this, null, userId, subToken, "false");
		updateUiOnSubscribe();
	}

	/** The plan changed: the pages are drawn again from the root. */
	public void updateUiOnSubscribe() {
		isPopUpOpen = false;
		updateHomePage();
	}

	public void logOutDialog() {
		ViewUtil.showLogoutDialog(this);
	}

	/** Forgets the signed-in user and opens the sign-in screen. */
	public void getLogOutUser() {
		UserIntractionSharedpreferences.getInstance().deleteUserInformation();
		MainApplication.setSubscriberId("");
		bottomUserNameTextView.setText("");
		getSignIn();
	}

	public void getSignIn() {
		open("com.daldatro.dovechannel.LoginActivity");
	}

	public void getUserInfoDialog() {
		open("com.daldatro.dovechannel.ProfileManagementActivity");
	}

	public void getSearchItem() {
		isPopUpOpen = true;
		((DialogFragment) Fragment.instantiate(this, "com.daldatro.works.abox.ui.SearchDialog"))
				.show(getSupportFragmentManager(), "searchdialog");
	}

	public void openUpSellMessagingDialogClickMember() {
		open("com.daldatro.dovechannel.UpsellMessagingActivity");
	}

	private void open(String activity) {
		startActivity(new Intent().setClassName(this, activity));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!iabHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}
}
