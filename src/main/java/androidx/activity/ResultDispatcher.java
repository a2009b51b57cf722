/*
 * Adapts one of twenty-five no-argument actions to the ClickAction interface, selected by the
 * integer kind and applied to the stored target object. invoke casts the target to the type the
 * chosen case expects, passes it to a static helper on that type, and returns whatever the helper
 * returns. Kind 0 instead calls reportFullyDrawn on the activity and returns null. The kind and
 * the target given to the constructor must agree, because nothing checks them before the cast.
 */
package androidx.activity;

import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomExLargeTextView;
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomLargeTextView;
import com.daldatro.dovechannel.component.EditImageComponent;
import com.daldatro.dovechannel.player.overlay.EpisodeOverlay;
import com.daldatro.dovechannel.utils.AppUtilsKt;
import com.daldatro.dovechannel.view.LayoutClasses.EpisodeLayout;
import com.daldatro.dovechannel.view.activity.ChooseProfileImageActivity;
import com.daldatro.dovechannel.view.activity.ForgotPasswordActivity;
import com.daldatro.dovechannel.view.activity.InputPinActivity;
import com.daldatro.dovechannel.view.activity.IntroductionActivity;
import com.daldatro.dovechannel.view.activity.LoginActivity;
import com.daldatro.dovechannel.view.activity.NotificationActivity;
import com.daldatro.dovechannel.view.activity.PrivacyPolicyActivity;
import com.daldatro.dovechannel.view.activity.RegistrationActivity;
import com.daldatro.dovechannel.view.activity.SplashActivity;
import com.daldatro.dovechannel.view.activity.SubscriptionActivity;
import com.daldatro.dovechannel.view.fragment.BuyRentFragment;
import com.daldatro.dovechannel.view.fragment.ChannelFragment;
import com.daldatro.dovechannel.view.fragment.GenreFragment;
import com.daldatro.dovechannel.view.fragment.HomeFragment;
import com.daldatro.dovechannel.view.fragment.RentedFragment;
import com.daldatro.dovechannel.view.fragment.SearchFragment;
import com.daldatro.dovechannel.view.fragment.ShelfDetailsFragment;
import com.daldatro.dovechannel.view.fragment.WatchListFragment;

import functions.ClickAction;
import functions.ResultCallback;

public final class ResultDispatcher implements ClickAction {
    /**
     * Chooses the branch in invoke. Values 0 to 23 have their own cases; 24, negatives and
     * anything above 24 fall to the default.
     */
    public final int kind;
    /**
     * This is the receiver of the chosen action. Its runtime type must match the cast in the
     * selected case, or invoke throws ClassCastException.
     */
    public final Object target;

    public ResultDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Each call re-reads kind and target, which are final, so a given instance always runs the
        // same action.
        switch (i) {
            // This is the only branch that calls an instance method and produces no value, so it
            // returns null explicitly.
            case 0:
                ((ComponentActivity) obj).reportFullyDrawn();
                return null;
            case 1:
                // Cases 1 to 23 pass the helper's return value back to the caller unchanged.
                return CustomExLargeTextView.dispatchClick((CustomExLargeTextView) obj);
            case 2:
                return CustomLargeTextView.dispatchClick((CustomLargeTextView) obj);
            case 3:
                return EditImageComponent.dispatchEditClick((EditImageComponent) obj);
            case 4:
                return EpisodeOverlay.dismissPopup((EpisodeOverlay) obj);
            case 5:
                // Here the target is a ResultCallback, not a view, screen or fragment, and it is
                // handed to a static utility function.
                return AppUtilsKt.invokeAlertCallback((ResultCallback) obj);
            case 6:
                return EpisodeLayout.showSeasonPopup((EpisodeLayout) obj);
            case 7:
                return ChooseProfileImageActivity.finishActivity((ChooseProfileImageActivity) obj);
            case 8:
                return ForgotPasswordActivity.onBackButtonClick((ForgotPasswordActivity) obj);
            case 9:
                return InputPinActivity.resetPinAndFinish((InputPinActivity) obj);
            case 10:
                return IntroductionActivity.onCancelClick((IntroductionActivity) obj);
            case 11:
                return LoginActivity.navigateToApp((LoginActivity) obj);
            case 12:
                return NotificationActivity.onBackNavigation((NotificationActivity) obj);
            case 13:
                return PrivacyPolicyActivity.onBackClick((PrivacyPolicyActivity) obj);
            case 14:
                return RegistrationActivity.onBackClicked((RegistrationActivity) obj);
            case 15:
                // Cases 15 and 16 call helpers that share the name inflateBinding on two different
                // activity types, and each returns its helper's result.
                return SplashActivity.inflateBinding((SplashActivity) obj);
            case 16:
                return SubscriptionActivity.inflateBinding((SubscriptionActivity) obj);
            case 17:
                // Cases 17 to 23 and the default target fragments instead of activities, with the
                // same cast-then-static-call pattern.
                return BuyRentFragment.onBackButtonClicked((BuyRentFragment) obj);
            case 18:
                return ChannelFragment.onBackClicked((ChannelFragment) obj);
            case 19:
                return GenreFragment.showGenrePopup((GenreFragment) obj);
            case 20:
                return HomeFragment.onMenuClick((HomeFragment) obj);
            case 21:
                return RentedFragment.goBackFromLayout((RentedFragment) obj);
            case 22:
                return SearchFragment.goToBackCallback((SearchFragment) obj);
            case 23:
                return ShelfDetailsFragment.onBackClicked((ShelfDetailsFragment) obj);
            // The default branch catches every kind the switch does not list, so a mistyped kind
            // ends here and throws ClassCastException unless the target happens to be a
            // WatchListFragment.
            default:
                return WatchListFragment.goBackFromHeader((WatchListFragment) obj);
        }
    }
}
