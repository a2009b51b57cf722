/*
 * Builds a render style definition from one JSON object read by an Android JsonReader, recording
 * an id, name, description, render class name and a map of string style parameters. The parameters
 * arrive as an XML string that XMLParser turns into the map. CategoryHeaderStyle and
 * ThumbnailStyleParams are then derived from that map, so those two objects are only filled in
 * when the JSON holds paramValueXml. Setters let each value be replaced afterwards.
 */
package com.daldatro.works.abox.beans;

import android.annotation.SuppressLint;
import android.util.JsonReader;

import com.daldatro.works.abox.parser.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class RenderStyle {

    private String className;
    private ThumbnailStyleParams thumbnailStyleParams;

    private int id;
    private String name;
    private String description;
    private CategoryHeaderStyle categoryHeaderStyle;
    private Map<String, String> styleParams;

    /**
     * The reader must be positioned at the start of the object, and the whole object is consumed,
     * including endObject, so the caller can go on reading the parent. A null reader leaves every
     * field at its default, with id 0.
     */
    @SuppressLint("NewApi")
    public RenderStyle(JsonReader reader) throws IOException {
        if (reader != null) {
            reader.beginObject();
            while (reader.hasNext()) {
                String fieldName = reader.nextName();
                if (fieldName.equals("id")) {
                    this.id = reader.nextInt();
                } else if (fieldName.equals("name")) {
                    this.name = reader.nextString();
                } else if (fieldName.equals("description")) {
                    this.description = reader.nextString();
                } else if (fieldName.equals("appRenderClass")) {
                    // appRenderClass is a nested object rather than a string, so it is handed to
                    // findClassName, which consumes it entirely.
                    this.findClassName(reader);
                } else if (fieldName.equals("paramValueXml")) {
                    String x=reader.nextString();
                    InputStream in = new ByteArrayInputStream(x.getBytes());
                    XMLParser xml=new XMLParser();
                    // A parse failure is only printed; the code below still reads xml.getResult()
                    // and builds both derived styles from it.
                    try
                    {
                        xml.parse(in);
                    }
                    catch (XmlPullParserException e)
                    {
                        e.printStackTrace();
                    }
                    // The map must be stored first, because both derived styles are constructed
                    // from getStyleParams().
                    this.setStyleParams(xml.getResult());
                    this.setGridStyleParams(new CategoryHeaderStyle(
                            this.getStyleParams()));
                    this.setThumbnailStyleParams(new ThumbnailStyleParams(
                            this.getStyleParams()));
                } else {
                    // Unknown fields are skipped so the reader stays positioned at the next field
                    // name.
                    reader.skipValue();
                }

            }
            reader.endObject();
        }
    }

    /**
     * Expects the reader at the value of appRenderClass and keeps only its name field; a missing
     * name leaves className unchanged.
     */
    @SuppressLint("NewApi")
    private void findClassName(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            if (fieldName.equals("name")) {
                this.className = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

    }

    public String getClassName() {
        return className;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the CategoryHeaderStyle built from the style parameters.
     */
    public CategoryHeaderStyle getGridStyleParams() {
        return categoryHeaderStyle;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
    
    public Map<String, String> getStyleParams() {
        return styleParams;
    }

    public ThumbnailStyleParams getThumbnailStyleParams() {
        return thumbnailStyleParams;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGridStyleParams(CategoryHeaderStyle categoryHeaderStyle) {
        this.categoryHeaderStyle = categoryHeaderStyle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyleParams(Map<String, String> styleParams) {
        this.styleParams = styleParams;
    }
    public void setThumbnailStyleParams(ThumbnailStyleParams thumbnailStyleParams) {
        this.thumbnailStyleParams = thumbnailStyleParams;
    }
}
