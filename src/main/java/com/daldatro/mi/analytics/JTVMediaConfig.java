/*
 * Mutable holder for the page, container, asset and referrer details of a media item, plus an
 * attached ad config; its fields are public and unchecked.
 */
package com.daldatro.mi.analytics;

public class JTVMediaConfig {

	public String pageId;
	public String pageName;
	public AssetType assetType;
	public AssetCategoryType assetCategory;
	public String containerId;
	public String containerName;
	/**
	 * Defaults to 0 when not set.
	 */
	public int containerPos;
	public String mediaURL;
	public String assetName;
	public String assetId;
	public String assetDuration;
	public String parentName;
	public String parentId;
	public String reffererName;
	public String reffererId;
	private JTVAdConfig jtvAdConfig;

	public JTVAdConfig getJtvAdConfig() {
		return jtvAdConfig;
	}

	public void setJtvAdConfig(JTVAdConfig jtvAdConfig) {
		this.jtvAdConfig = jtvAdConfig;
	}

}
