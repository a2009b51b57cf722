/*
 * Holds appearance settings for a text label: font, colours, style, size, weight, background, text
 * height and opacity. The constructor fills the four font fields. Background colour, background
 * image and weight stay null, text height stays 20 and opacity stays 0 until their setters are
 * called.
 */
package com.daldatro.works.abox.beans;

public class TextViewStyle {
    private String font = null;
    private String fontColor = null;
    private String fontStyle = null;
    /**
     * This default of 20 is always replaced, since the only constructor assigns fontSize.
     */
    private int fontSize = 20;
    private String fontWeight = null;
    private String bgColor = null;
    private String bgImage = null;
    private int textHeight = 20;
    /**
     * No range is enforced on this value by the setter or constructor.
     */
    private float opacity = 0;
    
    public TextViewStyle(String font,String fontColor, String fontStyle,int fontSize) {
        this.font = font;
        this.fontColor = fontColor;
        this.fontStyle = fontStyle;
        this.fontSize = fontSize;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getBgImage() {
        return this.bgImage;
    }

    public String getFont() {
        return this.font;
    }

    public String getFontColor() {
        return this.fontColor;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public String getFontStyle() {
        return this.fontStyle;
    }

    public String getFontWeight() {
        return this.fontWeight;
    }

    public float getOpacity() {
        return this.opacity;
    }

    public int getTextHeight() {
        return this.textHeight;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }
}
