/*
 * Computes thumbnail layout values: a cell count, thumbnail width and height in pixels, four
 * spacing margins and a title text style. The constructor picks a dip size from the screen size
 * reported by MainApplication. It converts that size to pixels through the application context's
 * display metrics, then sets fixed spacings and builds the title style.
 */
package com.daldatro.works.abox.beans;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.daldatro.dovechannel.MainApplication;

import java.util.Map;

public class ThumbnailStyleParams {
    /**
     * The constructor does not change this value, so it stays 5 unless setNumCells is used.
     */
    private int numCells = 5;
    private int thumbnails_width= 157;// Change for dimension of thumbnail
    private int thumbnails_height=236;// Change for dimension of thumbnail
    private int thumbnails_spacing_top=5;// Change for top border of thumbnail
    private int thumbnails_spacing_bottom=5;// Change  for  bottom border of thumbnail
    private int 	thumbnails_spacing_left=5;// Change for left border of thumbnail
    private int thumbnails_spacing_right=5;// change for right border of thumbnail
    private TextViewStyle thumbnailTextStyle = null;
    
    
    /**
     * MainApplication.appContext must be set before this runs, because the conversion reads its
     * resources.
     */
    public ThumbnailStyleParams(Map<String, String> styleParams)
    {
    	// Screens reported larger than 6 get 157 by 236 dip thumbnails; all others get 115 by 173.
    	if (MainApplication.getScreenSize() > 6)
    	{
    	    thumbnails_width= 157;// Change for dimension of thumbnail
            thumbnails_height=236;// Change for dimension of thumbnail
    	}
    	else
    	{
    		thumbnails_width= 115;// Change for dimension of thumbnail
    		thumbnails_height=173;// Change for dimension of thumbnail
    	}
 
      // Width and height are converted after the branch. On a display with density 1.5, the
      // smaller width of 115 becomes 172.5 and is truncated to 172 pixels, so the getters return
      // pixels.
      thumbnails_width=convertDipToPx(MainApplication.appContext, thumbnails_width);
      thumbnails_height=convertDipToPx(MainApplication.appContext,  thumbnails_height);
      // The spacings stay raw numbers and are not converted to pixels as width and height are; the
      // top spacing is 0 and the other three are 5.
      thumbnails_spacing_top=00;// Change for top border of thumbnail
      thumbnails_spacing_bottom=5;// Change  for  bottom border of thumbnail
      thumbnails_spacing_left=5;// Change for left border of thumbnail
      thumbnails_spacing_right=5; 
      int thumbnail_title_font_size = 0;
      int thumbnail_title_font_height = 0;
      float thumbnail_title_opacity = 0;
      String thumbnail_title_font="";
      String thumbnail_title_font_color="";
      String thumbnail_title_bg_color="";

      
      
      
        
        // The title style gets the fixed style "bold", with font size, text height and opacity of
        // 0 taken from the locals above.
        this.thumbnailTextStyle = new TextViewStyle(thumbnail_title_font, thumbnail_title_font_color, "bold",thumbnail_title_font_size);
        thumbnailTextStyle.setBgColor(thumbnail_title_bg_color);
        thumbnailTextStyle.setOpacity(thumbnail_title_opacity);
        thumbnailTextStyle.setTextHeight(thumbnail_title_font_height);
    }
    
    public int getNumCells() {
        return numCells;
    }
    public int getThumbnails_height() {
        return thumbnails_height;
    }
    public int getThumbnails_spacing_bottom() {
        return thumbnails_spacing_bottom;
    }
    public int getThumbnails_spacing_left() {
        return thumbnails_spacing_left;
    }
    public int getThumbnails_spacing_right() {
        return thumbnails_spacing_right;
    }
    public int getThumbnails_spacing_top() {
        return thumbnails_spacing_top;
    }
    public int getThumbnails_width() {
        return thumbnails_width;
    }
    public TextViewStyle getThumbnailTextStyle() {
        return thumbnailTextStyle;
    
    }
    public void setNumCells(int numCells) {
        this.numCells = numCells;
    }
    public void setThumbnails_height(int thumbnails_height) {
        this.thumbnails_height = thumbnails_height;
    }
    public void setThumbnails_spacing_bottom(int thumbnails_spacing_bottom) {
        this.thumbnails_spacing_bottom = thumbnails_spacing_bottom;
    }
    public void setThumbnails_spacing_left(int thumbnails_spacing_left) {
        this.thumbnails_spacing_left = thumbnails_spacing_left;
    }
    public void setThumbnails_spacing_right(int thumbnails_spacing_right) {
        this.thumbnails_spacing_right = thumbnails_spacing_right;
    }
    public void setThumbnails_spacing_top(int thumbnails_spacing_top) {
        this.thumbnails_spacing_top = thumbnails_spacing_top;
    }
    public void setThumbnails_width(int thumbnails_width) {
        this.thumbnails_width = thumbnails_width;
    }
    public void setThumbnailTextStyle(TextViewStyle thumbnailTextStyle) {
        this.thumbnailTextStyle = thumbnailTextStyle;
    }
    /**
     * applyDimension multiplies dp by the display density, and the int cast drops the fraction
     * rather than rounding. For example, 157 at density 2.0 gives 314, while 173 at density 1.5
     * gives 259.5, which becomes 259. A null context throws on getResources().
     */
    public int convertDipToPx(Context context,int dp){  
        
        Resources r = context.getResources();
        int px= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

         return px;
    }

}
