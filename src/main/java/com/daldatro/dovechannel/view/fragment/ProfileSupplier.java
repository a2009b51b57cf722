/*
 * Offers a ProfileFragment's edit and logout actions as no-argument Kotlin functions, chosen by
 * lambdaId.
 */
package com.daldatro.dovechannel.view.fragment;

import kotlin.jvm.functions.Function0;

// Shared lambda class: lambdaId selects which fragment callback runs.
public final class ProfileSupplier implements Function0 {

    public final int lambdaId;

    public final ProfileFragment fragment;

    public ProfileSupplier(ProfileFragment profileFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = profileFragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs onEditProfileClicked; every other id, not just 1, runs onLogoutClicked. The
        // value it returns is passed back.
        switch (this.lambdaId) {
            case 0:
                return ProfileFragment.onEditProfileClicked(this.fragment);
            default:
                return ProfileFragment.onLogoutClicked(this.fragment);
        }
    }
}
