/*
 * List of policy elements or other code/value pairs for one policy type, carrying the prototype
 * element, a policy info string and a field list. Lookups scan linearly for the first match by key
 * or code. sort reorders in place by string form and caches whether the current order is still
 * valid. set clears that cache because ArrayList does not count replacements as structural
 * changes.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.ObjectToStringComparator;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/** Represents a collection of polices. */
public class Policy extends ArrayList {
    private PolicyElement elementType;
    private String policyInfo;
    private String fields;
    private boolean sorted = false;
    private int sortedModCount = 0;
    private boolean bAscending = true;
    private boolean bCustomized = false;
    
    Policy(PolicyElement elementType, String policyInfo, String fields) {
        this.elementType = elementType;
        this.policyInfo = policyInfo;
        this.fields = fields;
    }

    /**
     * Casts every element it scans, so the list must hold only PolicyElement entries up to the
     * match.
     */
    public PolicyElement find(int key) {
        for(int i = 0, count = size(); i < count; ++i) {
            PolicyElement policy = (PolicyElement)get(i);
            if(policy.getKey() == key)
                return(policy);
        }
        return(null);
    }
    
    public ICodeValuePair find(String target) {
        for(int i = 0, count = size(); i < count; ++i) {
        	ICodeValuePair pair = (ICodeValuePair)get(i);
            if(Utils.equals(pair.getCode(), target))
                return(pair);
        }
        return(null);
    }

    /**
     * Skips elements that are not code/value pairs or that have a null code; a null target never
     * matches.
     */
    public static ICodeValuePair findCodeValuePair(ArrayList list, String target) {
        ICodeValuePair pair = null;
        
        int index = -1;
        for(int i = 0; i < list.size(); ++i) {
        	Object object = list.get(i);
            if (object instanceof ICodeValuePair) {
	            pair = (ICodeValuePair)object;
	            if(pair != null) {
		            String code = pair.getCode();
		            if ((code != null) && code.equals(target)) {
		                index = i;
		                break;
		            }	            
	            }
            }
        }
        if (index != -1) return pair;

        return null;
    }

    public ICodeValuePair findCodeValuePair(String target) {
    	return findCodeValuePair(this, target);
     }

    public String getDescription(String elementCode) {
        String description = null;
        ICodeValuePair policy = find(elementCode);
        if(policy != null)
            description = policy.getValue();
        return description;
    }
    
    /**
     * Throws if the list was built without an element type, as LibraryGroup.getLibrariesList does.
     */
    public String getPolicyType() {
        return elementType.getPolicyType();
    }

    public String getPolicyInfo() {
        return policyInfo;
    }

    public String getFields() {
        return fields;
    }

    public PolicyElement getElementType() {
    	return elementType;
    }

    public boolean isFieldPresent(String field) {
        // This is a substring test: with fields "ABC", "BC" is reported present.
        return fields.indexOf(field) != -1;
    }

    public void sort(boolean bAscending) {
    	// Re-sorts only if the list was never sorted, has changed structurally since, or the
    	// direction differs. For example, calling sort(true) twice does nothing the second time,
    	// but an add in between forces a new sort.
    	if (!sorted || (sortedModCount != modCount) || (this.bAscending != bAscending)) {    	
	        Object objects[] = toArray();
	        Arrays.sort(objects, new ObjectToStringComparator(bAscending));
	        clear();
	        for(int i = 0, length = objects.length; i < length; i++)
	        	add(i, objects[i]);
	    	sorted = true;
	    	// Recorded after clear and add, which both raise modCount, so the cache reflects the
	    	// refilled list.
	    	sortedModCount = modCount;
	    	this.bAscending = bAscending;  
    	}
    }

    public Object set(int index, Object element) {
    	sorted = false;
    	return super.set(index, element);
    }
    
	public void removePolicy(PolicyElement policy) throws HatWrapperException {
		//do nothing for generic policy, override...
	}
	
	public void setCustomized(boolean custom) {
		bCustomized = custom;
	}
	
	public boolean isCustomized() {
		return bCustomized;
	}
}
