/*
 * Describes the user and subscription for analytics through a fluent builder. build returns an
 * empty instance, and each setter returns the same object so calls can be chained. Unset strings
 * and the plan stay null, and numbers stay 0. The trial and canceled flags are passed in as
 * booleans but stored and returned as 1 or 0.
 */
package com.daldatro.mi.analytics;

public class JTVUser {
	private String userName;
	private String subscriptionId;
	private String userId;
	private JTVPlan subPlan;
	private float planDurationInMonth;
	private int isTrial;
	private int isCanceled;

	public static JTVUser build() {
		return new JTVUser();
	}

	public String getUserName() {
		return userName;
	}

	public JTVUser setUserName(String userName) {
		this.userName = userName;
		return this;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public JTVUser setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
		return this;
	}

	public String getUserId() {
		return userId;
	}

	public JTVUser setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public JTVPlan getSubPlan() {
		return subPlan;
	}

	public JTVUser setSubPlan(JTVPlan subPlan) {
		this.subPlan = subPlan;
		return this;
	}

	public float getPlanDurationInMonth() {
		return planDurationInMonth;
	}

	public JTVUser setPlanDurationInMonth(float planDurationInMonth) {
		this.planDurationInMonth = planDurationInMonth;
		return this;
	}

	/**
	 * Returns 1 if the last call was setTrial(true); otherwise it returns 0, including when the
	 * flag was never set.
	 */
	public int isTrial() {
		return this.isTrial;
	}

	public JTVUser setTrial(boolean istrial) {
		this.isTrial = istrial ? 1 : 0;
		return this;
	}

	public int isCanceled() {
		return isCanceled;
	}

	public JTVUser setCanceled(boolean isCanceled) {
		this.isCanceled = isCanceled ? 1 : 0;
		return this;
	}
}
