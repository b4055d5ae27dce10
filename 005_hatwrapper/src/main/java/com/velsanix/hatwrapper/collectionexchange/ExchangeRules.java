/*
 * Keeps a local copy of the exchange rules held by the server, as an ArrayList of ExchangeRule.
 * The list is filled from an initial "DS" request. Each add or remove sends its own request ("NS"
 * or "RS"), and the full rule list from the reply then replaces the local contents. An update is a
 * remove followed by an add, so the rule can come back from the server under a new ID. Each rule
 * joins a source library or group to a target library or group, with an allow flag.
 */
package com.velsanix.hatwrapper.collectionexchange;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of exchange rules between libraries.  This list
 * contains rules for both entire libraries and library
 * groups.  It extends ArrayList for most of its
 * method calls.
 */
public class ExchangeRules extends ArrayList {

    /**
     * Sent with every request, so all changes go through the same stack.
     */
    private StackSpace stack;

    /**
     * Private; getInstance is the only way in, and each call makes a new server round trip.
     */
    private ExchangeRules(StackSpace stack) throws HatWrapperException {
        this.stack = stack;
        Request req = new Request(stack, "DS");
        DataSpace ds = req.sendAndReceive();
        loadRules(ds);
    }

    public static ExchangeRules getInstance(StackSpace stack) throws HatWrapperException {
        return new ExchangeRules(stack);
    }
    
    /**
     * Update our local state with the information in LR.
     *  
     * @param ds Dataspace with LR information.
     */
    private void loadRules(DataSpace ds) {
        // Clears first so the reply fully replaces the old list; a reply without "LR" leaves the
        // list empty.
        clear();
        ListData ld = ds.findlist("LR");
        if( ld != null ) {
            Iterator i = ld.iterator();
            DataList de;
            while( i.hasNext() ) {
                de = (DataList) i.next();
                add(new ExchangeRule(de));
            }
        }
    }
    
    /**
     * Removes the rule, and then adds the updated rule
     * @param rule
     * @throws HatWrapperException
     */
    public void updateRule(ExchangeRule rule) throws HatWrapperException {
    	// The remove is skipped for a rule with no server ID, and then this acts as a plain add.
    	removeRule(rule);
    	addRule(rule);
    }

    /**
     * Adds a rule that has not yet set an ID 
     */
    public void addRule(ExchangeRule rule) throws HatWrapperException {
        Request req = new Request(stack, "NS");
        
        req.addNode("rx", rule.allowExchange);

        if( rule.fromLibrary != -1 ) {
            req.addNode("rl", rule.fromLibrary);
        } else {
            req.addNode("rg", rule.fromGroup);
        }

        if( rule.toLibrary != -1 ) {
            req.addNode("rL", rule.toLibrary);
        } else {
            req.addNode("rG", rule.toGroup);
        }
        
        loadRules(req.sendAndReceive());
    }
    
    public void removeRule(ExchangeRule rule) throws HatWrapperException {
    	// ID 0 marks a rule that did not come from the server, so nothing is sent and the local
    	// list stays as it is.
    	if( rule.ruleID != 0 ) {
    		Request req = new Request(stack, "RS");
    		req.addNode("rk", rule.ruleID);
    		loadRules(req.sendAndReceive());
    	}
    }
    
    public static class ExchangeRule {
    
    	/**
    	 * Zero until the rule is built from a server entry carrying "rk".
    	 */
    	private int ruleID = 0;
    	
        private boolean allowExchange = false;
        
        /**
         * -1 means the source is a group rather than a library; toLibrary uses the same marker.
         */
        private int fromLibrary = -1;
        
        private String fromGroup = null;

        private int toLibrary = -1;
        
        private String toGroup = null;
        
        /**
         * Lazily filled by getFromGroupLibraries and kept after the first successful lookup.
         */
        private ArrayList fromGroupLibraries = null;
        
        private ArrayList toGroupLibraries = null;
        
        /**
         * Local only: set by setAllowExchange and never cleared or sent by this class.
         */
        private boolean modified = false;

        public ExchangeRule(int fromLibrary, int toLibrary, boolean allowExch) {
            this.fromLibrary = fromLibrary;
            this.toLibrary = toLibrary;
            allowExchange = allowExch;
        }

        public ExchangeRule(int fromLibrary, String toGroup, boolean allowExch) {
            this.fromLibrary = fromLibrary;
            this.toGroup = toGroup;
            allowExchange = allowExch;
        }

        public ExchangeRule(String fromGroup, int toLibrary, boolean allowExch) {
            this.fromGroup = fromGroup;
            this.toLibrary = toLibrary;
            allowExchange = allowExch;
        }

        public ExchangeRule(String fromGroup, String toGroup, boolean allowExch) {
            this.fromGroup = fromGroup;
            this.toGroup = toGroup;
            allowExchange = allowExch;
        }

        /**
         * Create a new ExchangeRule from a DataList that it contains the contents of this rule,
         * such as library IDs, group names, and allow exchange settings.
         * 
         * @param entry A DataList that contains information about an exchange rule.
         */
        public ExchangeRule(DataList entry) {
            SimpleData id;
            id = entry.finddata("rk"); // Rule key id
            if( id != null ) { ruleID = id.getInteger(); }
            id = entry.finddata("rl"); // From Library id
            if( id != null ) { fromLibrary = id.getInteger(); }
            id = entry.finddata("rg"); // From Group name
            if( id != null ) { fromGroup = id.getData(); }
            id = entry.finddata("rL"); // To Library id
            if( id != null ) { toLibrary = id.getInteger(); }
            id = entry.finddata("rG"); // To Group name
            if( id != null ) { toGroup = id.getData(); }
            id = entry.finddata("rx"); // Allow an exchange to this library.
            if( id != null ) { allowExchange = id.getBoolean(); }
        }
        
        public boolean getAllowExchange() {
            return allowExchange;
        }

        public void setAllowExchange(boolean b) {
            // Marks the rule modified only when the value actually changes.
            if( allowExchange != b ) {
            	allowExchange = b;
                modified = true;
            }
        }

        public boolean isModified() {
        	return modified;
        }

        /**
         * A mixed rule, with a library on one side and a group on the other, reports true here and
         * from isLibraryExchange.
         */
        public boolean isGroupExchange() {
            return fromGroup != null || toGroup != null;     
        }

        public boolean isFromGroupExchange() {
            return fromGroup != null;
        }

        public boolean isToGroupExchange() {
            return toGroup != null;
        }

        public boolean isLibraryExchange() {
            return fromLibrary != -1 || toLibrary != -1;     
        }
        
        public boolean isFromLibraryExchange() {
            return fromLibrary != -1;
        }
        
        public boolean isToLibraryExchange() {
            return toLibrary != -1;
        }

        /**
         * @return Returns the fromGroup.
         */
        public String getFromGroup() {
            return fromGroup;
        }

        /**
         * @return Returns the fromLibrary.
         */
        public int getFromLibrary() {
            return fromLibrary;
        }
        

        /**
         * @return Returns the ruleID.
         */
        public int getRuleID() {
            return ruleID;
        }

        /**
         * @return Returns the toGroup.
         */
        public String getToGroup() {
            return toGroup;
        }

        /**
         * @return Returns the toLibrary.
         */
        public int getToLibrary() {
            return toLibrary;
        }
        
        /**
         * Looks up the group's libraries once and caches them. A missing or empty group name
         * caches an empty list. On failure it returns a new empty list without caching, so a later
         * call tries again.
         */
        public ArrayList getFromGroupLibraries() {
            if( fromGroupLibraries != null ) { return fromGroupLibraries; }
            try {
                if( fromGroup != null && fromGroup.length() > 0 ) {
                    // Passes a null stack to the lookup.
                    fromGroupLibraries = CEModule.getExchangeGroupLocationList(null, fromGroup).getLocationsArrayList();
                } else {
                    fromGroupLibraries = new ArrayList(0);
                }
            } catch (HatWrapperException e) {
                e.printStackTrace();
                return new ArrayList(0);
            }
            return fromGroupLibraries;
        }

        /**
         * Same caching and failure handling as getFromGroupLibraries, for the target group.
         */
        public ArrayList getToGroupLibraries() {
            if( toGroupLibraries != null ) { return toGroupLibraries; }
            try {
                if( toGroup != null && toGroup.length() > 0 ) {
                    toGroupLibraries = CEModule.getExchangeGroupLocationList(null, toGroup).getLocationsArrayList();
                } else {
                    toGroupLibraries = new ArrayList(0);
                }
            } catch (HatWrapperException e) {
                e.printStackTrace();
                return new ArrayList(0);
            }
            return toGroupLibraries;
        }

		@Override
		public boolean equals(Object obj) {
			boolean rc = super.equals(obj);
			
			if( !rc && obj instanceof ExchangeRule ) {
				ExchangeRule rule = (ExchangeRule) obj;
				rc = Clib.strEqual(rule.fromGroup, fromGroup) && 
				Clib.strEqual(rule.toGroup, toGroup) &&
				rule.toLibrary == toLibrary &&
				rule.fromLibrary == fromLibrary;
			}
			return rc;
			
		}
    }
}
