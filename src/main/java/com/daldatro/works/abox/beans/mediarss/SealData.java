/*
 * Holds integer values for five named seals and answers whether a given seal name has a positive
 * value. The seal name is looked up in allSealKeys to get a code from 1 to 5, getSealVal maps that
 * code to its field, and isSealDataExist joins the two steps.
 */
package com.daldatro.works.abox.beans.mediarss;

import java.util.HashMap;
import java.util.Map;

public class SealData {

	private int familyApproved12p;
	private int familyApprovedAll;
	private int faithBasedCaution;
	private int faithFriendly12p;
	private int faithFriendlyAll;
	private Map<String, Integer> allSealKeys = null;

	public SealData() {
		super();
		getKeyCode();

	}

	/**
	 * Reads the five keys in order; a missing key throws when its null is unboxed, the error is
	 * swallowed, and that field and every later one stay 0. A null map leaves all five at 0.
	 */
	public SealData(Map<String, Integer> sealData) {
		super();
		try {
			getKeyCode();
			familyApproved12p = sealData.get("family_approved_12p");
			familyApprovedAll = sealData.get("family_approved_all");
			faithBasedCaution = sealData.get("faith_based_caution");
			faithFriendly12p = sealData.get("faith_friendly_12p");
			faithFriendlyAll = sealData.get("faith_friendly_all");

		} catch (Throwable e) {
		}

	}

	/**
	 * Builds a new map on each call; the codes here must match the case labels in getSealVal or a
	 * seal name will read the wrong field.
	 */
	private void getKeyCode() {
		allSealKeys = new HashMap<String, Integer>();
		allSealKeys.put("family_approved_12p", 1);
		allSealKeys.put("family_approved_all", 2);
		allSealKeys.put("faith_based_caution", 3);
		allSealKeys.put("faith_friendly_12p", 4);
		allSealKeys.put("faith_friendly_all", 5);
	}

	public int getFamilyApproved12p() {
		return familyApproved12p;
	}

	public void setFamilyApproved12p(int familyApproved12p) {
		this.familyApproved12p = familyApproved12p;
	}

	public int getFamilyApprovedAll() {
		return familyApprovedAll;
	}

	public void setFamilyApprovedAll(int familyApprovedAll) {
		this.familyApprovedAll = familyApprovedAll;
	}

	public int getFaithBasedCaution() {
		return faithBasedCaution;
	}

	public void setFaithBasedCaution(int faithBasedCaution) {
		this.faithBasedCaution = faithBasedCaution;
	}

	public int getFaithFriendly12p() {
		return faithFriendly12p;
	}

	public void setFaithFriendly12p(int faithFriendly12p) {
		this.faithFriendly12p = faithFriendly12p;
	}

	public int getFaithFriendlyAll() {
		return faithFriendlyAll;
	}

	public void setFaithFriendlyAll(int faithFriendlyAll) {
		this.faithFriendlyAll = faithFriendlyAll;
	}

	/**
	 * Returns true only for a known seal name whose value is above 0: "faith_friendly_all" gives
	 * code 5, which reads faithFriendlyAll, so a value of 2 gives true and 0 gives false. An
	 * unknown name makes get return null, unboxing it throws, and the catch leaves false.
	 */
	public boolean isSealDataExist(String sealImg) {
		boolean status = false;
		if (sealImg == null) {
			return status;
		}
		try {
			int kayVal = 0;

			if (allSealKeys != null) {
				kayVal = allSealKeys.get(sealImg);
			}

			if (getSealVal(kayVal) > 0) {
				status = true;
			}
		} catch (Throwable e) {
		}

		return status;
	}

	/**
	 * Any code other than 1 to 5 gives 0, which isSealDataExist treats as absent.
	 */
	private int getSealVal(int key) {
		int val = 0;
		switch (key) {
		case 1:
			val = familyApproved12p;

			break;
		case 2:
			val = familyApprovedAll;
			break;
		case 3:
			val = faithBasedCaution;
			break;
		case 4:
			val = faithFriendly12p;
			break;
		case 5:
			val = faithFriendlyAll;
			break;
		default:
			break;
		}
		return val;
	}
}
