/*
 * Turns a flat map of style keys into the look of a popup. The constructor scans every entry once,
 * matches keys ignoring case, and copies each match into a background field or into local font
 * settings. Only after the scan are those settings packed into two TextViewStyle objects, one for
 * the title and one for the details text, so entry order does not matter. Unknown keys are
 * ignored, and the setters can replace any result afterwards.
 */
package com.daldatro.works.abox.beans;

import java.util.Map;

public class AppPopupStyle {
	    private String bodyBgColor = null;
	    private String bodyBgImage = null;
	    private String detailsBgColor = null;
	    private String detailsBgImage = null;
	    private TextViewStyle titleStyle = null;
	    private TextViewStyle detailsTextStyle = null;
	    
	    public AppPopupStyle(final Map<String, String> appStyleParams) {
	        
	    	String titlefont = null;
	    	String titleFontColor = null;
	    	String titleFontStyle = null;
	    	// Title size used when "popup-font-size" is absent or unparsable; for example "abc"
	    	// leaves it at 25.
	    	int titlefontSize = 25;
	    	
	    	String detailsfont = null;
	    	String detailsFontColor = null;
	    	String detailsFontStyle = null;
	    	// Details size defaults to 15 under the same rules as the title size.
	    	int detailsfontSize = 15;
	    	
	        // Values are stored as given, including empty strings, because this loop has no
	        // empty-value filter. If two keys differ only in case, the one iterated last wins.
	        for (Map.Entry<String, String> entry : appStyleParams.entrySet()) {
	            if (entry.getKey().equalsIgnoreCase("popup-background-image")) {
	                bodyBgImage = entry.getValue();
	            } else if (entry.getKey().equalsIgnoreCase("popup-background-color")) {
	                bodyBgColor = entry.getValue();
	            } else if (entry.getKey().equalsIgnoreCase("popup-font")) {
	            	titlefont = entry.getValue();
	            } else if (entry.getKey().equalsIgnoreCase("popup-font-size")) {
		            try {
		            	// Any parse failure is swallowed, so the earlier value stays in place.
		            	titlefontSize= Integer.parseInt(entry.getValue());
					} catch (Throwable e) {
					}
	            } else if (entry.getKey().equalsIgnoreCase("popup-font-style")) {
	            	titleFontStyle = entry.getValue();
	            } else if (entry.getKey().equalsIgnoreCase("popup-font-color")) {
	            	titleFontColor = entry.getValue();
	            	
	            	
	            } else if (entry.getKey().equalsIgnoreCase("popup-details-background-image")) {
	                detailsBgImage = entry.getValue();
	            } else if (entry.getKey().equalsIgnoreCase("popup-details-background-color")) {
	                detailsBgColor = entry.getValue();
	            } else if (entry.getKey().equalsIgnoreCase("popup-details-font")) {
	            	detailsfont = entry.getValue();
	            } else if (entry.getKey().equalsIgnoreCase("popup-details-font-size")) {
		            try {
		            	detailsfontSize= Integer.parseInt(entry.getValue());
					} catch (Throwable e) {
					}
	            	
	            } else if (entry.getKey().equalsIgnoreCase("popup-details-font-color")) {
	            	detailsFontColor = entry.getValue();
	            	
	            }
	            
	        }
	        
	        // The title style is built from the four "popup-font*" values. The details style is
	        // built from the "popup-details-font*" values.
	        titleStyle = new TextViewStyle(titlefont, titleFontColor, titleFontStyle, titlefontSize);
	        detailsTextStyle = new TextViewStyle(detailsfont, detailsFontColor, detailsFontStyle, detailsfontSize);
	    }

		public String getBodyBgColor() {
			return bodyBgColor;
		}

		public String getBodyBgImage() {
			return bodyBgImage;
		}

		public String getDetailsBgColor() {
			return detailsBgColor;
		}

		public String getDetailsBgImage() {
			return detailsBgImage;
		}

		public TextViewStyle getDetailsTextStyle() {
			return detailsTextStyle;
		}

		public TextViewStyle getTitleStyle() {
			return titleStyle;
		}

		public void setBodyBgColor(String bodyBgColor) {
			this.bodyBgColor = bodyBgColor;
		}

		public void setBodyBgImage(String bodyBgImage) {
			this.bodyBgImage = bodyBgImage;
		}

		public void setDetailsBgColor(String detailsBgColor) {
			this.detailsBgColor = detailsBgColor;
		}

		public void setDetailsBgImage(String detailsBgImage) {
			this.detailsBgImage = detailsBgImage;
		}

		public void setDetailsTextStyle(TextViewStyle detailsTextStyle) {
			this.detailsTextStyle = detailsTextStyle;
		}

		public void setTitleStyle(TextViewStyle titleStyle) {
			this.titleStyle = titleStyle;
		}
	    
	}
