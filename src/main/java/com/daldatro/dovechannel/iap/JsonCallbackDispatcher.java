/*
 * Puts sixteen one-value callbacks behind a single class: the constructor pairs a receiver object
 * with an opcode, and invoke casts both the receiver and the incoming value to what the selected
 * static handler needs, then returns that handler's result. The value's type depends on the
 * opcode: a JSONArray, an Integer count, a Boolean, a String or a List. Opcodes 0 to 14 are
 * matched exactly; any other value, negative ones included, reaches the sub-shelf handler.
 */
package com.daldatro.dovechannel.iap;

import com.daldatro.dovechannel.player.playerComponent.PlayerControllerComponent;
import com.daldatro.dovechannel.view.LayoutClasses.ChannelListLayout;
import com.daldatro.dovechannel.view.LayoutClasses.EpisodeLayout;
import com.daldatro.dovechannel.view.LayoutClasses.SearchHeaderLayout;
import com.daldatro.dovechannel.view.activity.IntroductionActivity;
import com.daldatro.dovechannel.view.activity.MaturityRatingActivity;
import com.daldatro.dovechannel.view.activity.PrivacyPolicyActivity;
import com.daldatro.dovechannel.view.activity.SubscriptionActivityNew;
import com.daldatro.dovechannel.view.fragment.ActivateDeviceFragment;
import com.daldatro.dovechannel.view.fragment.ChannelFragment;
import com.daldatro.dovechannel.view.fragment.GenreFragment;
import com.daldatro.dovechannel.view.fragment.LiveTvFragment;
import com.daldatro.dovechannel.view.fragment.ProfileFragment;
import com.daldatro.dovechannel.view.fragment.SearchFragment;
import com.daldatro.dovechannel.view.fragment.SubShelfFragment;

import java.util.List;

import m5.l_2;

import org.json.JSONArray;

// Routes a one-argument callback to the handler chosen by opcode.
public final class JsonCallbackDispatcher implements l_2 {
    public final int opcode;
    /**
     * Held as Object because its class varies with opcode; it must match the cast in the chosen
     * branch, or invoke fails with ClassCastException.
     */
    public final Object target;

    public JsonCallbackDispatcher(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override // m5.l_2
    public final Object invoke(Object value) {
        // Both fields are final, so each instance routes every call to the same handler for its
        // whole life.
        switch (this.opcode) {
            case 0:
                return BillingClientConfig.onSubscriptionStatusResult((BillingClientConfig) this.target, (Boolean) value);
            case 1:
                return PlayerControllerComponent.runEpisodeListLoaded((PlayerControllerComponent) this.target, (JSONArray) value);
            case 2:
                return ChannelListLayout.onChannelsLoaded((ChannelListLayout) this.target, (JSONArray) value);
            case 3:
                return EpisodeLayout.loadEpisodes((EpisodeLayout) this.target, (JSONArray) value);
            case 4:
                // Unlike the other branches, this one casts the receiver to the same interface
                // this class implements rather than to a view class, so the target for this opcode
                // must itself be such a callback.
                return SearchHeaderLayout.invokeTextChange((l_2) this.target, (String) value);
            case 5:
                return IntroductionActivity.onNetworkDialogResult((IntroductionActivity) this.target, (String) value);
            case 6:
                return MaturityRatingActivity.onNetworkDialogResult((MaturityRatingActivity) this.target, (String) value);
            case 7:
                return PrivacyPolicyActivity.onNetworkDialogResult((PrivacyPolicyActivity) this.target, (String) value);
            case 8:
                return SubscriptionActivityNew.onNetworkAlertResult((SubscriptionActivityNew) this.target, (String) value);
            case 9:
                // This is the only branch whose value is a List, and the list's element type is
                // not checked here.
                return ActivateDeviceFragment.handleScannedCodes((ActivateDeviceFragment) this.target, (List) value);
            case 10:
                return ChannelFragment.onShelfCountLoaded((ChannelFragment) this.target, (Integer) value);
            case 11:
                return GenreFragment.onGenreListLoaded((GenreFragment) this.target, (JSONArray) value);
            case 12:
                return LiveTvFragment.onChannelCountChanged((LiveTvFragment) this.target, (Integer) value);
            case 13:
                return ProfileFragment.onLogoutComplete((ProfileFragment) this.target, (Boolean) value);
            case 14:
                return SearchFragment.onSearchTextChanged((SearchFragment) this.target, (String) value);
            default:
                return SubShelfFragment.handleSubShelfItems((SubShelfFragment) this.target, (JSONArray) value);
        }
    }
}
