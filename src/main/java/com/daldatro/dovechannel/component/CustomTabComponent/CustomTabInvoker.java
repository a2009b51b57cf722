/*
 * Forwards one TextView to one of two static callbacks on CustomTabComponentLayout, passing along
 * the layout, tab position and selected flag captured at construction; kind decides which callback
 * runs.
 */
package com.daldatro.dovechannel.component.CustomTabComponent;

import android.widget.TextView;

import m5.l_2;

public final class CustomTabInvoker implements l_2 {
    public final int kind;
    public final CustomTabComponentLayout layout;
    public final int position;
    public final boolean selected;

    public CustomTabInvoker(CustomTabComponentLayout layout, int position, boolean selected, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.position = position;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object argument) {
        // Kind 0 drops through the empty case 0 to the lambda$0 call below the switch; any other
        // value, such as 1 or -1, takes default and returns lambda$1's result.
        switch (this.kind) {
            default: {
                return CustomTabComponentLayout.addTabLambda$lambda$1(this.layout, this.position, this.selected, (TextView)argument);
            }
            case 0:
        }
        return CustomTabComponentLayout.addTabLambda$lambda$0(this.layout, this.position, this.selected, (TextView)argument);
    }
}
