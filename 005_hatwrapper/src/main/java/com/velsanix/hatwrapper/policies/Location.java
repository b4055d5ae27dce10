/*
 * Location policy element that adds holdability, a type, a shadow flag, and a reshelving period
 * and location to the base fields. getValues must run before the getters, which return the values
 * read from the data list.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

public final class Location extends PolicyElement {
    private static final String DATACODE_HOLDABLE = "ue";
	private static final String DATACODE_TYPE = "uf";
	private static final String DATACODE_SHADOW = "ug";
	/**
	 * The reshelving period is kept as the raw string from the data list, with no numeric parsing.
	 */
	private static final String DATACODE_RESHELVING_PERIOD = "uh";
	private static final String DATACODE_RESHELVING_LOCATION = "ui";

        private boolean holdable;
		private String type;
        private boolean shadow;
		private String reshelvingPeriod;
		private String reshelvingLocation;
        
        public String getPolicyType() {
        	return PolicyTypes.Location;
        }
        
        /**
         * Base fields are read first. Per the PolicyElement helpers, missing entries leave
         * booleans false and strings empty.
         */
        public void getValues(Policies policies, DataList datalist) throws HatWrapperException {
        	super.getValues(policies, datalist);
        	holdable = this.getBoolean(datalist, DATACODE_HOLDABLE);
        	type = this.getString(datalist, DATACODE_TYPE);
        	shadow = this.getBoolean(datalist, DATACODE_SHADOW);
        	reshelvingPeriod = this.getString(datalist, DATACODE_RESHELVING_PERIOD);
        	reshelvingLocation = this.getString(datalist, DATACODE_RESHELVING_LOCATION);
        }

        public boolean isHoldable() {
            return holdable;
        }

        public String getType() {
            return type;
        }

        public boolean isShadow() {
            return shadow;
        }

        public String getReshelvingPeriod() {
            return reshelvingPeriod;
        }

        public String getReshelvingLocation() {
            return reshelvingLocation;
        }
        
    	/**
    	 * Returns the same type code as getPolicyType.
    	 */
    	public String getBasePolicyType() {
    		return PolicyTypes.Location;
    	}
    	
}
