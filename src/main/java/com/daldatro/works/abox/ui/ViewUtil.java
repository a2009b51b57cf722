/*
 * Static helpers for fragment screens: they fill and style TextViews from TextViewStyle beans, set
 * view backgrounds from a color and an image URL, and build an ImageFetcher with a memory cache.
 * They also show or remove tagged dialog fragments, list categories, and show toasts. Show and
 * hide helpers are paired by fragment tag ("browsedialog", "searchdialog"), so a hide call finds
 * only a dialog that the matching show call added. Most helpers catch every Throwable, so failures
 * are printed or swallowed rather than passed to the caller.
 */
package com.daldatro.works.abox.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.image.ImageCache;
import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.loadwebimage.imageutils.ImageLoaderSetBackground;
import com.daldatro.works.abox.beans.Category;
import com.daldatro.works.abox.beans.TextViewStyle;

public class ViewUtil {
	
		private static final String TAG="ViewUtil";
		public static void findViewAndSetText(View parent, int resID, String text, TextViewStyle style){
			try{
				// A null parent, or a view that is not a TextView, throws here; the catch prints
				// it and leaves the view unchanged.
				TextView tv=(TextView) parent.findViewById(resID);
				setTextAndStyle(tv,text, style);
			} catch(Throwable e){ e.printStackTrace(); }
		}
		
		public static ImageFetcher getImageFetcher(FragmentActivity context,int imgWidth,int imgHeight){
			// The cache is named "thumbs", and its memory-cache percentage is set to 0.25 before
			// being attached to the fetcher.
			ImageCache.ImageCacheParams cacheParams =
		            new ImageCache.ImageCacheParams(context, "thumbs");
		        cacheParams.setMemCacheSizePercent(0.25f);

		        ImageFetcher mImageFetcher = new ImageFetcher(context, imgWidth,imgHeight);
		        mImageFetcher.setLoadingImage(R.drawable.blank_tranparent);
		        // Registered through the activity's support fragment manager, so the caller must
		        // pass a live FragmentActivity.
		        mImageFetcher.addImageCache(context.getSupportFragmentManager(), cacheParams);
		    return mImageFetcher;
		}
		
		
		/**
		 * Returns 0 for null, non-numeric or out-of-range input; for example, "42" gives 42, while
		 * " 42" and "2147483648" both give 0.
		 */
		public static int getIntegerValue(String value){
			int integerValue=0;
			try {
				integerValue= Integer.parseInt(value);
			} catch (Exception e) {
			}
			return integerValue;
		
		}
		
		public static String getSizeName(Context context) {
			int screenLayout = context.getResources().getConfiguration().screenLayout;

			// The mask keeps only the size bits; the literal 4 is the xlarge size value, and any
			// unmatched value gives "undefined".
			switch (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				return "small";

			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				return "normal";

			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				return "large";
			case 4:
				return "xlarge";
			}

			return "undefined";
		}
		
		public static void hideBrowseDialog(FragmentActivity factivity){
			try{
				
				// Removal is done by tag, so it matches "browsedialog" used by showBrowseDialog.
				// If no dialog is found, an empty transaction is still committed.
				FragmentTransaction ft = factivity.getSupportFragmentManager().beginTransaction();
				Fragment prev = factivity.getSupportFragmentManager().findFragmentByTag("browsedialog");
				if (prev != null) {
					ft.remove(prev);
				}
				ft.commit();
			} catch(Throwable e){}
		}
		
		
		public static void hideSearchDialog(FragmentActivity factivity){
			try{
				
				FragmentTransaction ft = factivity.getSupportFragmentManager().beginTransaction();
				// Matches the "searchdialog" tag used by showSearchDialog; an empty transaction is
				// still committed when nothing is found.
				Fragment prev = factivity.getSupportFragmentManager().findFragmentByTag("searchdialog");
				if (prev != null) {
					ft.remove(prev);
				}
				ft.commit();
			} catch(Throwable e){}
		}
		
		public static void hideView(View parent,int viewId){
			// No null check: an id missing from parent throws a NullPointerException to the
			// caller.
			parent.findViewById(viewId).setVisibility(View.GONE);
		}
		
		public static void setBackGround(View v,String color,String imageUrl){
			
			LogUtil.info(TAG, imageUrl+" imageUrl === color === "+color);
			try{
				// A null or blank color makes the view transparent; an unparsable color is caught
				// here, but the image step below still runs.
				if(color!=null&&color.trim().length()>0){
					v.setBackgroundColor(Color.parseColor(color));
				} else {
					v.setBackgroundColor(Color.TRANSPARENT);
				}
			} catch(Throwable e){e.printStackTrace();}
			if(imageUrl!=null&&imageUrl.trim().length()>0){
				ImageLoaderSetBackground imgLoader=new ImageLoaderSetBackground();
				imgLoader.DisplayImage(imageUrl, v);
			}
			
		}	
		
		
		
		public static void setTextAndStyle(TextView tv,String text,TextViewStyle style){
			try{
				// Null text clears the view; any other text is parsed as HTML.
				if(text==null){
				   tv.setText("");	
				} else {
				   tv.setText(Html.fromHtml(text));
				}
				if(style!=null){
					if(style.getFontColor()!=null&&style.getFontColor().trim().length()>0){
						tv.setTextColor(Color.parseColor(style.getFontColor()));
					}
					
					// The font size is always applied in dip whenever a style is given, even if
					// the color is blank.
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,style.getFontSize());
					int fs=Typeface.NORMAL;
					if(style.getFontStyle()!=null){
						LogUtil.info(TAG, "%%%%%%%%%%%%%% = "+style.getFontStyle());
						// Exact "bold" or "italic" match ignoring case; otherwise BOLD_ITALIC
						// needs both lowercase words, so "bold italic" becomes BOLD_ITALIC but
						// "Bold Italic" stays NORMAL.
						if(style.getFontStyle().equalsIgnoreCase("bold")){
						   fs=Typeface.BOLD;	
						} else if(style.getFontStyle().equalsIgnoreCase("italic")){
						   fs=Typeface.ITALIC;	
						} else if(style.getFontStyle().contains("italic")&&style.getFontStyle().contains("bold")){
						   fs=Typeface.BOLD_ITALIC;	
						}
					}
					tv.setTypeface(Typeface.create(style.getFont(),fs));
				}
			} catch(Throwable e){e.printStackTrace();}
		}
		

		public static void showBrowseDialog(FragmentActivity factivity){
			try{
				FragmentTransaction ft = factivity.getSupportFragmentManager().beginTransaction();
				
				DialogFragment fragment=BrowseDialog.newInstance();
				
				// The "browsedialog" tag is what hideBrowseDialog looks up.
				fragment.show(ft, "browsedialog");
			
				ft.commit();
			} catch(Throwable e){}
		}
		
		public static void showCategoriesDialog(Context context){
			// Nothing is shown unless the root category has at least one subcategory.
			if(MainApplication.getRootCategory()==null||MainApplication.getRootCategory().getSubCategories()==null||MainApplication.getRootCategory().getSubCategories().size()==0){
				return;
			} 
			
			// Slot 0 is "Home" and null categories are skipped, so the array keeps trailing nulls;
			// for example, three subcategories with one null give Home, a, b, null.
			final CharSequence[] items= new CharSequence[MainApplication.getRootCategory().getSubCategories().size()+1];
			items[0]="Home";
			int i=1;
			for(Category cat:MainApplication.getRootCategory().getSubCategories()){
				if(cat!=null){
					items[i++]=cat.getName();
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	
			    	// A tap only logs the index; index 0 is Home, and index n is the nth non-null
			    	// category.
			    	LogUtil.info(TAG, "item = "+item);
			    	
			    }
			});
			AlertDialog alert = builder.create();
			alert.setCanceledOnTouchOutside(true);
			alert.show();
		}
		
		public static void showSearchDialog(FragmentActivity factivity){
			try{
				FragmentTransaction ft = factivity.getSupportFragmentManager().beginTransaction();
				SearchDialog.newInstance().show(ft, "searchdialog");
				ft.commit();
			} catch(Throwable e){}
		}
		
		public static void showLogoutDialog(FragmentActivity factivity){
			try{
				FragmentTransaction ft = factivity.getSupportFragmentManager().beginTransaction();
				LogoutDialog.newInstance().show(ft, "LogoutDialog");
				ft.commit();
			} catch(Throwable e){}
		}
		
		
		/**
		 * res is a string resource id; both overloads use LENGTH_LONG and swallow any failure.
		 */
		public static void showToast(Context context,int res){
			try{
				Toast.makeText(context, res, Toast.LENGTH_LONG).show();
			} catch(Throwable e){}
		}
		
		public static void showToast(Context context,String msg){
			try{
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			} catch(Throwable e){}
		}
}
