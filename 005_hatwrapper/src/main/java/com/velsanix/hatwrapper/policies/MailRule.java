/*
 * Mail rule policy that matches a library and a user profile. getValues loads one library code and
 * a comma-separated profile set. isMatch tests the library first and then the profile, with ALL
 * acting as a wildcard on either side.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

import java.util.HashSet;
import java.util.StringTokenizer;

public final class MailRule extends PolicyElement {	
		private static final String ALL = "ALL";
		private String m_library;
		private HashSet<String> m_UserProfileHS = new HashSet<String>();
        
		public String toString() {
			return getDescription();
		}

		/**
		 * Clears the set first, so a reload replaces the old values rather than merging with them;
		 * a null string leaves the set empty.
		 */
		private void addSetValues(HashSet<String> hashSet, String values) {
			hashSet.clear();
			if(values != null) {
				StringTokenizer tk = new StringTokenizer(values, ",");
				while(tk.hasMoreTokens()) {
					hashSet.add(tk.nextToken());
				}
			}
		}

		public void getValues(Policies policies, DataList datalist) throws HatWrapperException {
        	super.getValues(policies, datalist);
        	m_library = datalist.finddata("ue").getData();
			addSetValues(m_UserProfileHS, datalist.finddata("uf").getData());
		}

		private boolean matchLibrary(String library) {
			boolean isMatch = false;
			// A rule with no library never matches. For example, m_library "ALL" matches any
			// library, including null.
			if(m_library != null) {
				isMatch = m_library.equals(ALL) || m_library.equals(library);
			}
			return isMatch;
		}

		private boolean matchUserProfile(String userProfile) {
			// ALL in the set matches even a null profile.
			boolean isMatch = m_UserProfileHS.contains(ALL);
			if(isMatch == false && userProfile != null) {
				isMatch = m_UserProfileHS.contains(userProfile);
			}
			return isMatch;
		}

		public boolean isMatch(String library, String userProfile) {
			boolean isMatch = matchLibrary(library);
			if(isMatch) {
				isMatch = matchUserProfile(userProfile);
			}
			return isMatch;
		}

        public String getPolicyType() {
        	return PolicyTypes.MailRulePolicy;
        }
        
}
