/*
 * Builds a media source through CustomPlayerComponent for the owner given at construction. Kind 0
 * selects the bumper factory; every other kind selects the main factory. The incoming request is
 * forwarded unchanged.
 */
package com.daldatro.dovechannel.player.playerComponent;

import K0.j_2;
import K0.t_2;
import K0.u_2;

import y0.H_2;

public final class MediaSourceFactoryImpl implements u_2 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ j_2 owner;

    public /* synthetic */ MediaSourceFactoryImpl(j_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final t_2 a(H_2 mediaRequest) {
        switch (kind) {
            case 0: return CustomPlayerComponent.resolveBumperMediaSourceFactory(owner, mediaRequest);
            default: return CustomPlayerComponent.resolveMainMediaSourceFactory(owner, mediaRequest);
        }
    }
}
