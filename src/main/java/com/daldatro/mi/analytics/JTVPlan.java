/*
 * Subscription plans, each mapped to the text returned by getPlanValue.
 */
package com.daldatro.mi.analytics;

public enum JTVPlan {
	JTVPlanFree("FREE"), JTVPlanPaid("PLAN_A"), JTVPlanRegister("NO_PLAN");
	String value;

	JTVPlan(String val) {
		this.value = val;
	}

	public String getPlanValue() {
		return this.value;
	}

}
