/*
 * Builds fixed styling for category title headers. The constructor does not read styleParams; only
 * the screen size from MainApplication picks the title height and font size. Every other value is
 * a hard-coded default, and the font, color, size, background and height are stored in one
 * TextViewStyle for the title.
 */
package com.daldatro.works.abox.beans;

import com.daldatro.dovechannel.MainApplication;

import java.util.Map;

public class CategoryHeaderStyle {
	private int category_title_padding_left = 20;
	private String category_title_alignment= "left";
	private TextViewStyle titleStyle = null;

	

	public CategoryHeaderStyle(Map<String, String> styleParams) {
		int category_title_font_size;
		int category_title_height;

		// larger screens get a taller title and a bigger font
		if (MainApplication.getScreenSize() > 6.0) {
			category_title_height = 35;
			category_title_font_size = 18;
		} else {
			// The threshold is strict: a screen size of exactly 6.0 gets height 28 and font 16,
			// while 7.0 gets 35 and 18.
			category_title_height = 28;
			category_title_font_size = 16;
		}

		// Replaces the field initializer, so the padding is 10, not 20.
		category_title_padding_left = 10;
		String category_title_bg_color = "#00ffffff";
		String category_title_bg_image = "";
		String category_title_font = "Arial";
		String category_title_font_color = "#000000";
		category_title_alignment = "left";

		// The font style is always "normal".
		titleStyle = new TextViewStyle(category_title_font,
				category_title_font_color, "normal", category_title_font_size);

		titleStyle.setBgColor(category_title_bg_color);
		titleStyle.setBgImage(category_title_bg_image);
		titleStyle.setTextHeight(category_title_height);

	}

	public String getCategory_title_alignment() {
		return category_title_alignment;
	}

	public int getCategory_title_padding_left() {
		return category_title_padding_left;
	}

	public TextViewStyle getTitleStyle() {
		return titleStyle;
	}

	public void setCategory_title_alignment(String category_title_alignment) {
		this.category_title_alignment = category_title_alignment;
	}

	public void setCategory_title_padding_left(int category_title_padding_left) {
		this.category_title_padding_left = category_title_padding_left;
	}

	public void setTitleStyle(TextViewStyle titleStyle) {
		this.titleStyle = titleStyle;
	}

}
