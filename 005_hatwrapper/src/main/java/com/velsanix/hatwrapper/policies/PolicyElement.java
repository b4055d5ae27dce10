package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

/** Represents a single policy element. Policy elements include locations, item types, and so forth. */
public abstract class PolicyElement implements ICodeValuePair, Comparable, Cloneable  {
	
    /**
     * Key -1 marks an element not yet stored. isNew tests for it.
     */
    private static final int NEW_POLICY_ELEMENT_KEY = -1;
	/**
	 * Data codes "ub" to "ud" are taken here. Subclasses use codes from "ue" on.
	 */
	private static final String DATACODE_KEY = "ub";
	private static final String DATACODE_NAME = "uc";
	private static final String DATACODE_DESC = "ud";
	private int key = NEW_POLICY_ELEMENT_KEY;
	private String code;
	private String description;
	private boolean modified = false;
	private boolean excluded = false;

	public static final String EXCLUDED_VALUE = "**********";

    public String toString() {
    	// When descriptions are shown and this one is non-empty, it wins over the exclusion mask.
    	// Otherwise an excluded element shows the asterisks and others show the code.
    	return ConfigLib.isDisplayPolicyDescription() && getDescription().length() > 0 ? getDescription() : excluded ? EXCLUDED_VALUE : getCode();
    }
    public int compareTo(Object o){
        return this.toString().compareTo(o.toString());
    }

	/** Returns the name of this policy element. This method is equivalent to
	 *  calling getCode(). */
	public final String getName() {
		return getCode();
	}
    
	/**
	 * Returns the code of this policy element. The code corresponds to the
	 * policy value, whereas the description provides more information
	 * about what the policy represents.
	 * 
	 * @see PolicyElement#getDescription()
	 */
	public final String getCode() {
		return code;
	}
    
    /** Returns the description for this policy value. This method is equivalent
     *  to calling getDescription(). */
	public final String getValue() {
		return getDescription();
	}
	
	/** Returns the key of this policy element. */
	public final int getKey() {
		return key;
	}
		
	/** Sets the name of this policy element. */
	public final void setName(String name) {
		setCode(name);
	}
	
	/** Sets the code of this policy element. */
	public final void setCode(String code) {

		// Setting the same code again does not mark the element modified.
		if (!Utils.equals(this.code, code)) {
			// Category codes are zero-padded to three digits: "1" becomes "001" and "12" becomes
			// "012". Longer codes are kept unchanged.
			if ((this instanceof CollectionCategory) ||
					(this instanceof CollectionMaterialType)) {
				//Always display Category number as 001 or 012 (instead of 1 or 12)
				if (code.length() == 1)
					code = "00" + code;
				else if (code.length() == 2)
					code = "0" + code;
			}
			this.code = code;
			setModified();
		}
	}

	/** Gets the translated description of this policy element. */
	public String getDescription() {
		return Translation.translate(description);
	}
	
	/** Sets the description of this policy element. Throws a RuntimeException
	 *  if canChangeDesc() returns false. */
	public final void setDescription(String description) {
		// The check comes before the equality test, so even an unchanged value throws when
		// descriptions are locked.
		if (! canChangeDesc() )
			throw new RuntimeException("Not allowed to change the description");
  
		if (!Utils.equals(this.description, description)) {
			this.description = description;
			setModified();
		}                         
	}

	/** Marks whether this policy should be excluded from being displayed. */
	public void setExcluded(boolean excluded) {
		this.excluded = excluded;
	}
	
	/** Returns the policy type for this policy element. 
	 *  A policy type identifies which type of policy it is such as library, category, shelf,
	 *  etc. This string is not language specific. For example, the policy type for
	 *  a ShelvingScheme is CLAS.  */
	abstract public String getPolicyType();
    
	/** Returns whether this policy element is read-only or not. */
	public boolean isReadOnly() {
		return false;
	}
	
	/** You can always change the description unless a policy
	 *  explicitly states otherwise. Override to prevent 
	 *  changing of the description. */
	public boolean canChangeDesc() {
		return true;
	}
    
	/** Gets the policy element values from the specified DataList object. 
	 *  Subclasses must call super.getValues(policies, datalist) to populate 
	 *  the name, description, and key values. */
	public void getValues( Policies policies, DataList datalist ) throws HatWrapperException {
		// A missing key entry gives 0, not -1, so a loaded element never counts as new. These
		// assignments bypass the setters and do not mark it modified.
		key = getInteger(datalist, DATACODE_KEY);
		code = getString(datalist, DATACODE_NAME);
		description = getString(datalist, DATACODE_DESC);
	}
	
	/**
	 * A missing entry or a failed read gives 0. The failure is printed, not thrown.
	 */
	int getInteger(DataList datalist, String datacode) {
		int result = 0;
		if (datalist != null && datacode != null) {
			SimpleData data = datalist.finddata(datacode);
			if (data != null) {
				try { 
					result = data.getInteger(); 
				} catch(Exception e) { 
					e.printStackTrace(); 
				}
			}
		}
		return result;
	}
    
	/**
	 * A missing entry gives false.
	 */
	boolean getBoolean(DataList datalist, String datacode) {
        boolean boolval = false;
		if (datalist != null && datacode != null) {            
			SimpleData data = datalist.finddata(datacode);
			if (data != null)
                boolval = data.getBoolean();
		}
		return boolval;
	}
    
    short getShort(DataList datalist, String datacode) {
		short result = 0;
		if (datalist != null && datacode != null) {
			SimpleData data = datalist.finddata(datacode);
			if (data != null) {
				try { 
					result = data.getShort(); 
				} catch(Exception e) { 
					e.printStackTrace(); 
				}
			}
		}
		return result;
	}
	
	/**
	 * A missing entry or a failed read gives "", never null.
	 */
	String getString(DataList datalist, String datacode) {
		String result = "";
		if (datalist != null && datacode != null) {			
			SimpleData data = datalist.finddata(datacode);
			if (data != null) {
				try { 
					result = data.getData(); 
				} catch(Exception e) { 
					e.printStackTrace(); 
				}
			}
		}
		return result;
	}
	
	/** Appends the policy atttributes to the communication request. */
	public void addValues(Request out) {
		// The raw description is sent, untranslated.
		out.addNode(DATACODE_KEY, key);
		out.addNode(DATACODE_NAME, code);
		out.addNode(DATACODE_DESC, description);
	}
	
	/** Returns true if both Policy objects are of the same class and have
	 *  the same code, description, and key values. */
	public boolean equals(Object obj) {
		boolean eq = false;
		// Classes must match exactly, so elements of different subclasses are never equal.
		if(obj != null && getClass() == obj.getClass()) {
			PolicyElement policy = (PolicyElement)obj;
			eq = Utils.equals(description, policy.description)
				&& Utils.equals(code, policy.code)
				&& key == policy.key;
		}
		return eq;
	}

	/** Returns a hash code consistent with equals(Object). */
	public int hashCode() {
		int h = getClass().hashCode();
		h = 31 * h + (description == null ? 0 : description.hashCode());
		h = 31 * h + (code == null ? 0 : code.hashCode());
		h = 31 * h + key;
		return h;
	}

	/** Return a copy of this policy element. */
	public Object clone() {
		try {
			return super.clone();
		} catch(CloneNotSupportedException e) {
			return null;
		}
	}
	
	/** Returns an empty policy element of this element's type. */ 
	public PolicyElement createEmptyElement() throws IllegalAccessException, InstantiationException {		
		// The subclass needs an accessible no-argument constructor.
		return (PolicyElement)this.getClass().newInstance();
	}
		
	/** Creates a list (policy) of this element. */
	Policy createPolicyList(String policyInfo, String fields) {
		return new Policy(this, policyInfo, fields);		
	}  
		
	/** Sets the key of this policy element. */
	public final void setKey(int key) {
		if(this.key != key) {
			this.key = key;
			setModified();
		}
	}
	
	/** Marks this policy as modified. */
    protected final void setModified() {
    	this.modified = true;
    }
	
	/** Returns true if this policy has been modified; otherwise, returns false. */    
	public final boolean isModified() {
	    return modified;
	}    
	
	/** Returns true if the key of this policy is new or has not been set. */
	public final boolean isNew() {
		return key == NEW_POLICY_ELEMENT_KEY;
	}	
    
}
