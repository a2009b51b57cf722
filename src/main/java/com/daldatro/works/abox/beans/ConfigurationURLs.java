/*
 * Builds a holder of endpoint URLs from a key-value configuration map and hands them out with
 * run-time values filled into placeholder tags. The constructor matches each non-empty entry's key
 * without regard to case, trims the value and stores it. For several keys it also replaces the
 * JSON size tag with "min", and it appends the screen size to the device ad URL. Getters fill
 * further tags on demand: most go through getProperURL to insert the subscriber id, while the
 * report getters insert customer, device number, device type and category, and some of them also
 * insert subscriber id and type. A few getters write their filled-in result back into the field,
 * so later calls see it already substituted.
 */
package com.daldatro.works.abox.beans;

import com.daldatro.common.util.LogUtil;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences;
import com.daldatro.mediaxep.abox.userlogin.UserRegistrationInfo;

import java.net.URLEncoder;
import java.util.Map;

/**
 * This class returns the JTV End point URLs from the configuration information
 */
public class ConfigurationURLs {
    
    private static final String TAG = "ConfigurationURLs";
    
    //JTV configuration end point URLs
	private String authenticationURL,activationURL,navigationURL;	
	
	private String qosReportURL;

    private String stagQoeReportUrl;

    private String viewReportURL,registerURL;	
	
	/**
	 * Each of these stays null unless the constructor finds a non-empty value for its key or a
	 * setter assigns it. Getters differ in whether they return the stored string as is or fill
	 * placeholders first.
	 */
	private String errorReportURL,reviewSetURL,reviewGetURL,pauseGetURL,searchURL,lastViewUpdateURL,pauseSetURL,favoritesUpdateURL,appStyleURL,debugURL,getPlayUrl,getMediaContentsURL, regReportURL,
	                loginPageStrip,relatedMovies,loginUrl,planStatusURL,aboutUsURL,forgotPasswordURL,promoFeedURL,signupURL,privacyURL,termsURL,contactEmail, eventReportURL,vastAdURL,getItemDetailsJSON,getEpisodesUrl, 
	                severityGetURL,severitySetURL;
	
	private String profileSealGetURL;
	
	private String genreNavigationURL; 
	private String commonMenuURL;
	private String myFavGetURL;
	private String watchHistoryURL;
	private String descriptionHtmlURL;
	private String ratingHtmlURL;
	private String checkPasswordURL;
	

	private String subscriptionAPI;
	private String subscriptionCancelAPI;

	private String editProfileUrl;
    private String changePasswordUrl;
    
    private String checkEmail;

    private String analyticsMI4URL;
	
	//JTV device form factor related To Report the Event
	private final String phoneDeviceType = "android-phone";
	/**
	 * Device type and category values used by the report getters and getWatchHistoryURL. The phone
	 * pair is chosen when MainApplication.isSmallScreen() is true, the tab pair otherwise.
	 */
	private final String phoneDeviceCat = "phone";
	private final String tabDeviceType = "android-tab";
	private final String tabDeviceCat = "tab";
	/**
	 * Placeholder tags replaced literally with String.replace in the ad getters.
	 * APP_DEVICE_NUM_TAG is also filled by the report getters, with the registration device
	 * number.
	 */
	private final String APP_NAME_TAG = "__JTV__APP__NAME__";
	private final String APP_PACKAGE_NAME_TAG = "__JTV__BUNDLE__ID__";
	private final String APP_STOREURL_TAG = "__JTV__STOREURL__";
	private final String APP_DEVICE_NUM_TAG = "__JTV__DEVICE__NUM__";
	/**
	 * Null until an adServerUrl or adParamDomainId entry arrives; their getters return the stored
	 * value without any substitution.
	 */
	private String adServerUrl = null;
	private String adParamDomainId = null;
	/**
	 * The constructor replaces JTV_JSON_SIZE with JSON_SIZE for the keys that need it, e.g.
	 * "list?size=__JTV__JSON__SIZE__" becomes "list?size=min".
	 */
	private final String JSON_SIZE = "min";
	private final String JTV_JSON_SIZE = "__JTV__JSON__SIZE__";
	/**
	 * CUSTOMER_ID is filled with "dove" in the report getters, and JTV_CUSTOMER_ID in the
	 * edit-profile and password-change getters. JTV_SUBSCRIBER_TYPE receives PLAN_A, NO_PLAN or
	 * FREE.
	 */
	private final String CUSTOMER_ID = "__CUSTOMER__ID__";
	private final String JTV_CUSTOMER_ID = "__JTV__CUSTOMER__ID__";
	private final String JTV_DEVICE_CAT = "__JTV__DEVICE__CAT__";
	private final String JTV_SUBSCRIBER_TYPE = "__JTV__SUBSCRIBER__TYPE__";
	
	/**
	 * Assigned through setGetCodeURL by the constructor and read through getProperURL.
	 */
	private String getCodeURL;
	
	/**
	 * Reads configurationRespMap once, and keys not named in the chain below are ignored. Two keys
	 * that differ only in case write the same field, and the one iterated last wins. A null map
	 * makes entrySet() throw. Nothing here depends on the subscriber or device, since those values
	 * are filled in by the getters at call time.
	 */
	public ConfigurationURLs(final Map<String,String> configurationRespMap) {
	    
	    // Iterate the configuration map and fetch the configured URLs
	    for (final Map.Entry<String, String> entry : configurationRespMap.entrySet()) {
	        // Logs every entry, including entries with a null or empty value that are then
	        // skipped.
	        LogUtil.log(TAG, "Configurations -- Key = " + entry.getKey() + ", Value = " + entry.getValue());
            // Entries with a null or empty value leave their field untouched. A value of only
            // spaces passes this test and is stored as "" after trim; getters that use
            // getProperURL then return null for it.
            if( entry.getValue() != null && entry.getValue().length() != 0 ) {
                final String val = entry.getValue();		            
	            if (entry.getKey().equalsIgnoreCase("authenticationURL")) {
	                authenticationURL = val.trim();
	            } else if (entry.getKey().equalsIgnoreCase("activationURL")) {
	                activationURL = val.trim();
	            } else if (entry.getKey().equalsIgnoreCase("navigationURL")) {
	                navigationURL = val.trim();
	                if(navigationURL!=null) {
	                	// Done once at parse time. A URL passed in later through setNavigationURL
	                	// keeps the size tag.
	                	navigationURL=navigationURL.replace(JTV_JSON_SIZE, JSON_SIZE);
	                }		                
	            } else if (entry.getKey().equalsIgnoreCase("qosReportURL")) {
	                qosReportURL = val.trim();
	            } else if (entry.getKey().equalsIgnoreCase("stagQoeReportUrl")) {
                    stagQoeReportUrl = val.trim();
                } else if (entry.getKey().equalsIgnoreCase("viewReportURL")) {
	                viewReportURL = val.trim();
	            } else if (entry.getKey().equalsIgnoreCase("registerURL")) {
	                registerURL = val.trim();
	            } else if (entry.getKey().equalsIgnoreCase("errorReportURL")) {
                    errorReportURL = val.trim();
	            } else if (entry.getKey().equalsIgnoreCase("reviewSetURL")) {
                    reviewSetURL = val.trim();
	            } else if (entry.getKey().equalsIgnoreCase("reviewGetURL")) {
                    reviewGetURL = val.trim();
                    if(reviewGetURL!=null) {
		                	reviewGetURL=reviewGetURL.replace(JTV_JSON_SIZE, JSON_SIZE);
		                }	
                } else if (entry.getKey().equalsIgnoreCase("pauseGetURL")) {
                    pauseGetURL = val.trim();
                    if(pauseGetURL!=null) {
	                	pauseGetURL=pauseGetURL.replace(JTV_JSON_SIZE, JSON_SIZE);
	                }	
                } else if (entry.getKey().equalsIgnoreCase("searchChannelURL")) {
                    // The configuration key is searchChannelURL, but the value is stored as
                    // searchURL and read by getSearchURL.
                    searchURL = val.trim();
                    if(searchURL!=null) {
	                	searchURL=searchURL.replace(JTV_JSON_SIZE, JSON_SIZE);
	                }	
                } else if (entry.getKey().equalsIgnoreCase("lastViewUpdateURL")) {
                    lastViewUpdateURL = val.trim();
                } else if (entry.getKey().equalsIgnoreCase("pauseSetURL")) {
                    pauseSetURL = val.trim();
                } else if (entry.getKey().equalsIgnoreCase("favoritesUpdateURL")) {
                    favoritesUpdateURL = val.trim();
                } else if (entry.getKey().equalsIgnoreCase("appStyleURL")) {
                    appStyleURL = val.trim();
                } else if (entry.getKey().equalsIgnoreCase("debugURL")) {
                    debugURL = val.trim();
                } else if (entry.getKey().equalsIgnoreCase("getPlayUrl")) {
                    getPlayUrl = val.trim();
                    if(getPlayUrl!=null) {
	                	getPlayUrl=getPlayUrl.replace(JTV_JSON_SIZE, JSON_SIZE);
	                }	
                } else if (entry.getKey().equalsIgnoreCase("getCodeURL")) {
                    // The setter only assigns the field, so this has the same effect as a direct
                    // assignment.
                    setGetCodeURL(val.trim());
                } else if (entry.getKey().equalsIgnoreCase("getMediaContentsURL")) {
                    getMediaContentsURL = val.trim();
                    if(getMediaContentsURL!=null) {
	                	getMediaContentsURL=getMediaContentsURL.replace(JTV_JSON_SIZE, JSON_SIZE);
	                }	
                } else if (entry.getKey().equalsIgnoreCase("regReportURL"))  {
                    regReportURL = val.trim();
                } else if (entry.getKey().equalsIgnoreCase("loginPageStrip"))  {
                    loginPageStrip = val.trim();
                    if(loginPageStrip!=null) {
	                	loginPageStrip=loginPageStrip.replace(JTV_JSON_SIZE, JSON_SIZE);
	                }	
                } else if (entry.getKey().equalsIgnoreCase("relatedMovies"))  {
                    relatedMovies = val.trim();
                    if(relatedMovies!=null) {
	                	relatedMovies=relatedMovies.replace(JTV_JSON_SIZE, JSON_SIZE);
	                }	
				} else if (entry.getKey().equalsIgnoreCase("loginUrl"))  {
				    loginUrl = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("planStatusURL"))  {
					planStatusURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("aboutUsURL"))  {
					aboutUsURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("forgotPasswordURL"))  {
					forgotPasswordURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("promoFeedURL"))  {
					promoFeedURL = val.trim();
					if(promoFeedURL!=null) {
	                	promoFeedURL=promoFeedURL.replace(JTV_JSON_SIZE, JSON_SIZE);
	                }	
				} else if (entry.getKey().equalsIgnoreCase("signupURL"))  {
					signupURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("privacyURL"))  {
					privacyURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("termsURL"))  {
					termsURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("contactEmail"))  {
					contactEmail = val.trim();
				}  else if (entry.getKey().equalsIgnoreCase("eventReportURL"))  {
				    eventReportURL = val.trim();
				}  else if (entry.getKey().equalsIgnoreCase("vastAdURL"))  {
					vastAdURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("vastAdForDevices")) {
					// The configured value gets the screen size appended at parse time. For
					// example, "ad?x=1" with width 1080 and height 1920 becomes
					// "ad?x=1&player_width=1080&player_height=1920". The remaining ad tags are
					// filled later by getVastAdForDevices.
					vastAdForDevices = null;
		            vastAdForDevices = val.trim();
		            vastAdForDevices += 	"&player_width=" + MainApplication.getScreenWidth() +
		            						"&player_height=" + MainApplication.getScreenHeight();
				} else if (entry.getKey().equalsIgnoreCase("adServerUrl"))  {
					adServerUrl = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("adParamDomainId"))  {
					adParamDomainId = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("getItemDetailsJSON"))  {
					getItemDetailsJSON = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("getEpisodesUrl"))  {
					getEpisodesUrl = val.trim();
					if(getEpisodesUrl!=null) {
	                	getEpisodesUrl=getEpisodesUrl.replace(JTV_JSON_SIZE, JSON_SIZE);
	                }
				} else if (entry.getKey().equalsIgnoreCase("severityGetURL"))  {
					severityGetURL = val.trim();
					if(severityGetURL!=null) {
						severityGetURL=severityGetURL.replace(JTV_JSON_SIZE, JSON_SIZE);
					}	
				} else if (entry.getKey().equalsIgnoreCase("severitySetURL"))  {
					severitySetURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("profileSealGetURL")) {
					profileSealGetURL = val.trim();
					if(profileSealGetURL!=null) {
						profileSealGetURL=profileSealGetURL.replace(JTV_JSON_SIZE, JSON_SIZE);
					}
				} else if (entry.getKey().equalsIgnoreCase("genreNavigationURL"))  {
					genreNavigationURL = val.trim();
					if(genreNavigationURL!=null) {
						genreNavigationURL=genreNavigationURL.replace(JTV_JSON_SIZE, JSON_SIZE);
					}
				} else if (entry.getKey().equalsIgnoreCase("commonMenuURL"))  {
					commonMenuURL = val.trim();
					if(commonMenuURL!=null) {
						commonMenuURL=commonMenuURL.replace(JTV_JSON_SIZE, JSON_SIZE);
					}
				} else if (entry.getKey().equalsIgnoreCase("myFavGetURL"))  {
					myFavGetURL = val.trim();
					if(myFavGetURL!=null) {
						myFavGetURL=myFavGetURL.replace(JTV_JSON_SIZE, JSON_SIZE);
					}
				} else if (entry.getKey().equalsIgnoreCase("watchHistoryURL"))  {
					watchHistoryURL = val.trim();
					if(watchHistoryURL!=null) {
						watchHistoryURL=watchHistoryURL.replace(JTV_JSON_SIZE, JSON_SIZE);
					}
				} else if (entry.getKey().equalsIgnoreCase("descriptionHtmlURL"))  {
					descriptionHtmlURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("ratingHtmlURL"))  {
					ratingHtmlURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("checkPasswordURL"))  {
					checkPasswordURL = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("subscriptionAPI"))  {
					subscriptionAPI = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("subscriptionCancelAPI"))  {
					subscriptionCancelAPI = val.trim();
				} else if (entry.getKey().equalsIgnoreCase("editProfileUrl"))  {
					editProfileUrl = val.trim();
					// Both fields start from the same string. getEditProfileUrl and
					// getPasswordChangeUrl each substitute into and write back their own field, so
					// updating one leaves the other unchanged.
					changePasswordUrl = editProfileUrl;
				} else if (entry.getKey().equalsIgnoreCase("checkEmail"))  {
					checkEmail = val.trim();

                } else if (entry.getKey().equalsIgnoreCase("analyticsMI4URL")) {
                    analyticsMI4URL = val.trim();
                }
			} //End of if
		} //End of for loop
	} //End of constructor

	/**
	 * @return the descriptionHtmlURL
	 */
	public String getDescriptionHtmlURL() {
		return descriptionHtmlURL;
	}

	/**
	 * @param descriptionHtmlURL the descriptionHtmlURL to set
	 */
	public void setDescriptionHtmlURL(String descriptionHtmlURL) {
		this.descriptionHtmlURL = descriptionHtmlURL;
	}

	/**
	 * @return the ratingHtmlURL
	 */
	public String getRatingHtmlURL() {
		return ratingHtmlURL;
	}

	/**
	 * @param ratingHtmlURL the ratingHtmlURL to set
	 */
	public void setRatingHtmlURL(String ratingHtmlURL) {
		this.ratingHtmlURL = ratingHtmlURL;
	}


	/**
	 * @return the checkPasswordURL
	 */
	public String getCheckPasswordURL() {
		return checkPasswordURL;
	}

	/**
	 * @param checkPasswordURL the checkPasswordURL to set
	 */
	public void setCheckPasswordURL(String checkPasswordURL) {
		this.checkPasswordURL = checkPasswordURL;
	}



	public String getAboutUsURL() {
		// Passed through getProperURL, so a blank aboutUsURL comes back as null and any subscriber
		// tag is filled.
		return getProperURL(aboutUsURL);
	}

	public String getActivationURL() {
		return activationURL;
	}

	public String getAdParamDomainId() {
		return adParamDomainId;
	}

	public String getAdServerUrl() {
		return adServerUrl;
	}

	public String getAppStyleURL() {
		return appStyleURL;
	}

	public String getAuthenticationURL() {
		return authenticationURL;
	}
	
	
	/**
	 * @return the commonMenuURL
	 */
	public String getCommonMenuURL() {
		return commonMenuURL;
	}
	
	/**
	 * Runs through getProperURL like the URL getters, so a blank value returns null. getSupportUrl
	 * returns the same result.
	 */
	public String getContactEmail() {
		return getProperURL(contactEmail);
	}	

	public String getDebugURL() {
		return getProperURL(debugURL);
	}

	public String getErrorReportURL() {
		return getProperURL(errorReportURL);
	}

	/**
	 * Fills customer, device number, device type and category into eventReportURL. Unlike
	 * getEventReportURL, it leaves the subscriber id and subscriber type tags in place. It works
	 * on a local copy, so the stored field keeps its tags and each call reflects the current
	 * device state. A null field returns null.
	 */
	public String getEventReportPlanURL() {
		String activeLOgUrl = eventReportURL;

		//Updating the JTV Details to the JTV API URL
		if(activeLOgUrl != null) {
			
			// String.replace swaps every literal occurrence. The one-argument URLEncoder.encode
			// encodes each inserted value with the platform default charset.
			activeLOgUrl = activeLOgUrl.replace(CUSTOMER_ID, URLEncoder.encode("dove"));
			activeLOgUrl = activeLOgUrl.replace(APP_DEVICE_NUM_TAG, URLEncoder.encode(UserRegistrationInfo.getDeviceNum()));

			//Updating the JTV Device Type and category to the URL
			if(MainApplication.isSmallScreen()) {
				// A small screen gives android-phone and phone; any other screen gives android-tab
				// and tab.
				activeLOgUrl = activeLOgUrl.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(phoneDeviceType));
				activeLOgUrl = activeLOgUrl.replace(JTV_DEVICE_CAT,URLEncoder.encode(phoneDeviceCat));
				
			} else {
				activeLOgUrl = activeLOgUrl.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(tabDeviceType));
				activeLOgUrl = activeLOgUrl.replace(JTV_DEVICE_CAT,URLEncoder.encode(tabDeviceCat));
			}
		}
		
		return activeLOgUrl;
	}

	/**
	 * Applies the same device substitutions as getEventReportPlanURL, then fills the subscriber
	 * tags. With a non-empty subscriber id, the id is inserted and the type is PLAN_A only when
	 * getUserPlan() returns exactly "PLAN_A", otherwise NO_PLAN. For example, id "abc" with plan
	 * "PLAN_B" inserts abc and NO_PLAN. A null or empty id inserts NO_SUB and FREE.
	 */
	public String getEventReportURL() {
		String activeLOgUrl = eventReportURL;

		//Updating the JTV Details to the JTV API URL
		if(activeLOgUrl != null) {

			activeLOgUrl = activeLOgUrl.replace(CUSTOMER_ID, URLEncoder.encode("dove"));
			activeLOgUrl = activeLOgUrl.replace(APP_DEVICE_NUM_TAG, URLEncoder.encode(UserRegistrationInfo.getDeviceNum()));

			//Updating the JTV Device Type and category to the URL
			if(MainApplication.isSmallScreen()) {
				activeLOgUrl = activeLOgUrl.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(phoneDeviceType));
				activeLOgUrl = activeLOgUrl.replace(JTV_DEVICE_CAT,URLEncoder.encode(phoneDeviceCat));
			
			} else {
				activeLOgUrl = activeLOgUrl.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(tabDeviceType));
				activeLOgUrl = activeLOgUrl.replace(JTV_DEVICE_CAT,URLEncoder.encode(tabDeviceCat));
			}
			
			if(MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals("")) {
			    //Update subscriber ID
                activeLOgUrl = activeLOgUrl.replace("__JTV__SUBSCRIBER__ID__",URLEncoder.encode(MainApplication.getSubscriberId()));
                // The comparison is case-sensitive, so a plan status of "plan_a" yields NO_PLAN.
                if(getUserPlan().equals("PLAN_A")) {
                    activeLOgUrl = activeLOgUrl.replace(JTV_SUBSCRIBER_TYPE,URLEncoder.encode("PLAN_A"));
                }else {
                    activeLOgUrl = activeLOgUrl.replace(JTV_SUBSCRIBER_TYPE,URLEncoder.encode("NO_PLAN"));
                }
			} else {
			    //Updating subscriber ID
	            activeLOgUrl = activeLOgUrl.replace("__JTV__SUBSCRIBER__ID__",URLEncoder.encode("NO_SUB"));
	            // Without a subscriber the type is FREE regardless of plan status, and getUserPlan
	            // is not called.
	            activeLOgUrl = activeLOgUrl.replace(JTV_SUBSCRIBER_TYPE,URLEncoder.encode("FREE"));
			}
		}
		
		return activeLOgUrl;
	}
	
	public String getFavoritesUpdateURL() {
		return getProperURL(favoritesUpdateURL);
	}

	public String getForgotPasswordURL() {
		return forgotPasswordURL;
	}

	/**
	 * @return the genreNavigationURL
	 */
	public String getGenreNavigationURL() {
		// Logs the resolved URL at info level before returning it. A blank field is logged and
		// returned as null.
		String genreNavUrl = getProperURL(genreNavigationURL);
		LogUtil.info(TAG, "inside getGenreNavigationURL genreNavUrl " +genreNavUrl);
		return genreNavUrl;
	}	
	
	public String getGetCodeURL() {
		return getProperURL(getCodeURL);
	}

	public String getGetEpisodesUrl() {
		return getProperURL(getEpisodesUrl);
	}

	public String getGetItemDetailsJSON() {
  		return getProperURL( getItemDetailsJSON);
		
	}

	public String getGetMediaContentsURL() {
		return getProperURL(getMediaContentsURL);
	}

	public String getGetPlayUrl() {
		return getProperURL(getPlayUrl);
	}

	public String getLastViewUpdateURL() {
		return getProperURL(lastViewUpdateURL);
	}

	public String getLoginPageStrip() {
		return loginPageStrip;
	}

	public String getLoginUrl() {
		return loginUrl;
	}
	
	/**
	 * Returned as stored: the constructor already replaced the size tag, but a subscriber tag, if
	 * present, is not filled.
	 */
	public String getMyFavGetURL() {
		return myFavGetURL;
	}

	/**
	 * The size tag was already replaced by the constructor, so only the subscriber tag is filled
	 * here.
	 */
	public String getNavigationURL() {
		return getProperURL(navigationURL);
	}

	public String getPauseGetURL() {
		return getProperURL(pauseGetURL);
	}

	public String getPauseSetURL() {
		return getProperURL(pauseSetURL);
	}

	public String getPlanStatusURL() {
		return planStatusURL;
	}

	public String getPrivacyURL() {
		return getProperURL(privacyURL);
	}

	public String getPromoFeedURL() {
	    // This getter goes through getProperURL, so a null or blank promoFeedURL returns null and a
	    // null or empty subscriber id is filled with "NO_SUB".
		return getProperURL(promoFeedURL);
	}

	/**
	 * Shared substitution used by most getters. It returns null when url is null, empty or only
	 * whitespace. Otherwise it replaces every __JTV__SUBSCRIBER__ID__ with the URL-encoded
	 * subscriber id, or with NO_SUB when the id is null or empty. The stored field is left
	 * unchanged, and the id is read on every call, so results follow the current subscriber.
	 * Example: "feed?sub=__JTV__SUBSCRIBER__ID__" with id "a b" gives "feed?sub=a+b".
	 */
	private String getProperURL(final String url) {
		String s= null;
		if(url!=null && url.trim().length()!=0){
	        String sub = null;
	        if(MainApplication.getSubscriberId() != null && !"".equals(MainApplication.getSubscriberId())) {
	            sub = MainApplication.getSubscriberId();
	        } else {
	            sub = "NO_SUB";
	        }
			// replaceAll reads its first argument as a regular expression and its second as a
			// replacement pattern. The tag has no special characters, and URL-encoding turns '$'
			// and '\' in the id into %24 and %5C, so the id is inserted literally.
			s = url.replaceAll("__JTV__SUBSCRIBER__ID__", encryptString(sub));
		}
		return s;
	}

	public String getQosReportURL() {
		return getProperURL(qosReportURL);
	}

    public String getStagQoeReportUrl() {
        return getProperURL(stagQoeReportUrl);
    }

	public String getRegisterURL() {
	    return getProperURL(registerURL);
	}

	/**
	 * Performs the same substitutions as getEventReportPlanURL but on regReportURL, so the
	 * subscriber tags are left in place. getRegReportURL fills them as well.
	 */
	public String getRegReportRegisterURL() {
		String activeLOgUrl = regReportURL;

		//Updating the JTV Details to the JTV API URL
		if(activeLOgUrl != null) {

			activeLOgUrl = activeLOgUrl.replace(CUSTOMER_ID, URLEncoder.encode("dove"));
			activeLOgUrl = activeLOgUrl.replace(APP_DEVICE_NUM_TAG, URLEncoder.encode(UserRegistrationInfo.getDeviceNum()));

			//Updating the JTV Device Type and category to the URL
			if(MainApplication.isSmallScreen()) {
				activeLOgUrl = activeLOgUrl.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(phoneDeviceType));
				activeLOgUrl = activeLOgUrl.replace(JTV_DEVICE_CAT,URLEncoder.encode(phoneDeviceCat));
				
			} else {
				activeLOgUrl = activeLOgUrl.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(tabDeviceType));
				activeLOgUrl = activeLOgUrl.replace(JTV_DEVICE_CAT,URLEncoder.encode(tabDeviceCat));
			}
		}
		
		return activeLOgUrl;
	}

	/**
	 * Same steps as getEventReportURL applied to regReportURL, including subscriber id and
	 * subscriber type.
	 */
	public String getRegReportURL() {
		String activeLOgUrl = regReportURL;

		//Updating the JTV Details to the JTV API URL
		if(activeLOgUrl != null) {

			activeLOgUrl = activeLOgUrl.replace(CUSTOMER_ID, URLEncoder.encode("dove"));
			activeLOgUrl = activeLOgUrl.replace(APP_DEVICE_NUM_TAG, URLEncoder.encode(UserRegistrationInfo.getDeviceNum()));

			//Updating the JTV Device Type and category to the URL
			if(MainApplication.isSmallScreen()) {
				activeLOgUrl = activeLOgUrl.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(phoneDeviceType));
				activeLOgUrl = activeLOgUrl.replace(JTV_DEVICE_CAT,URLEncoder.encode(phoneDeviceCat));
				
			} else {
				activeLOgUrl = activeLOgUrl.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(tabDeviceType));
				activeLOgUrl = activeLOgUrl.replace(JTV_DEVICE_CAT,URLEncoder.encode(tabDeviceCat));
			}
			
			if(MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals("")) {
			    //Update subscriber ID
                activeLOgUrl = activeLOgUrl.replace("__JTV__SUBSCRIBER__ID__",URLEncoder.encode(MainApplication.getSubscriberId()));
                if(getUserPlan().equals("PLAN_A")) {
                    activeLOgUrl = activeLOgUrl.replace(JTV_SUBSCRIBER_TYPE,URLEncoder.encode("PLAN_A"));
                }else {
                    activeLOgUrl = activeLOgUrl.replace(JTV_SUBSCRIBER_TYPE,URLEncoder.encode("NO_PLAN"));
                }
			} else {
			    //Updating subscriber ID
	            activeLOgUrl = activeLOgUrl.replace("__JTV__SUBSCRIBER__ID__",URLEncoder.encode("NO_SUB"));
	            activeLOgUrl = activeLOgUrl.replace(JTV_SUBSCRIBER_TYPE,URLEncoder.encode("FREE"));
			}
		}
		
		return activeLOgUrl;
	}

	public String getRelatedMovies() {
		return getProperURL(relatedMovies);
	}

	public String getReviewGetURL() {
		return getProperURL(reviewGetURL);
	}

	public String getReviewSetURL() {
		return getProperURL(reviewSetURL);
	}

	public String getSearchURL() {
		return getProperURL(searchURL);
	}

	/**
	 * Returned as stored, without getProperURL, so a subscriber tag in it stays unfilled.
	 */
	public String getSeverityGetURL() {
		return severityGetURL;
	}
	
	/**
	 * @return the profileSealGetURL
	 */
	public String getProfileSealGetURL() {
		return profileSealGetURL;
	}
	
	public String getSeveritySetURL() {
		return severitySetURL;
	}
	
	public String getSignupURL() {
		return signupURL;
	}

	public String getTermsURL() {
		return termsURL;
	}
	
	/**
	 * Function used for getting the current user plan 
	 * @return
	 */
	private String getUserPlan() {
	    // Reads the plan status from the shared-preferences singleton on each call. The report
	    // getters call equals on the result directly, so they need a non-null value here.
	    String usePlan = UserIntractionSharedpreferences.getInstance().getPlanStatus();
	    return usePlan;
	}
	
	/**
	 * Function used for getting the JTV Vast Ad  
	 * @return
	 */
	public String getVastAdURL() {
		// Fills app name, package name, store link and the value of
		// MainApplication.getAndroidDeviceId() into vastAdURL, without URL-encoding. The result is
		// stored back in the field, so tags are filled once and later calls find nothing left to
		// replace; setVastAdURL brings tags back. Any Throwable, including one from a null
		// vastAdURL or appContext, is swallowed, and the current field value is returned, possibly
		// partly filled or null.
		try {
			final String appName = getApplicationName();
			final String packageName = MainApplication.appContext.getPackageName();
			
			vastAdURL = vastAdURL.replace(APP_NAME_TAG, appName);
			vastAdURL = vastAdURL.replace(APP_PACKAGE_NAME_TAG, packageName);
			// The store link is a fixed string and is not built from packageName.
			vastAdURL = vastAdURL.replace(APP_STOREURL_TAG, "https://play.google.com/store/apps/details?id=com.daldatro.dovechannel");
			vastAdURL = vastAdURL.replace(APP_DEVICE_NUM_TAG, MainApplication.getAndroidDeviceId());
		} catch(Throwable e){ }
		
		return vastAdURL;
	}
	
	/**
	 * Holds the device ad URL with the screen size appended by the constructor.
	 * getVastAdForDevices overwrites it with its filled-in form.
	 */
	private String vastAdForDevices;
	
	/**
	 * Function used for getting the JTV Vast Ad for devices, filled with the advertising id
	 * @return
	 */
	public String getVastAdForDevices() {
		// Follows the same write-back pattern as getVastAdURL. Here the app name and store link
		// are URL-encoded as UTF-8, while package name and advertising id are inserted as is. When
		// MainApplication.getAndroidIDFA() is null, the device tag becomes "0". Errors are
		// swallowed and the field value is returned, which is null if the key was never
		// configured.
		try {
			String appName = getApplicationName();
			final String packageName = MainApplication.appContext.getPackageName();
			
			vastAdForDevices = vastAdForDevices.replace(APP_NAME_TAG, URLEncoder.encode(appName,"UTF-8"));
			vastAdForDevices = vastAdForDevices.replace(APP_PACKAGE_NAME_TAG, packageName);
			vastAdForDevices = vastAdForDevices.replace(APP_STOREURL_TAG, URLEncoder.encode("https://play.google.com/store/apps/details?id=com.daldatro.dovechannel","UTF-8"));
			
			//The below condition will check the adId is not null
			if(MainApplication.getAndroidIDFA() != null) {
				vastAdForDevices = vastAdForDevices.replace(APP_DEVICE_NUM_TAG, MainApplication.getAndroidIDFA());
			} else {
				vastAdForDevices = vastAdForDevices.replace(APP_DEVICE_NUM_TAG, "0");
			}
		} catch(Throwable e){}
		
		return vastAdForDevices;
	}

	/**
	 * Same subscriber-aware steps as getEventReportURL, applied to a local copy of viewReportURL.
	 */
	public String getViewReportURL() {
		String activeLOgUrl = viewReportURL;

		//Updating the JTV Details to the JTV API URL
		if(activeLOgUrl != null) {

			activeLOgUrl = activeLOgUrl.replace(CUSTOMER_ID, URLEncoder.encode("dove"));
			activeLOgUrl = activeLOgUrl.replace(APP_DEVICE_NUM_TAG, URLEncoder.encode(UserRegistrationInfo.getDeviceNum()));

			//Updating the JTV Device Type and category to the URL
			if(MainApplication.isSmallScreen()) {
				activeLOgUrl = activeLOgUrl.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(phoneDeviceType));
				activeLOgUrl = activeLOgUrl.replace(JTV_DEVICE_CAT,URLEncoder.encode(phoneDeviceCat));
				
			} else {
				activeLOgUrl = activeLOgUrl.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(tabDeviceType));
				activeLOgUrl = activeLOgUrl.replace(JTV_DEVICE_CAT,URLEncoder.encode(tabDeviceCat));
			}
			
			if(MainApplication.getSubscriberId() != null && !MainApplication.getSubscriberId().equals("")) {
			    //Update subscriber ID
                activeLOgUrl = activeLOgUrl.replace("__JTV__SUBSCRIBER__ID__",URLEncoder.encode(MainApplication.getSubscriberId()));
                if(getUserPlan().equals("PLAN_A")) {
                    activeLOgUrl = activeLOgUrl.replace(JTV_SUBSCRIBER_TYPE,URLEncoder.encode("PLAN_A"));
                }else {
                    activeLOgUrl = activeLOgUrl.replace(JTV_SUBSCRIBER_TYPE,URLEncoder.encode("NO_PLAN"));
                }
			} else {
			    //Updating subscriber ID
	            activeLOgUrl = activeLOgUrl.replace("__JTV__SUBSCRIBER__ID__",URLEncoder.encode("NO_SUB"));
	            activeLOgUrl = activeLOgUrl.replace(JTV_SUBSCRIBER_TYPE,URLEncoder.encode("FREE"));
			}
		}
		
		return activeLOgUrl;
	}

	/**
	 * @return the watchHistoryURL
	 */
	public String getWatchHistoryURL() {
		// Expects watchHistoryURL to be set, because replace is called on it directly. Device type
		// and category are written back into the field, so the first call fixes them for later
		// calls. The subscriber tag is filled afresh by getProperURL on every call and is not
		// stored.
		if(MainApplication.isSmallScreen()) {
			watchHistoryURL = watchHistoryURL.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(phoneDeviceType));
			watchHistoryURL = watchHistoryURL.replace(JTV_DEVICE_CAT,URLEncoder.encode(phoneDeviceCat));
		} else {
			watchHistoryURL = watchHistoryURL.replace("__JTV__DEVICE__TYPE__",URLEncoder.encode(tabDeviceType));
			watchHistoryURL = watchHistoryURL.replace(JTV_DEVICE_CAT,URLEncoder.encode(tabDeviceCat));
		}
		return getProperURL(watchHistoryURL);
	}

	/**
	 * Setters store the value exactly as given, with no trim and no size substitution. They also
	 * accept null or empty values, which the constructor would skip.
	 */
	public void setAboutUsURL(String aboutUsURL) {
		this.aboutUsURL = aboutUsURL;
	}

	public void setActivationURL(String activationURL) {
		this.activationURL = activationURL;
	}

	public void setAdParamDomainId(String adParamDomainId) {
		this.adParamDomainId = adParamDomainId;
	}

	public void setAdServerUrl(String adServerUrl) {
		this.adServerUrl = adServerUrl;
	}

	public void setAppStyleURL(String appStyleURL) {
		this.appStyleURL = appStyleURL;
	}

	public void setAuthenticationURL(String authenticationURL) {
		this.authenticationURL = authenticationURL;
	}
	
	/**
	 * @param commonMenuURL the commonMenuURL to set
	 */
	public void setCommonMenuURL(String commonMenuURL) {
		this.commonMenuURL = commonMenuURL;
	}
	
	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public void setDebugURL(String debugURL) {
		this.debugURL = debugURL;
	}

	public void setErrorReportURL(String errorReportURL) {
		this.errorReportURL = errorReportURL;
	}

	public void setEventReportURL(String eventReportURL) {
		this.eventReportURL = eventReportURL;
	}

	public void setFavoritesUpdateURL(String favoritesUpdateURL) {
		this.favoritesUpdateURL = favoritesUpdateURL;
	}

	public void setForgotPasswordURL(String forgotPasswordURL) {
		this.forgotPasswordURL = forgotPasswordURL;
	}
	
	/**
	 * @param genreNavigationURL the genreNavigationURL to set
	 */
	public void setGenreNavigationURL(String genreNavigationURL) {
		this.genreNavigationURL = genreNavigationURL;
	}
	
	/**
	 * Also called by the constructor for the getCodeURL key.
	 */
	public void setGetCodeURL(String getCodeURL) {
		this.getCodeURL = getCodeURL;
	}

	public void setGetEpisodesUrl(String getEpisodesUrl) {
		this.getEpisodesUrl = getEpisodesUrl;
	}

	public void setGetItemDetailsJSON(String getItemDetailsJSON) {
		this.getItemDetailsJSON = getItemDetailsJSON;
	}

	public void setGetMediaContentsURL(String getMediaContentsURL) {
		this.getMediaContentsURL = getMediaContentsURL;
	}

	public void setGetPlayUrl(String getPlayUrl) {
		this.getPlayUrl = getPlayUrl;
	}

	public void setLastViewUpdateURL(String lastViewUpdateURL) {
		this.lastViewUpdateURL = lastViewUpdateURL;
	}

	public void setLoginPageStrip(String loginPageStrip) {
		this.loginPageStrip = loginPageStrip;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}
	
	/**
     * @param myFavGetURL the myFavGetURL to set
     */
	public void setMyFavGetURL(String myFavGetURL) {
		this.myFavGetURL = myFavGetURL;
	}
	
	public void setNavigationURL(String navigationURL) {
		this.navigationURL = navigationURL;
	}

	public void setPauseGetURL(String pauseGetURL) {
		this.pauseGetURL = pauseGetURL;
	}

	public void setPauseSetURL(String pauseSetURL) {
		this.pauseSetURL = pauseSetURL;
	}

	public void setPlanStatusURL(String planStatusURL) {
		this.planStatusURL = planStatusURL;
	}

	public void setPrivacyURL(String privacyURL) {
		this.privacyURL = privacyURL;
	}
	
	/**
	 * @param profileSealGetURL the profileSealGetURL to set
	 */
	public void setProfileSealGetURL(String profileSealGetURL) {
		this.profileSealGetURL = profileSealGetURL;
	}
	
	public void setPromoFeedURL(String promoFeedURL) {
		this.promoFeedURL = promoFeedURL;
	}

	public void setQosReportURL(String qosReportURL) {
		this.qosReportURL = qosReportURL;
	}

    public void setStagQoeReportUrl(String stagQoeReportUrl) {
        this.stagQoeReportUrl = stagQoeReportUrl;
    }

	public void setRegisterURL(String registerURL) {
		this.registerURL = registerURL;
	}

	public void setRegReportURL(String regReportURL) {
		this.regReportURL = regReportURL;
	}

	public void setRelatedMovies(String relatedMovies) {
		this.relatedMovies = relatedMovies;
	}

	public void setReviewGetURL(String reviewGetURL) {
		this.reviewGetURL = reviewGetURL;
	}

	public void setReviewSetURL(String reviewSetURL) {
		this.reviewSetURL = reviewSetURL;
	}

	public void setSearchURL(String searchURL) {
		this.searchURL = searchURL;
	}

	public void setSeverityGetURL(String severityGetURL) {
		this.severityGetURL = severityGetURL;
	}

	public void setSeveritySetURL(String severitySetURL) {
		this.severitySetURL = severitySetURL;
	}

	public void setSignupURL(String signupURL) {
		this.signupURL = signupURL;
	}

	public void setTermsURL(String termsURL) {
		this.termsURL = termsURL;
	}
	
	/**
	 * Replacing the field restores any tags, which the next getVastAdURL call fills again.
	 */
	public void setVastAdURL(String vastAdURL) {
		this.vastAdURL = vastAdURL;
	}

	public void setViewReportURL(String viewReportURL) {
		this.viewReportURL = viewReportURL;
	}

	/**
	 * @param watchHistoryURL the watchHistoryURL to set
	 */
	public void setWatchHistoryURL(String watchHistoryURL) {
		this.watchHistoryURL = watchHistoryURL;
	}
	
	
	/**
	 * @return the subscriptionAPI
	 */
	public String getSubscriptionAPI() {
		return getProperURL(subscriptionAPI);
	}

	/**
	 * @param subscriptionAPI the subscriptionAPI to set
	 */
	public void setSubscriptionAPI(String subscriptionAPI) {
		this.subscriptionAPI = subscriptionAPI;
	}

	/**
	 * @return the subscriptionCancelAPI
	 */
	public String getSubscriptionCancelAPI() {
		return getProperURL(subscriptionCancelAPI);
	}

	/**
	 * @param subscriptionCancelAPI the subscriptionCancelAPI to set
	 */
	public void setSubscriptionCancelAPI(String subscriptionCancelAPI) {
		this.subscriptionCancelAPI = subscriptionCancelAPI;
	}

	
	public String getCheckEmail(){
		return checkEmail;
	}
	
	public void setCheckEmail(String email){
		this.checkEmail = email;
	}
    /**
     * Reads contactEmail, so it returns the same as getContactEmail.
     */
    public String getSupportUrl() {
        return getProperURL(contactEmail);
    }
    
    /**
     * @return the editProfileUrl
     */
    public String getEditProfileUrl() {
        // Writes the customer substitution back into editProfileUrl, then getProperURL fills the
        // subscriber tag on a copy. A null field makes replace throw, as when no editProfileUrl
        // entry was configured.
        editProfileUrl = editProfileUrl.replace(JTV_CUSTOMER_ID,"dove");
        return getProperURL(editProfileUrl);
    }
    
  /**
  * @return the changePasswordUrl
  */
    public String getPasswordChangeUrl() {
        // Applies the same customer substitution to changePasswordUrl and writes it back. The
        // result skips getProperURL, so a subscriber tag in it is returned unfilled.
        changePasswordUrl = changePasswordUrl.replace(JTV_CUSTOMER_ID,"dove");
        return changePasswordUrl;
    }
    
    public String getAnalyticsMI4URL() {
        return analyticsMI4URL;
    }


	@Override
	public String toString() {
		// Reports the stored fields, which still hold unfilled tags except where a write-back
		// getter has already run. vastAdForDevices, adServerUrl, adParamDomainId and both
		// subscription fields are not included.
		return "ConfigurationURLs [authenticationURL=" + authenticationURL
				+ ", activationURL=" + activationURL + ", navigationURL="
				+ navigationURL + ", qosReportURL=" + qosReportURL + ", stagQoeReportUrl=" + stagQoeReportUrl
                + ", viewReportURL=" + viewReportURL + ", registerURL=" + registerURL + ", errorReportURL="
				+ errorReportURL + ", reviewSetURL=" + reviewSetURL
				+ ", reviewGetURL=" + reviewGetURL + ", pauseGetURL="
				+ pauseGetURL + ", searchURL=" + searchURL
				+ ", lastViewUpdateURL=" + lastViewUpdateURL + ", pauseSetURL="
				+ pauseSetURL + ", favoritesUpdateURL=" + favoritesUpdateURL
				+ ", appStyleURL=" + appStyleURL + ", debugURL=" + debugURL
				+ ", regReportURL=" + regReportURL + ", loginPageStrip=" 
				+ loginPageStrip+ ",relatedMovies=" +relatedMovies+
				",getCodeURL="+getCodeURL + ",loginUrl=" +loginUrl+ ",planStatusURL=" 
				+planStatusURL+ ",aboutUsURL=" +aboutUsURL+
				",forgotPasswordURL=" +forgotPasswordURL+ ",promoFeedURL=" +promoFeedURL+ ",signupURL="
				+signupURL+ ",privacyURL=" +privacyURL+ ",termsURL=" +termsURL+
				",contactEmail=" +contactEmail+ ",eventReportURL=" +eventReportURL +",vastAdURL=" +vastAdURL+",getItemDetailsJSON="
				+getItemDetailsJSON+ ",getEpisodesUrl=" +getEpisodesUrl+ ",severityGetURL=" +severityGetURL+
				",severitySetURL=" +severitySetURL +",profileSealGetURL=" + profileSealGetURL + ",genreNavigationURL="
				+ genreNavigationURL + ",commonMenuURL=" + commonMenuURL +",myFavGetURL="
				+ myFavGetURL + ",watchHistoryURL=" + watchHistoryURL + ",descriptionHtmlURL=" + descriptionHtmlURL + ",ratingHtmlURL=" 
				+ ratingHtmlURL + ",editProfileUrl=" + editProfileUrl + ",changePasswordUrl=" + changePasswordUrl + 
				",checkEmail=" + checkEmail + ",analyticsMI4URL=" + analyticsMI4URL + "]";
	}
	
	/**
	 * Function used for getting the application name
	 * @return
	 */
	private String getApplicationName() {
	    // Returns "" when appContext is null. Otherwise it takes the label resource id from the
	    // application info and resolves it through getString.
	    String appName = "";
	    if (MainApplication.appContext != null) {
            final int stringId = MainApplication.appContext.getApplicationInfo().labelRes;
            appName = MainApplication.appContext.getString(stringId);
        }
        return appName;
	}
	
	/**
	 * URL-encodes data as UTF-8, so a space becomes '+' and '&' becomes %26. If encoding throws,
	 * including for a null input, the input is returned unchanged.
	 */
	private String encryptString(final String data) {
	    String encData = data;
	    try {
            encData = URLEncoder.encode(data, "UTF-8");
        } catch (Throwable e) {
            // Ignore it            
        }
	    return encData;
	}
}
