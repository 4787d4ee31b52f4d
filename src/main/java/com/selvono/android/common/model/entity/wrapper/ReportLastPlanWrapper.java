/*
 * A single String response, null until the reply fills it.
 */
package com.selvono.android.common.model.entity.wrapper;

public class ReportLastPlanWrapper extends EntityWrapper {

	/**
	 * The plan text of the user's last report.
	 */
	private String response;

	public String getResponse() {
		return response;
	}
}
