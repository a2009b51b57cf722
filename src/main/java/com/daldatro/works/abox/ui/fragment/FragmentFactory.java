/*
 * Picks and caches one fragment per category id, choosing the fragment class from the render
 * style's class name. A category without its own render style borrows one from the application's
 * styles by its render style id. Cached entries are returned as they are until removeAllFragments
 * empties the map.
 */
package com.daldatro.works.abox.ui.fragment;

import android.util.SparseArray;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.RenderStyle;

public class FragmentFactory {

	private static final String TAG = "FragmentFactory";
	
	private SparseArray<BaseFragment> fragments = new SparseArray<BaseFragment>();
	
	public BaseFragment getFragment(Category cat) {
		BaseFragment bf = null;
		if (cat.getRenderStyle() != null) {
			bf = getFragment(cat, cat.getRenderStyle());
		}
		else if (MainApplication.getRenderStyles() != null && MainApplication.getRenderStyles().size() != 0) {
			RenderStyle rs = MainApplication.getRenderStyles().get(cat.getRenderStyleId());
			cat.setRenderStyle(rs);
			bf = getFragment(cat, cat.getRenderStyle());
		}
		else {
			LogUtil.error(TAG, "Invalid render styles...");
		}
		return bf;
	}
	
	public BaseFragment getFragment(Category cat, RenderStyle rs) {

		BaseFragment bf = null;
		
		if ( cat == null || rs == null) {
			// Nothing to build without both a category and a render style
		}
		else {
			if (fragments == null) {
				fragments = new SparseArray<BaseFragment>();
			}
			
			// A cached fragment is returned even when rs differs from the style it was built with.
			if (fragments.get(cat.getId()) != null) {
				bf = fragments.get(cat.getId());
			}
			else {
				LogUtil.info(TAG, "inside getFragment rs class type "+rs.getClassName() );
				// Strips is tested before Grid, so a name containing both, such as GridStrips,
				// yields a StripFragment; any unmatched name falls back to HListFragment.
				if (rs.getClassName().equalsIgnoreCase("Strips") || rs.getClassName().contains("Strips")) {
					bf = new StripFragment();
				}
				else if (rs.getClassName().equalsIgnoreCase("Grid") || rs.getClassName().contains("Grid")) {
					bf = new GridFragment();
				}
				else {
					bf = new HListFragment();
				}
				fragments.put(cat.getId(), bf);
			}
		}
		
		return bf;
	}
	
	/**
	 * @return the fragments
	 */
	public SparseArray<BaseFragment> getFragments() {
		return fragments;
	}
	
	public void removeAllFragments() {
		if (fragments == null || fragments.size() == 0) {
			// Nothing to remove
		}
		else {
			// Walks from the last index down so that removing an entry never shifts an index still
			// to be visited.
			for (int index = fragments.size() - 1; index >= 0; index--) {
				int key = fragments.keyAt(index);
				fragments.remove(key);
			}
		}
	}

	/**
	 * @param fragments the fragments to set
	 */
	public void setFragments(SparseArray<BaseFragment> fragments) {
		this.fragments = fragments;
	}
	
}
