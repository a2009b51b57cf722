/*
 * Defers an item click in one of seven list adapters, carrying only the adapter and the clicked
 * position. invoke casts host to the adapter that kind names and returns the result of that
 * adapter's static click handler.
 */
package com.daldatro.dovechannel.adapter;

import androidx.recyclerview.widget.U_2;

import m5.a_2;

// Shared callback; kind selects which adapter handles the item at position.
public final class IndexedDispatchSupplier implements a_2 {
    @Override
    public final Object invoke() {
        // Kinds 0 to 5 each name one adapter, and any other value, such as 6 or -1, reaches the
        // strip shelf handler. A host of a different adapter type paired with such a kind fails
        // with ClassCastException.
        switch (kind) {
            case 0:
                return ChannelListAdapter.invokeChannelClick((ChannelListAdapter) host, position);
            case 1:
                return EditProfileMenuAdapter.invokeMenuClick((EditProfileMenuAdapter) host, position);
            case 2:
                return EpisodeListAdapter.invokeEpisodeClick((EpisodeListAdapter) host, position);
            case 3:
                return LiveEPGChannelListAdapter.invokeChannelClick((LiveEPGChannelListAdapter) host, position);
            case 4:
                return LiveEPGProgramListAdapter.invokeProgramClick((LiveEPGProgramListAdapter) host, position);
            case 5:
                return StripViewContinueShelfListAdapter.onContinueShelfClick((StripViewContinueShelfListAdapter) host,
                        position);
            default:
                return StripViewShelfListAdapter.dispatchShelfItemClick((StripViewShelfListAdapter) host, position);
        }
    }

    public final int kind;

    /**
     * The index is fixed when the callback is built, so if items shift before invoke runs, the
     * handler still receives the old index.
     */
    public final int position;

    public final U_2 host;

    public IndexedDispatchSupplier(U_2 host, int position, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
    }
}
