package com.daldatro.mediaxep.abox.userlogin;

/**
 * Process-wide registration state held in static fields; values are lost when the process ends and
 * are shared by every caller without synchronization.
 */
public class UserRegistrationInfo {

	/**
	 * Fields start as "" rather than null, so getters return "" until a setter runs; setters
	 * accept null and store it as given.
	 */
	private static String userEmailId = "";
	private static String userId = "";
	private static String userPs = "";
	private static String deviceNum = "";
	private static String regCode = "";
	private static String devSerialNum = "";
	private static String subId = "";
	private static String username = "";
	private static String password = "";
	private static String customerId = "";
	private static String loginRespId = "";
	private static String time = "";
	/**
	 * Defaults to "1" and has no getter or setter in this class.
	 */
	private static String ver="1";
	private static String sig = "";
	private static String activationStatus = "";
    /**
     * Public and non-final, so any code can replace this endpoint at runtime.
     */
    public static String GET_SIG = "http://sms-server.example/sms/api10/devc/test/chkSig";

	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String userId) {
		UserRegistrationInfo.userId = userId;
	}

	public static String getUserEmailId() {
		return userEmailId;
	}

	public static void setUserEmailId(String userEmailId) {
		UserRegistrationInfo.userEmailId = userEmailId;
	}

	public static String getUserPs() {
		return userPs;
	}

	public static void setUserPs(String userPs) {
		UserRegistrationInfo.userPs = userPs;
	}

	public static String getTime() {
		return time;
	}

	/**
	 * The name suggests milliseconds, but any string is stored unchanged.
	 */
	public static void setTime(String currentTimeMiliSec) {
		time = currentTimeMiliSec;
	}
	
	public static String getSig() {
		return sig;
	}

	public static void setSig(String sig) {
		UserRegistrationInfo.sig = sig;
	}

	public static String getActivationStatus() {
		return activationStatus;
	}

	public static void setActivationStatus(String activationStatus) {
		UserRegistrationInfo.activationStatus = activationStatus;
	}

	/**
	 * @return the username
	 */
	public static String getUsername() {
		return username;
	}

	/**
	 * @param username the username to set
	 */
	public static void setUsername(String username) {
		UserRegistrationInfo.username = username;
	}

	/**
	 * @return the password
	 */
	public static String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public static void setPassword(String password) {
		UserRegistrationInfo.password = password;
	}

	/**
	 * @return the customerId
	 */
	public static String getCustomerId() {
		return customerId;
	}

	/**
	 * @param customerId the customerId to set
	 */
	public static void setCustomerId(String customerId) {
		UserRegistrationInfo.customerId = customerId;
	}

	/**
	 * @return the loginRespId
	 */
	public static String getLoginRespId() {
		return loginRespId;
	}

	/**
	 * @param loginRespId the loginRespId to set
	 */
	public static void setLoginRespId(String loginRespId) {
		UserRegistrationInfo.loginRespId = loginRespId;
	}

	/**
	 * @return the deviceNum
	 */
	public static String getDeviceNum() {
		return deviceNum;
	}

	/**
	 * @param deviceNum the deviceNum to set
	 */
	public static void setDeviceNum(String deviceNum) {
		UserRegistrationInfo.deviceNum = deviceNum;
	}

	/**
	 * @return the regCode
	 */
	public static String getRegCode() {
		return regCode;
	}

	/**
	 * @param regCode the regCode to set
	 */
	public static void setRegCode(String regCode) {
		UserRegistrationInfo.regCode = regCode;
	}

	/**
	 * @return the devSerialNum
	 */
	public static String getDevSerialNum() {
		return devSerialNum;
	}

	/**
	 * @param devSerialNum the devSerialNum to set
	 */
	public static void setDevSerialNum(String devSerialNum) {
		UserRegistrationInfo.devSerialNum = devSerialNum;
	}

	/**
	 * @return the subId
	 */
	public static String getSubId() {
		return subId;
	}

	/**
	 * @param subId the subId to set
	 */
	public static void setSubId(String subId) {
		UserRegistrationInfo.subId = subId;
	}

	/**
	 * Returns the current wall-clock time in milliseconds, boxed as Long; it does not read or set
	 * the stored time field.
	 */
	public static Long getCurrentTimeMiliSec() {

		long time = System.currentTimeMillis();
		return time;
	}
	

}
