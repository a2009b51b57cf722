/*
 * Loads each named font from the assets once and keeps it in one map shared by all instances,
 * guarded by the map's own lock. The setters apply a font that was found and otherwise leave the
 * view alone.
 */
package com.daldatro.works.abox.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the app's fonts (assets/fonts/&lt;name&gt;.ttf, e.g. "PTSans", "Oswald-Regular") on texts,
 * buttons and inputs. A font the app doesn't ship leaves the view's own font.
 */
public class CustomizeTextFont {

	private static final String TAG = "CustomizeTextFont";
	private static final Map<String, Typeface> fonts = new HashMap<String, Typeface>();

	private static Typeface getFont(Context context, String name) {
		synchronized (fonts) {
			if (!fonts.containsKey(name)) {
				Typeface tf = null;
				try {
					tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
				} catch (RuntimeException e) {
					LogUtil.info(TAG, "no font " + name);
				}
				// A font that failed to load is stored as null, so containsKey stops it from being
				// read from the assets again.
				fonts.put(name, tf);
			}
			return fonts.get(name);
		}
	}

	public void setTypeface(Context context, TextView textView, String fontName) {
		Typeface tf = getFont(context, fontName);
		// A null view or a missing font does nothing.
		if (tf != null && textView != null) {
			textView.setTypeface(tf);
		}
	}

	public void setTypefaceButton(Context context, Button button, String fontName) {
		setTypeface(context, button, fontName);
	}

	public void setTypefaceInput(Context context, EditText editText, String fontName) {
		setTypeface(context, editText, fontName);
	}

	/** The font of the text view with this id below the view. */
	public void setTextViewTypefaceById(Context context, View parent, int id, String fontName) {
		// A missing id gives null and nothing happens; a view that isn't a TextView throws on the
		// cast.
		setTypeface(context, (TextView) parent.findViewById(id), fontName);
	}
}
