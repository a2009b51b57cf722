/*
 * Represents one node of a category tree read with Android's streaming JsonReader. The reader
 * constructor consumes one JSON object and recurses through readSubCategories for each nested
 * "subCategories" array. As it reads, it fills url placeholders with the subscriber id, a JSON
 * size and a device code taken from MainApplication. A nested render style is parsed and
 * registered with MainApplication, and only its id is kept here. Equality uses the id, except that
 * nodes typed JTV_CONTINUE_WATCH or JTV_MY_FAV also match by type. Two depth-first searches find
 * those special nodes in the tree.
 */
package com.daldatro.works.abox.beans;

import android.util.JsonReader;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Category {

	private static final String TAG = "Category";

	private int id;

	private String name;
	private String url;
	private int parentId;
	private String image;
	private String type;

	private String description;
	private String poster;

	private RenderStyle renderStyle;
	private List<Category> subCategories;
	private int renderStyleId;
	private int position;

	/**
	 * Visible by default; only the boolean constructor or the setter change it.
	 */
	private boolean shouldVisible = true;

	private MediaRssInfo mrInfo;

	public Category() {
	}

	/**
	 * The reader must sit at the start of an object; a null reader leaves every field at its
	 * default. Unknown names are consumed with skipValue so extra JSON fields do not break
	 * parsing.
	 */
	public Category(JsonReader reader) throws IOException {
		if (reader != null) {

			LogUtil.info(TAG, "Category json obj " + reader);
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals("id")) {
					id = reader.nextInt();
				} else if (name.equals("name")) {
					this.name = reader.nextString();
				} else if (name.equals("description")) {
					this.description = reader.nextString();
				} else if (name.equals("position")) {
					this.position = reader.nextInt();
				} else if (name.equals("type")) {
					this.type = reader.nextString();
				} else if (name.equals("url")) {
					this.url = reader.nextString().trim();
					mrInfo = null;
					// A blank url becomes null and no placeholders are filled.
					if (this.url == null || this.url.trim().length() == 0) {
						this.url = null;
					} else {
						// URLEncoder encodes "$" and "\", so the replacement produced by
						// encryptString holds no characters that replaceAll treats specially.
						this.url = this.url.replaceAll("__JTV__SUBSCRIBER__ID__",
								encryptString(MainApplication.getSubscriberId()));
						this.url = this.url.replaceAll("__JTV__JSON__SIZE__",
								"min");

						// device code
						if (MainApplication.isSmallScreen()) {
							// The device code is "phone" on small screens and "tab" otherwise.
							this.url = this.url.replaceAll(
									"__JTV__DEVICE__CODE__", "phone");
						} else {
							this.url = this.url.replaceAll(
									"__JTV__DEVICE__CODE__", "tab");
						}
						
						// Runs last, so only spaces from the source url remain to escape; for
						// example "a b" becomes "a%20b". The substituted values hold no spaces,
						// since URLEncoder turns them into "+".
						this.url = this.url.replace(" ", "%20");
					}

				} else if (name.equals("poster")) {
					this.poster = reader.nextString();
				} else if (name.equals("renderStyle")) {
					// RenderStyle consumes the nested object from the reader. The renderStyle
					// field itself stays unset; only the id is recorded.
					RenderStyle rs = new RenderStyle(reader);
					MainApplication.addRenderStyles(rs);
					setRenderStyleId(rs.getId());
				} else if (name.equals("subCategories")) {
					// If "subCategories" appears more than once, every array appends to the same
					// list.
					readSubCategories(reader);
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		}
	}

	/**
	 * Shallow copy: the subCategories list, renderStyle and mrInfo are shared with the source.
	 * shouldVisible is not copied, so the copy starts visible.
	 */
	public Category(Category cat) {
		this.id = cat.id;
		this.description = cat.description;
		this.image = cat.image;
		this.name = cat.name;
		this.parentId = cat.parentId;
		this.poster = cat.poster;
		this.renderStyle = cat.renderStyle;
		this.renderStyleId = cat.renderStyleId;
		this.type = cat.type;
		this.url = cat.url;
		this.position = cat.position;
		this.subCategories = cat.subCategories;
		this.mrInfo = cat.mrInfo;

	}

	public Category(boolean isVisible) {
		shouldVisible = isVisible;

	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			if (this == obj) {
				return true;
			}
			if (getClass() == obj.getClass()) {
				Category other = (Category) obj;
				// Two categories both typed JTV_MY_FAV (or both JTV_CONTINUE_WATCH, case ignored)
				// are equal even with different ids. Otherwise only the ids are compared.
				if (type != null
						&& (type.equalsIgnoreCase("JTV_CONTINUE_WATCH") || type
								.equalsIgnoreCase("JTV_MY_FAV"))
						&& type.equalsIgnoreCase(other.type)) {
					return true;
				} else if (id == other.id) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}

	public MediaRssInfo getMrInfo() {
		return mrInfo;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the parentId
	 */
	public int getParentId() {
		return parentId;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * @return the poster
	 */
	public String getPoster() {
		return poster;
	}

	/**
	 * @return the renderStyle
	 */
	public RenderStyle getRenderStyle() {
		return renderStyle;
	}

	public int getRenderStyleId() {
		return renderStyleId;
	}

	/**
	 * @return the subCategories
	 */
	public List<Category> getSubCategories() {
		return subCategories;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		// Hash is the id alone.
		return id;
	}

	/**
	 * Logs this node, then each non-null child with " - " appended to the prefix, so depth shows
	 * as repeated dashes; for example a grandchild logs with "" + " - " + " - ".
	 */
	public void print(String append) {
		LogUtil.log(TAG, append + " " + id + "-" + name + " :: " + description
				+ " style=" + renderStyleId);
		if (subCategories == null) {
			return;
		}
		for (Category cat : subCategories) {

			if (null != cat)

				cat.print(append + " - ");
		}
	}

	/**
	 * Creates the list on first use. The reader must sit at the start of an array, and each
	 * element is parsed by the reader constructor, so deeper nesting recurses.
	 */
	private void readSubCategories(JsonReader reader) throws IOException {
		if (subCategories == null) {
			subCategories = new ArrayList<Category>();
		}
		reader.beginArray();
		while (reader.hasNext()) {
			Category cat = new Category(reader);
			subCategories.add(cat);
		}
		reader.endArray();
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param image
	 *            the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}

	public void setMrInfo(MediaRssInfo mrInfo) {
		this.mrInfo = mrInfo;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param parentId
	 *            the parentId to set
	 */
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @param poster
	 *            the poster to set
	 */
	public void setPoster(String poster) {
		this.poster = poster;
	}

	/**
	 * @param renderStyle
	 *            the renderStyle to set
	 */
	public void setRenderStyle(RenderStyle renderStyle) {
		this.renderStyle = renderStyle;
	}

	public void setRenderStyleId(int styleId) {
		renderStyleId = styleId;
	}

	/**
	 * @param subCategories
	 *            the subCategories to set
	 */
	public void setSubCategories(List<Category> subCategories) {
		this.subCategories = subCategories;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Depth-first search that returns the first JTV_MY_FAV found. A child with a null type never
	 * matches, and a matching subtree is searched twice.
	 */
	public Category getMyFavCategory() {
		if (getSubCategories() != null && getSubCategories().size() >= 1) {
			for (Category category : getSubCategories()) {

				if ("JTV_MY_FAV".equalsIgnoreCase(category.getType())) {
					return category;
				} else {
					if (category.getMyFavCategory() != null) {
						return category.getMyFavCategory();
					}
				}

			}
		} else {
			return null;
		}
		return null;

	}

	/**
	 * Depth-first search in list order that returns the first JTV_CONTINUE_WATCH child, checking
	 * each child before its descendants. It returns null when there are no children or no match.
	 */
	public Category getContinueWatchCategory() {
		if (getSubCategories() != null && getSubCategories().size() >= 1) {
			for (Category category : getSubCategories()) {

				if ("JTV_CONTINUE_WATCH".equalsIgnoreCase(category.getType())) {
					return category;
				} else {
					if (category.getContinueWatchCategory() != null) {
						return category.getContinueWatchCategory();
					}
				}

			}
		} else {
			return null;
		}
		return null;

	}

	@Override
	public String toString() {
		return null;
	}

	/**
	 * @return the shouldVisible
	 */
	public boolean isShouldVisible() {
		return shouldVisible;
	}

	/**
	 * @param shouldVisible
	 *            the shouldVisible to set
	 */
	public void setShouldVisible(boolean shouldVisible) {
		this.shouldVisible = shouldVisible;
	}

	/**
	 * Percent-encodes as UTF-8; for example "a b&c" becomes "a+b%26c". If encoding throws, the
	 * input is returned unchanged.
	 */
	private String encryptString(String tmp){
		String data = tmp;
		try {
			data = URLEncoder.encode(tmp, "UTF-8");
		} catch (Throwable e) {
		}
		return data;
	}
}
