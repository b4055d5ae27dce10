/*
 * Puts a fixed ALL item in front of whatever list string the parent builds for the given policy.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyIncludeAll extends NonCachePolicyList {

	public static final String	ALL_POLICY	= "+$<all:u>;ALL||";

	public VerifyIncludeAll(String policy, String useCache) {
		super(policy, useCache);
	}

	protected String getPolicyList() {
		// The constant is concatenated first, so it always leads, even when the parent returns an
		// empty string.
		return ALL_POLICY + super.getPolicyList();
	}
}
