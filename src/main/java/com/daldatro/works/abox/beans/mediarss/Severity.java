/*
 * Holds six integer severity levels taken from a map keyed by "dSeverity", "lSeverity",
 * "nSeverity", "oSeverity", "sSeverity" and "vSeverity"; the setters allow changes after
 * construction.
 */
package com.daldatro.works.abox.beans.mediarss;

import java.util.Map;

public class Severity {

	private int dSeverity;
	private int lSeverity;
	private int nSeverity;
	private int oSeverity;
	private int sSeverity;
	private int vSeverity;

	/**
	 * Reads the keys in the order d, l, n, o, s, v; the first missing key or null value throws
	 * when unboxed, the error is swallowed, and that field and every later one stay 0. A null map
	 * leaves all six at 0.
	 */
	public Severity(Map<String, Integer> severityData) {
		super();

		try {
			dSeverity = severityData.get("dSeverity");
			lSeverity = severityData.get("lSeverity");
			nSeverity = severityData.get("nSeverity");
			oSeverity = severityData.get("oSeverity");
			sSeverity = severityData.get("sSeverity");
			vSeverity = severityData.get("vSeverity");

		} catch (Throwable e) {
		}

	}

	public int getDSeverity() {
		return dSeverity;
	}

	public int getLSeverity() {
		return lSeverity;
	}

	public int getNSeverity() {
		return nSeverity;
	}

	public int getOSeverity() {
		return oSeverity;
	}

	public int getSSeverity() {
		return sSeverity;
	}

	public int getVSeverity() {
		return vSeverity;
	}

	public void setdSeverity(int dSeverity) {
		this.dSeverity = dSeverity;
	}

	public void setlSeverity(int lSeverity) {
		this.lSeverity = lSeverity;
	}

	public void setnSeverity(int nSeverity) {
		this.nSeverity = nSeverity;
	}

	public void setoSeverity(int oSeverity) {
		this.oSeverity = oSeverity;
	}

	public void setsSeverity(int sSeverity) {
		this.sSeverity = sSeverity;
	}

	public void setvSeverity(int vSeverity) {
		this.vSeverity = vSeverity;
	}
}
