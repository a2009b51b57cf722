/*
 * Turns the app's flat style map into header, body, button and browse/search popup settings. The
 * constructor skips entries whose value is null or empty, matches the rest by key ignoring case,
 * and splits button entries into a normal and a focused image. Browse/search font keys are
 * collected into locals and packed into one TextViewStyle after the loop. The same map is then
 * handed whole to AppPopupStyle, which reads its own popup keys from it. Getters expose the
 * results and setters allow later overrides.
 */
package com.daldatro.works.abox.beans;

import java.util.Map;

public class AppStyle {
	
    private String logoUrl = null;
    private String headerBgColor = null;
    private String headerBgImage = null;
    private String bodyBgColor = null;
    private String bodyBgImage = null;
    private String browseButton = null;
    private String browseButtonFocus = null;
    
    private String searchButton = null;
    private String searchButtonFocus = null;
    
    private String browseSearchItemBgColor = null;
    private String browseSearchItemBgImage = null;
    /**
     * Stays false unless the thumbnail key has a value starting with "Y".
     */
    private boolean browseSearchItemShowImage = false;
    private String browseBackButton = null;
    
    private TextViewStyle browseSearchTextStyle = null;
    
    private AppPopupStyle popupStyle= null;
    
    public AppStyle(final Map<String, String> appStyleParams) {
        
        String titlefont = null;
    	String titleFontColor = null;
    	String titleFontStyle = null;
    	// Browse/search font size used when its key is missing or unparsable.
    	int titlefontSize = 15;

		for (Map.Entry<String, String> entry : appStyleParams.entrySet()) {
            
			// A null or empty value leaves the field at its default; for example "logo-image"
			// mapped to "" keeps logoUrl null.
			if(entry.getValue()!=null && entry.getValue().length()!=0){
			
				if (entry.getKey().equalsIgnoreCase("logo-image")) {
		            logoUrl = entry.getValue();
				}else if (entry.getKey().equalsIgnoreCase("header-color")) {
		            headerBgColor = entry.getValue();
				}else if (entry.getKey().equalsIgnoreCase("header-image")) {
		            headerBgImage = entry.getValue();
				}else if (entry.getKey().equalsIgnoreCase("background-color")) {
		            bodyBgColor = entry.getValue();
				}else if (entry.getKey().equalsIgnoreCase("background-image")) {
		            bodyBgImage = entry.getValue();
				}else if (entry.getKey().equalsIgnoreCase("header-browse-button")) {
		           
					// "normal#focused"; without a focused part the normal image is used for both
					String tmpS[] = entry.getValue().split("#");
					// Parts after the second are ignored, so "a#b#c" gives focus "b". split drops
					// trailing empty strings, so "a.png#" yields one part and focus falls back to
					// "a.png". "#b.png" yields an empty normal image and focus "b.png".
					browseButton = tmpS[0];
					if(tmpS.length>1){
						browseButtonFocus = tmpS[1];
					}else{
						browseButtonFocus= tmpS[0];
					}
					
				}else if (entry.getKey().equalsIgnoreCase("header-search-button")) {
		            // Same "normal#focused" format and fallback as the browse button.
		            String tmpS[] = entry.getValue().split("#");
		            searchButton = tmpS[0];
		            if(tmpS.length>1){
		            	setSearchButtonFocus(tmpS[1]);
		            }else{
		            	setSearchButtonFocus(tmpS[0]);
		            }
		            
				}else if (entry.getKey().equalsIgnoreCase("search-browse-popup-bg-color")) {
		            browseSearchItemBgColor = entry.getValue();
				}else if (entry.getKey().equalsIgnoreCase("search-browse-popup-bg-image")) {
		            browseSearchItemBgImage = entry.getValue();
				}else if (entry.getKey().equalsIgnoreCase("search-browse-popup-show-thumbnail")) {
		            // The match is case-sensitive: "Yes" turns thumbnails on but "yes" does not.
		            // Nothing here sets the flag back to false.
		            if(entry.getValue()!=null && entry.getValue().startsWith("Y"))
		  	            setBrowseSearchItemShowImage(true);
				}else if (entry.getKey().equalsIgnoreCase("header-browse-popup-back-button")) {
		            setBrowseBackButton(entry.getValue());
		        }else if (entry.getKey().equalsIgnoreCase("search-browse-popup-font")) {
	            	titlefont = entry.getValue();
	            } else if (entry.getKey().equalsIgnoreCase("search-browse-popup-font-color")) {
	            	titleFontColor = entry.getValue();
	            } else if (entry.getKey().equalsIgnoreCase("search-browse-popup-font-style")) {
		            titleFontStyle = entry.getValue();
		        } else if (entry.getKey().equalsIgnoreCase("search-browse-popup-font-size")) {
		            try {
		            	// An unparsable size is swallowed, keeping 15 or any earlier parsed value.
		            	titlefontSize= Integer.parseInt(entry.getValue());
					} catch (Throwable e) {
					}
		        }
			}
		}
		
		setBrowseSearchTextStyle(new TextViewStyle(titlefont, titleFontColor, titleFontStyle, titlefontSize));
		// Passes the original map, including any null or empty values skipped above, so
		// AppPopupStyle applies its own handling to the "popup-*" keys.
		setPopupStyle(new AppPopupStyle(appStyleParams));
    }

    
    
	public String getBodyBgColor() {
		return bodyBgColor;
	}

	public String getBodyBgImage() {
		return bodyBgImage;
	}

	public String getBrowseBackButton() {
		return browseBackButton;
	}

	public String getBrowseButton() {
		return browseButton;
	}

	public String getBrowseButtonFocus() {
		return browseButtonFocus;
	}

	public String getBrowseSearchItemBgColor() {
		return browseSearchItemBgColor;
	}

	public String getBrowseSearchItemBgImage() {
		return browseSearchItemBgImage;
	}

	public TextViewStyle getBrowseSearchTextStyle() {
		return browseSearchTextStyle;
	}

	public String getHeaderBgColor() {
		return headerBgColor;
	}

	public String getHeaderBgImage() {
		return headerBgImage;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public AppPopupStyle getPopupStyle() {
		return popupStyle;
	}

	public String getSearchButton() {
		return searchButton;
	}

	public String getSearchButtonFocus() {
		return searchButtonFocus;
	}

	public boolean isBrowseSearchItemShowImage() {
		return browseSearchItemShowImage;
	}

	public void setBodyBgColor(String bodyBgColor) {
		this.bodyBgColor = bodyBgColor;
	}

	public void setBodyBgImage(String bodyBgImage) {
		this.bodyBgImage = bodyBgImage;
	}

	public void setBrowseBackButton(String browseBackButton) {
		this.browseBackButton = browseBackButton;
	}

	public void setBrowseButton(String browseButton) {
		this.browseButton = browseButton;
	}

	public void setBrowseButtonFocus(String browseButtonFocus) {
		this.browseButtonFocus = browseButtonFocus;
	}

	public void setBrowseSearchItemBgColor(String browseSearchItemBgColor) {
		this.browseSearchItemBgColor = browseSearchItemBgColor;
	}

	public void setBrowseSearchItemBgImage(String browseSearchItemBgImage) {
		this.browseSearchItemBgImage = browseSearchItemBgImage;
	}

	public void setBrowseSearchItemShowImage(boolean browseSearchItemShowImage) {
		this.browseSearchItemShowImage = browseSearchItemShowImage;
	}

	public void setBrowseSearchTextStyle(TextViewStyle browseSearchTextStyle) {
		this.browseSearchTextStyle = browseSearchTextStyle;
	}

	public void setHeaderBgColor(String headerBgColor) {
		this.headerBgColor = headerBgColor;
	}

	public void setHeaderBgImage(String headerBgImage) {
		this.headerBgImage = headerBgImage;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setPopupStyle(AppPopupStyle popupStyle) {
		this.popupStyle = popupStyle;
	}

	public void setSearchButton(String searchButton) {
		this.searchButton = searchButton;
	}

	public void setSearchButtonFocus(String searchButtonFocus) {
		this.searchButtonFocus = searchButtonFocus;
	}
    
    
    
}
