/*
 * Static façade that turns a StackSpace into exchange-related lists, rules and profiles by handing
 * each call to the getInstance factory of the matching class, keeping no state of its own. Each
 * lookup passes HatWrapperException through unchanged except getLocationProfiles, which declares
 * none. Name lookups chain: getExchangeLocationName calls getExchangeLocationHeading, which
 * fetches the location list without details and then looks the key up in that list.
 */
package com.velsanix.hatwrapper.collectionexchange;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeGroupLibraryList;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryList;
import com.velsanix.hatwrapper.exchangelibrary.InactiveList;
import com.velsanix.hatwrapper.exchangelibrary.InactiveListExchangeOnly;
import com.velsanix.hatwrapper.exchangelibrary.NonDisaffiliatedList;
import com.velsanix.hatwrapper.exchangelibrary.NonPriorityList;
import com.velsanix.hatwrapper.exchangelibrary.PriorityList;
import com.velsanix.hatwrapper.policies.PolicyElement;
import com.velsanix.hatwrapper.profiles.LocationProfiles;
import com.velsanix.hatwrapper.workform.WorkformList;
import com.velsanix.platform.dataspace.StackSpace;

public final class CEModule {

    /** get Workform List instance */
    public static WorkformList getWorkformList(StackSpace stack) throws HatWrapperException {
        return WorkformList.getInstance(stack);
    }

    /**
     * Return List of all locations allowing exchange.
     */
    public static ExchangeLibraryList getExchangeLocationList(StackSpace stack) throws HatWrapperException {
        // The one-argument form always asks for details (true); callers that need only headings
        // use the two-argument form with false.
        return ExchangeLibraryList.getInstance(stack, true);
    }

    /**
     * Return List of all locations allowing exchange, passing
     * retrieveDetails on to the list lookup.
     */
    public static ExchangeLibraryList getExchangeLocationList(StackSpace stack, boolean retrieveDetails)
            throws HatWrapperException {
        return ExchangeLibraryList.getInstance(stack, retrieveDetails);
    }

    /** Return a location based on its unique key id */
    public static ExchangeLibraryHeading getExchangeLocationHeading(StackSpace stack, int key)
            throws HatWrapperException {
        // Details are not requested because only the heading for a single key is read from the
        // list.
        ExchangeLibraryList list = getExchangeLocationList(stack, false);
        return list.getLocationHeading(key);
    }

    /** Return a location name based on its unique key id */
    public static String getExchangeLocationName(StackSpace stack, int key) throws HatWrapperException {
        // Starts empty, so a key whose heading comes back null yields "" instead of null.
        String name = "";
        ExchangeLibraryHeading heading = getExchangeLocationHeading(stack, key);
        if (heading != null) {
            name = heading.getName();
        }
        return name;
    }

    /**
     * Get locations for a group policy.
     */
    public static ExchangeGroupLibraryList getExchangeGroupLocationList(StackSpace stack, PolicyElement policy)
            throws HatWrapperException {
        // Only the policy's code is used, so a null policy throws NullPointerException here before
        // any lookup.
        return getExchangeGroupLocationList(stack, policy.getCode());
    }

    /**
     * Get locations for a group policy code.
     */
    public static ExchangeGroupLibraryList getExchangeGroupLocationList(StackSpace stack, String groupCode)
            throws HatWrapperException {
        return ExchangeGroupLibraryList.getInstance(stack, groupCode);
    }

    /**
     *  @return LocationProfile for all current locations on the Unicorn System
     */
    public static LocationProfiles getLocationProfiles(StackSpace stack) {
        return LocationProfiles.getInstance(stack);
    }

    /**
     * useNonUnicorn goes to PriorityList.getInstance unchanged; BuildExchangeLibraryList passes
     * true when confirming shipping.
     */
    public static PriorityList getPriorityList(StackSpace stack, boolean useNonUnicorn) throws HatWrapperException {
        return PriorityList.getInstance(stack, useNonUnicorn);
    }

    public static NonPriorityList getNonPriorityList(StackSpace stack) throws HatWrapperException {
        return NonPriorityList.getInstance(stack);
    }

    public static InactiveList getInactiveList(StackSpace stack) throws HatWrapperException {
        return InactiveList.getInstance(stack);
    }

    public static InactiveListExchangeOnly getInactiveListExchangeOnly(StackSpace stack) throws HatWrapperException {
        return InactiveListExchangeOnly.getInstance(stack);
    }

    public static NonDisaffiliatedList getNonDisaffiliatedList(StackSpace stack) throws HatWrapperException {
        return NonDisaffiliatedList.getInstance(stack);
    }

    public static ExchangeRules getExchangeRules(StackSpace stack) throws HatWrapperException {
        return ExchangeRules.getInstance(stack);
    }

}
