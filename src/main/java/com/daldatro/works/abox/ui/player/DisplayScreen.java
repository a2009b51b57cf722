package com.daldatro.works.abox.ui.player;

import android.app.Activity;
import android.view.View;

/**
 * Display Screen class extends Activity and implements the OnClick and OnFocusChange listeners.
 *
 */
public abstract class DisplayScreen extends Activity implements View.OnClickListener,View.OnFocusChangeListener{


}
