/*
 * Defers a click on a grid cell or a profile-menu entry until invoke runs, then passes the stored
 * adapter, item position and extra argument to one of two static handlers and returns that
 * handler's result.
 */
package com.daldatro.dovechannel.adapter;

import androidx.recyclerview.widget.U_2;

import com.daldatro.dovechannel.model.CustomGridLayoutModel;

import m5.a_2;

// Shared callback; kind selects which adapter handles the item at position.
public final class GridDispatchSupplier implements a_2 {
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CustomGridLayoutAdapter.handleGridItemClick((CustomGridLayoutAdapter) host, position,
                        (com.daldatro.dovechannel.model.CustomGridLayoutModel) argument);
            // Every kind other than 0 goes to the menu toggle, which expects argument to be that
            // adapter's ViewHolder.
            default:
                return EditProfileMenuAdapter.invokeMenuToggle((EditProfileMenuAdapter) host, position,
                        (EditProfileMenuAdapter.ViewHolder) argument);
        }
    }

    public final int kind;

    public final int position;

    public final Object argument;

    public final U_2 host;

    /**
     * The parameter order differs from the field order, with kind taken last.
     */
    public GridDispatchSupplier(U_2 host, int position, Object argument, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
        this.argument = argument;
    }
}
