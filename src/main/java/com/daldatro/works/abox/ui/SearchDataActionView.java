/*
 * Links an EditText to a CustomBrowseDialog. After each edit that leaves text in the field, the
 * browse dialog is rebuilt for that field and its quick action is shown anchored to it. The
 * constructor creates the CustomBrowseDialog but does not register MyOntextListener on the field.
 */
package com.daldatro.works.abox.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.daldatro.common.util.LogUtil;

public class SearchDataActionView {
	private final String TAG = "SearchDataActionView";

	private CustomBrowseDialog customBrowseDialog;
	private Context context;
	private EditText searchEdit;

	public class MyOntextListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			LogUtil.info(TAG, "afterTextChanged " + s.toString());
			// Empty text, such as after the field is cleared, shows nothing. Each non-empty edit
			// rebuilds the dialog, so typing "abc" creates and shows it three times.
			if (customBrowseDialog!=null && !s.toString().equals("")) {
				customBrowseDialog.createSearchBrowseDialog(searchEdit);
				customBrowseDialog.catQuickAction.show(searchEdit);
			}
		}

	}

	public SearchDataActionView(Context context, EditText searchEdit) {
		this.context = context;
		this.searchEdit = searchEdit;
		customBrowseDialog = new CustomBrowseDialog(this.context,
				this.searchEdit);

	}

}
