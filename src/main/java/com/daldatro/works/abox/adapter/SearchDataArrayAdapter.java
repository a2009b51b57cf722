/*
 * Backs a search result list of MediaItemRoot entries, inflating the given row layout for each
 * item and showing only its title. getCount and getItem read the adapter's own list reference, so
 * a null list yields zero rows. getView fills rows through a ViewHolder kept in each row's tag, so
 * recycled rows skip the view lookups. Row height comes from the app style's search font size, and
 * small screens get a fixed height instead.
 */
package com.daldatro.works.abox.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.common.util.image.RecyclingImageView;
import com.daldatro.dovechannel.MainActivity;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.beans.mediarss.MediaItemRoot;
import com.daldatro.works.abox.ui.ViewUtil;

import java.util.List;

public class SearchDataArrayAdapter extends ArrayAdapter<MediaItemRoot>	implements AdapterView.OnItemClickListener, View.OnKeyListener
{
    private String TAG = "SearchDataArrayAdapter";
    private int resId ;
    private List<MediaItemRoot> allItems ;

    private Context context;
	private ImageFetcher imgf;
	
    public SearchDataArrayAdapter(Context context, int resource, List<MediaItemRoot> objects) 
	{
        super(context, resource, objects);
        LogUtil.log(TAG, "objects = "+objects );
        this.context = context;
        if(objects!=null)
        {
        	LogUtil.log(TAG, "objects = "+objects.size());
        }
        // Kept apart from the list given to super so the overrides below can treat a null list as
        // empty.
        allItems = objects;
        resId = resource;
        
        
        // The fetcher is built only when MainActivity.self exists, and it uses the search font
        // size for both dimensions.
        if(MainActivity.self!=null)
        {
        	imgf = ViewUtil.getImageFetcher(MainActivity.self, MainApplication.getAppStyle().getBrowseSearchTextStyle().getFontSize(),
    				MainApplication.getAppStyle().getBrowseSearchTextStyle().getFontSize());	
        }
	}  
	@Override
	public MediaItemRoot getItem(int position) {
	     // A null list gives null, but an index outside a non-null list throws from List.get.
	     return allItems == null ? null : allItems.get(position);
	}
	@Override
	public int getCount() {
	    return allItems == null ? 0 : allItems.size();
	}
	@Override
	public View getView(int position, View v, ViewGroup parent) 
	{
		View view = null;
    	// A null item produces no row view.
    	if(getItem(position) == null)
    	{
    		return null;
    	}
    	
    	final MediaItemRoot item = getItem(position);
	    ViewHolder holder;
	    LayoutInflater inflater = null;
	    if (v == null) 
	    {
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout params are set by hand just below.
            v = inflater.inflate(resId, null);
            
            try
            {
            	// Height is the font size plus 20 pixels, so a font size of 30 gives 50-pixel
            	// rows; small screens replace this with 50 dp, and any failure is only printed, so
            	// the row is still built.
            	v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApplication.getAppStyle().getBrowseSearchTextStyle().getFontSize() + 20));
            	if(MainApplication.isSmallScreen())
            	{
            		v.getLayoutParams().height = (int)MainApplication.dipToPixels(MainApplication.appContext,50f);
            	}
            }
            catch (Throwable e)
			{
				e.printStackTrace();
			}
            
	        holder = new ViewHolder();
           
            holder.imgVideoThumbnail = (RecyclingImageView)v.findViewById(R.id.gridImageView);
            holder.txtVideoTitle = (TextView) v.findViewById(R.id.gridTitleText);
            LogUtil.log(TAG, "Title text = "+holder.txtVideoTitle );
            v.setTag(holder);
       }
       else 
       {
          // A recycled row carries the holder set at inflation, so no lookups are repeated.
          holder = (ViewHolder) v.getTag();
       }
    	
       ViewUtil.setTextAndStyle(holder.txtVideoTitle, item.getTitle(), null);
       
       String imageUrl = item.getThumbnailUrl();
       // Plain string concatenation, so a null thumbnail URL with a guid of 42 gives the tag
       // "null42".
       String url = imageUrl + item.getGuid();
       holder.imgVideoThumbnail.setTag(url);
       // the thumbnail is not shown in search results
       holder.imgVideoThumbnail.setVisibility(View.GONE);
       
       holder.rightArrow = (ImageView)v.findViewById(R.id.rightArrow);
       // The arrow is hidden only on larger screens; on small screens it keeps its layout
       // visibility.
       if(!MainApplication.isSmallScreen())
       {
    	   holder.rightArrow.setVisibility(View.GONE);
       }
       view = v;
		return view;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}
	protected class ViewHolder 
    {
        RecyclingImageView imgVideoThumbnail;
        TextView txtVideoTitle;
        ImageView rightArrow;
    }
}
