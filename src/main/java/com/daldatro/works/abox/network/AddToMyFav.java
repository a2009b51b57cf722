/*
 * Builds the favourites-update URL from the configured template. When the answer arrives it
 * reloads the favourites under the root category, ignoring the answer's text.
 */
package com.daldatro.works.abox.network;

import com.daldatro.dovechannel.MainApplication;
import com.daldatro.mediaxep.abox.userlogin.UserRegistrationInfo;
import com.daldatro.works.abox.beans.mediarss.MediaItem;

import java.net.URLEncoder;

/**
 * Adds the details container's current item to the user's favourites, then reloads them; the
 * counterpart of RemoveFromMyFav, with the flag false.
 */
public class AddToMyFav extends NormalHttpRequestBase {

	public AddToMyFav(MediaItem item) {
		super(item);
	}

	protected String getUrl() {
		// The asset id comes from the item in the details container, not from the item passed to
		// the constructor.
		String url = MainApplication.getConfigurationURLs().getFavoritesUpdateURL().
				replaceAll("__JTV__ASSET__ID__", MainApplication.getMediaDetailsContainer().getItem().getGuid());
		url = url.replace("__JTV__SUBSCRIBER__ID__", URLEncoder.encode(UserRegistrationInfo.getUserId()));
		url = url.replaceAll("__JTV__TRUE__FALSE__", "false");
		return url;
	}

	protected void processResult(String res) {
		MainApplication.refreshMyFav(MainApplication.getRootCategory());
	}
}
