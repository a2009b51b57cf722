/*
 * Relays results to RegistrationActivity's static handlers by kind. Kind 0 takes a String, while
 * all other kinds take a Boolean and reach one of two navigation handlers.
 */
package com.daldatro.dovechannel.view.activity;

public final class RegistrationResultHandler implements m5.l_2 {
    public final int kind;
    public final RegistrationActivity owner;

    public RegistrationResultHandler(RegistrationActivity registrationActivity, int i) {
        this.kind = i;
        this.owner = registrationActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RegistrationActivity.onNetworkSettingsResult(this.owner, (String) obj);
            // Kinds 1 and 2 share the Boolean result type but call different navigation targets,
            // so the kind alone decides whether profile choice or the main screen follows.
            case 1:
                return RegistrationActivity.navigateToChooseProfile(this.owner, (Boolean) obj);
            default:
                return RegistrationActivity.navigateToMain(this.owner, (Boolean) obj);
        }
    }
}
