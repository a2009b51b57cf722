/*
 * Finds categories by id in the Category trees held by MainApplication, and turns objects into and
 * out of Java serialization bytes. The int overloads pick the starting trees and delegate to the
 * recursive Category overloads. Those overloads walk subcategories depth first and stop at the
 * first match, returning null when nothing matches.
 */
package com.daldatro.common.util;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.works.abox.beans.Category;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;

public class UtilityFunctions {

	/**
	 * This function is to get category from category id,
	 * searching the given category and its sub categories recursively
	 */

	public static Category getCategory(Category category, int catId) {
		// Each child's id is compared before descending into it. For example, with root 1 holding
		// children 2 (which holds 5) and 3, a search for 5 checks 2, descends into 2 and returns 5
		// without visiting 3.
		Category resCat = null;

		if (category == null) {
			resCat = null;
		} else if (category.getId() == catId) {
			resCat = category;
		} else if (category != null && category.getSubCategories() != null
				&& category.getSubCategories().size() != 0) {

			Iterator<Category> catList = category.getSubCategories().iterator();
			try {

				while (catList.hasNext()) {
					Category innerCat = catList.next();

					if (catId == innerCat.getId()) {
						resCat = innerCat;
						break;
					} else {
						resCat = getCategory(innerCat, catId);
						if (resCat != null)
							break;
					}
				}

			} finally {

			}

		} else {
			resCat = null;
		}

		return resCat;
	}

	/**
	 * This function is to get category from category id
	 */


	public static Category getCategory(int catId) {



		Category resCat = null;
		// The root tree is searched first, and the genre tree is tried only if that yields
		// nothing. An id present in both trees therefore resolves to the root tree's node.
		if (MainApplication.getRootCategory() !=null && MainApplication.getRootCategory().getId() == catId) {
			resCat = MainApplication.getRootCategory();
		} else {
			resCat = getCategory(MainApplication.getRootCategory(), catId);
			if (resCat == null)
				resCat = getCategory(MainApplication.getGenreCategory(), catId);
		}

		return resCat;
	}

	/**
	 * This function is to get parent category from category id
	 */

	public static Category getParentCategory(Category category, int catId) {

		// Returns the category whose direct subcategory list holds the id, found depth first. The
		// starting category has no parent here, so its own id alone yields null.
		Category resCat = null;

		if (category != null && category.getSubCategories() != null
				&& category.getSubCategories().size() != 0) {

			Iterator<Category> catList = category.getSubCategories().iterator();
			try {
				while (catList.hasNext()) {
					Category innerCat = catList.next();

					if (catId == innerCat.getId()) {
						resCat = category;
						break;
					} else {
						resCat = getParentCategory(innerCat, catId);

						if (resCat != null)
							break;
					}

				}

			} finally {

			}

		} else {
			resCat = null;
		}

		return resCat;

	}

	/**
	 * This function is to get parent from category id
	 */

	public static Category getParentCategory(int catId) {

		Category resCat = null;

		// The root has no parent, so its id returns null. Unlike getCategory(int), this lookup
		// never searches the genre tree.
		if (MainApplication.getRootCategory() !=null && MainApplication.getRootCategory().getId() == catId) {
			resCat = null;
		} else {
			resCat = getParentCategory(MainApplication.getRootCategory(), catId);
		}

		return resCat;
	}

	/**
	 * This function is for binary serialization
	 */

	public static byte[] serialize(Object obj) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// writeObject throws NotSerializableException if obj, or anything it references, is not
		// Serializable.
		ObjectOutputStream os = new ObjectOutputStream(out);
		os.writeObject(obj);
		return out.toByteArray();
	}

	/**
	 * This function is for binary deserialization
	 */

	public static Object deserialize(byte[] data) throws IOException,
	ClassNotFoundException {
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		ObjectInputStream is = new ObjectInputStream(in);
		// The class of every object in the stream must be loadable, otherwise readObject throws
		// ClassNotFoundException.
		return is.readObject();
	}



}
