/*
 * Builds vertical QuickAction popup menus from the application's category tree.
 * createCategoryBrowseDialog builds the top-level menu into catQuickAction but does not show it,
 * so the caller must show it. Choosing a category that has children calls
 * createSubCategoryBrowseDialog, which shows a second menu at the same view. That menu's Back item
 * shows catQuickAction again. Action id 0 is reserved for Home and Back; any other id is looked up
 * as a category id. createSearchBrowseDialog builds a similar top-level menu into the same field.
 */
package com.daldatro.works.abox.ui;

import android.content.Context;
import android.view.View;

import java.util.Iterator;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.UtilityFunctions;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.quickaction.ActionItem;
import com.daldatro.quickaction.QuickAction;
import com.daldatro.works.abox.beans.Category;

@SuppressWarnings("deprecation")
public class CustomBrowseDialog {
	private final String TAG = "CustomBrowseDialog ::";
	private final Context context;
	/**
	 * Replaced by each top-level build, so Back in a sub-menu always shows the most recently built
	 * top-level menu.
	 */
	public QuickAction catQuickAction;

	public CustomBrowseDialog(final Context context, final View v) {
		this.context= context;
	}

	public void createCategoryBrowseDialog(final View v) {
		if (MainApplication.getRootCategory() != null
				&& MainApplication.getRootCategory().getSubCategories() != null
				&& MainApplication.getRootCategory().getSubCategories().size() > 0) {
			int catSize= MainApplication.getRootCategory().getSubCategories().size();
			// 1 = vertical orientation
			catQuickAction= new QuickAction(context, 1, catSize);
			
			// Index 0 holds the Home label and categories fill from index 1 in the order they are
			// added, so any filtered-out categories leave the last slots null.
			final CharSequence[] items = new CharSequence[MainApplication.getRootCategory().getSubCategories().size() + 1];
			int i=1;
			
			items[0] = "Home";
			ActionItem menuItem = new ActionItem(0, items[0].toString(), context.getResources().getDrawable(R.drawable.home_icon));
			catQuickAction.addActionItem(menuItem,null);
			
			Iterator<Category> mainCatIt = (MainApplication.getRootCategory()
					.getSubCategories()).iterator();
			while (mainCatIt.hasNext()) {
				// Signed-in means a non-null, non-empty subscriber id. When signed out, a category
				// with a null type is hidden, and the type checks match substrings, so a type like
				// "JTV_MY_FAV_LIST" is hidden too.
				final Category cat = mainCatIt.next();
				// personal categories are listed only for a signed-in subscriber
				if (cat != null && (MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals("") || (cat.getType()!=null && !cat.getType()
						.contains("JTV_MY_FAV")
						&& !cat.getType().contains(
								"JTV_LAST_VIEWED")
						&& !cat.getType().contains(
								"JTV_CONTINUE_WATCH"))))
				{
						ActionItem menuItemDrop = new ActionItem(cat.getId(), cat.getName(),context.getResources().getDrawable(R.drawable.app_icons));
						catQuickAction.addActionItem(menuItemDrop,cat);
						items[i] = cat.getName();
						i= i+1;
				}
			}
			catQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
			{
	            public void onItemClick(QuickAction source, int pos, int actionId)
	            {
					LogUtil.info(TAG, "id = " + actionId);
					// Home uses action id 0, so any category whose id is 0 would act as Home here.
					if (actionId == 0) {
						MainActivity.openCategoryDetailsPage(MainApplication.getRootCategory(),false);
					} else {
						Category cat = UtilityFunctions.getCategory(actionId);
						LogUtil.info(TAG, "Cat = " + cat);
						if (cat.getSubCategories() == null
								|| cat.getSubCategories().size() <= 0) {
							MainActivity.openCategoryDetailsPage(cat,false);
						} else {
							// The sub-menu is anchored to the same view v that was captured when
							// this menu was built.
							createSubCategoryBrowseDialog(cat, v);
							LogUtil.info(TAG, "cat.getSubCategories() "
									+ cat.getSubCategories().get(0).getName());
						}
					}
	            
			
		}
			});
			
			catQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {			
				@Override
				public void onDismiss() {
					LogUtil.info(TAG, "Dismissed");
				}
			});
		}
	}

	public void createSubCategoryBrowseDialog(final Category category, final View v) {		
		if (category != null
				&& category.getSubCategories() != null
				&& category.getSubCategories().size() > 0) {
			int subCatSize = category.getSubCategories().size();
			// As in the top-level menu, the size passed is the subcategory count; here only null
			// entries are skipped.
			QuickAction quickActionSubCategory = new QuickAction(context, 1 , subCatSize);
			final CharSequence[] items = new CharSequence[category.getSubCategories().size() + 1];
			int i=1;
			items[0] = "Back";
			ActionItem menuItem = new ActionItem(0, items[0].toString(), context.getResources().getDrawable(R.drawable.go_previous_back));
			quickActionSubCategory.addActionItem(menuItem,null);
			
			Iterator<Category> catIt = category.getSubCategories().iterator();
			while (catIt.hasNext()) {
				final Category cat = catIt.next();
				
				if (cat != null) {
					ActionItem menuItemDrop = new ActionItem(cat.getId(), cat.getName(),context.getResources().getDrawable(R.drawable.app_icons));
					quickActionSubCategory.addActionItem(menuItemDrop,cat);
					items[i]=cat.getName();
					i= i+1;
				}
			}
			
			quickActionSubCategory.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
			{
	            public void onItemClick(QuickAction source, int pos, int actionId)
	            {
	            	LogUtil.info(TAG, "id = " + actionId);
	    			if(actionId == 0)
	    			{
	    				// Back returns to the top-level menu held in catQuickAction, not to an
	    				// intermediate level.
	    				catQuickAction.show(v);
	    			}
	    			else
	    			{
		    			Category cat = UtilityFunctions.getCategory(actionId);
		    			LogUtil.info(TAG, "Cat = " + cat);
		    			// A leaf opens its details page; a subcategory with children only logs its
		    			// first child's name, so this menu goes no deeper.
		    			if(cat.getSubCategories() == null || cat.getSubCategories().size()<=0)
		    			{
		    				MainActivity.openCategoryDetailsPage(cat,false);
		    			}
		    			else
		    			{
		    				LogUtil.info(TAG, "cat.getSubCategories() "+ cat.getSubCategories().get(0).getName());
		    			}
	    			}
	            }
	        
			});
			
			quickActionSubCategory.setOnDismissListener(new QuickAction.OnDismissListener() {			
				@Override
				public void onDismiss() {
					LogUtil.info(TAG, "Dismissed");
				}
			});
			quickActionSubCategory.show(v);
		}
	}

	/**
	 * Lists every non-null root subcategory without the subscriber filter, and its click handler
	 * only looks up and logs the category. It overwrites catQuickAction, so a later Back from a
	 * category sub-menu shows this menu.
	 */
	public void createSearchBrowseDialog(final View v) {
		if (MainApplication.getRootCategory() != null
				&& MainApplication.getRootCategory().getSubCategories() != null
				&& MainApplication.getRootCategory().getSubCategories().size() > 0) {
			int catSize= MainApplication.getRootCategory().getSubCategories().size();
			catQuickAction= new QuickAction(context, 1, catSize);
			final CharSequence[] items = new CharSequence[MainApplication.getRootCategory().getSubCategories().size() + 1];
			int i=1;
			
			items[0] = "Home";
			ActionItem menuItem = new ActionItem(0, items[0].toString(), context.getResources().getDrawable(R.drawable.home_icon));
			catQuickAction.addActionItem(menuItem,null);
			Iterator<Category> mainCatIt = (MainApplication.getRootCategory()
					.getSubCategories()).iterator();
			while (mainCatIt.hasNext()) {
				final Category cat = mainCatIt.next();
				if (cat != null) {
					ActionItem menuItemDrop = new ActionItem(cat.getId(), cat.getName(),context.getResources().getDrawable(R.drawable.app_icons));
					catQuickAction.addActionItem(menuItemDrop,cat);
					items[i] = cat.getName();
					i= i+1;
				}
			}
			
			catQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
			{
	            public void onItemClick(QuickAction source, int pos, int actionId)
	            {
					LogUtil.info(TAG, "id = " + actionId);
	    			Category cat = UtilityFunctions.getCategory(actionId);
	    			LogUtil.info(TAG, "Cat = " + cat);
	            }
	        });
			
			catQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {			
				@Override
				public void onDismiss() {
					LogUtil.info(TAG, "Dismissed");
				}
			});
		}
	}
}
