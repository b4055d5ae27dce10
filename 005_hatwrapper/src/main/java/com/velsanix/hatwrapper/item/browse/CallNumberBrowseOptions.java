/*
 * Carries the filter settings for a call number browse on top of the item fields inherited from
 * ItemBrief: a shelving scheme, a maximum number of call numbers to skip and a shadow option.
 * Values come either from default properties, looked up by property key, or from a data space,
 * looked up by node name. addToRequest writes the inherited nodes first and then "D8", "Ir" and
 * "cZ". reset() sets the defaults and takes the shelving scheme from the first entry of the policy
 * shelving scheme list when that list is not empty.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.item.ItemBrief;
import com.velsanix.hatwrapper.item.ShadowOption;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.PolicyElement;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.util.Utils;

/**
 * Options for the call number browse id code.
 */
public class CallNumberBrowseOptions extends ItemBrief {

    // Properties
    public static final String ITEM_TYPE                     = "PROP_SR_ITEM_LOOKUP_ITEMTYPE_D";        //$NON-NLS-1$
    public static final String LOCATION                      = "PROP_SR_ITEM_LOOKUP_ITEMLOCN_D";        //$NON-NLS-1$
    public static final String ITEM_CAT1                     = "PROP_SR_ITEM_LOOKUP_ITEMCAT1_D";        //$NON-NLS-1$
    public static final String ITEM_CAT2                     = "PROP_SR_ITEM_LOOKUP_ITEMCAT2_D";        //$NON-NLS-1$
    public static final String CLASS_SCHEME                  = "PROP_SR_ITEM_LOOKUP_BRWSCLASS_D";       //$NON-NLS-1$
    public static final String SHADOW                        = "PROP_SR_ITEM_LOOKUP_SRCHSHADOW_RBD";    //$NON-NLS-1$

    private String shelvingScheme;
    private short maxCallNumbersToSkip;
    private ShadowOption shadow;

    /**
     * A null properties object leaves every field unchanged. Each value is copied from its key as
     * returned. The shadow option is replaced only when ShadowOption.get gives a non-null result,
     * because setShadow ignores null.
     */
    public void initialize(DefaultProperties properties) {
        if ( properties == null ) {
            return;
        }
        setItemType(properties.getValue(ITEM_TYPE));    //$NON-NLS-1$
        setHomeLocation(properties.getValue(LOCATION));    //$NON-NLS-1$
        setItemCategory1(properties.getValue(ITEM_CAT1));    //$NON-NLS-1$
        setItemCategory2(properties.getValue(ITEM_CAT2));    //$NON-NLS-1$
        setShelvingScheme(properties.getValue(CLASS_SCHEME));    //$NON-NLS-1$
        setShadow(ShadowOption.get(properties.getValue(SHADOW)));    //$NON-NLS-1$
    }

    /**
     * Inherited fields are read first. Each of the three added nodes then overrides its field only
     * when it is present in the space; otherwise the current value, such as a reset() default,
     * stays.
     */
    public void initialize(DataSpace space) {
        super.initialize(space);
        SimpleData e = space.finddata("D8"); //$NON-NLS-1$
        if ( e != null ) {
            setMaximumCallNumbersToSkip(e.getShort());
        }
        e = space.finddata("cZ"); //$NON-NLS-1$
        if ( e != null ) {
            setShadow(ShadowOption.get(e.getData()));
        }

        e = space.finddata("Ir"); //$NON-NLS-1$
        if ( e != null ) {
            setShelvingScheme(e.getData());
        }
    }

    public short getMaximumCallNumbersToSkip() {
        return maxCallNumbersToSkip;
    }

    public void setMaximumCallNumbersToSkip(short i) {
        maxCallNumbersToSkip = i;
    }

    public String getShelvingScheme() {
        return shelvingScheme;
    }

    public void setShelvingScheme(String string) {
        shelvingScheme = string;
    }

    /**
     * Null is ignored, so once set, the shadow option can only be changed to another option and
     * never cleared through this setter.
     */
    public void setShadow(ShadowOption shadow) {
        if ( shadow != null ) {
            this.shadow = shadow;
        }
    }

    public ShadowOption getShadow() {
        return shadow;
    }

    /*
     * @see com.velsanix.hatwrapper.item.ItemBrief#addToRequest(com.velsanix.hatwrapper.Request)
     */
    public void addToRequest(Request request) {
        super.addToRequest(request);
        // A negative skip count leaves "D8" out of the request, while zero is still sent.
        if (maxCallNumbersToSkip >= 0) {
            request.addNode("D8", maxCallNumbersToSkip); //$NON-NLS-1$
        }
        if ( shelvingScheme != null ) { 
            request.addNode("Ir", shelvingScheme); //$NON-NLS-1$
        }
        // The cZ node is always sent; without a shadow option it falls back to BOTH.
        if (shadow != null) {
            request.addNode("cZ", shadow.getCode());  //$NON-NLS-1$
        }  else {
            request.addNode("cZ", "BOTH"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /*
     * @see com.velsanix.hatwrapper.item.ItemBrief#reset()
     */
    public void reset() {
        // Defaults are no scheme, at most 50 call numbers to skip, and the shadow option BOTH; the
        // scheme may then be replaced from policy.
        shelvingScheme = null;
        maxCallNumbersToSkip = 50;
        shadow = ShadowOption.BOTH;
        try {
            // If the policy lookup throws, the stack trace is printed and the scheme stays null,
            // so reset() itself does not fail on a policy error.
            Policy p4 = HatWrapper.getPolicies(null).getShelvingSchemeList();
            // Default to the first shelving scheme in the policy list.
            if ( p4.size() > 0 ) {
                shelvingScheme =
                    ((PolicyElement)p4.get(0)).getCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        // Requires the exact same runtime class. Shadow options are compared by identity, and the
        // scheme is compared with a null-aware check.
        if ( other != null  &&  other.getClass() == getClass() ) {
        	CallNumberBrowseOptions that = (CallNumberBrowseOptions) other;
            return super.equals(other)
                && (maxCallNumbersToSkip == that.maxCallNumbersToSkip)
                && Utils.equals(shelvingScheme, that.shelvingScheme)
                && shadow == that.shadow;
        }
        return false;
    }

    public Object clone() {
    	// The three added fields are set on the copy through their setters; setShadow leaves the
    	// copy's value unchanged if the source shadow is null.
    	CallNumberBrowseOptions that = (CallNumberBrowseOptions) super.clone();
        that.setShelvingScheme(shelvingScheme);
        that.setMaximumCallNumbersToSkip(maxCallNumbersToSkip);
        that.setShadow(shadow);
        return that;
    }
}
