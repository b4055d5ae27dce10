package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

/**
 * The Class HypertextSearchItemPartA.
 */
public class HypertextSearchItemPartA extends SearchItemPartA {

	/** The bind name. */
	private String  bindName         = null;
	
	/** The kind name. */
	private String  kindName         = null;
	
	/** The head key. */
	private String  headKey          = null;
	
	/** The search flag. */
	private String  searchFlag       = null;
	
	/** The bind name1. */
	private String  bindName1        = null;

	/**
	 * Instantiates a new hypertext search item part a.
	 */
	public HypertextSearchItemPartA() {
		super();
		// Marks the inherited search state as a hypertext search before any request is built.
		setHypertextSearch(true);
	}

	/**
	 * Sets the kind name.
	 *
	 * @param kindName the new kind name
	 */
	public void setKindName(String kindName) {
		this.kindName = kindName;
	}
	
	/**
	 * Sets the bind name.
	 *
	 * @param bindName the new bind name
	 */
	public void setBindName(String bindName) {
		this.bindName = bindName;
	}
	
	/**
	 * Sets the head key.
	 *
	 * @param headKey the new head key
	 */
	public void setHeadKey(String headKey) {
		this.headKey = headKey;
	}
	
	/**
	 * Sets the search flag.
	 *
	 * @param searchFlag the new search flag
	 */
	public void setSearchFlag(String searchFlag) {
		this.searchFlag = searchFlag;
	}

	/**
	 * Sets the bind name1.
	 *
	 * @param bindName1 the new bind name1
	 */
	public void setBindName1(String bindName1) {
		this.bindName1 = bindName1;
	}
	
	/**
	 * Adds the to request.
	 *
	 * @param v the v
	 */
	protected void addToRequest(Request v) {
		// Superclass nodes go first, and these nodes are appended after them.
		super.addToRequest(v);
		// The processed term is sent only when no head key is set, and it is upper-cased. For
		// example, "smith" is sent as "SMITH".
		if ((headKey == null || headKey.length() == 0) && getProcessedTerm() != null && getProcessedTerm().length() > 0)
		    v.addNode("EA", getProcessedTerm().toUpperCase());
		// Empty strings are treated like null and are not sent.
		if (bindName != null && bindName.length() > 0)
		    v.addNode("eA", bindName);
		if (kindName != null && kindName.length() > 0)
		    v.addNode("EB", kindName);
		if (headKey != null && headKey.length() > 0)
		    v.addNode("cg", headKey);
		if (searchFlag != null && searchFlag.length() > 0)
		    v.addNode("cu", searchFlag);
		if (bindName1 != null && bindName1.length() > 0)
		    v.addNode("cc", bindName1);
	}

	/**
	 * toString method.
	 * @return Hypertext: Search Term
	 */
	public String toString() {
		StringBuffer s = new StringBuffer(Translation.translate("$<hypertext_uc>"));
		s.append(" ");
		s.append(getTerm());
		return s.toString();
	}

	/**
	 * Reset.
	 */
	public void reset() {
		super.reset();
		bindName         = null;
		kindName         = null;
		headKey          = null;
		searchFlag       = null;
		bindName1        = null;
	}
	
	/**
	 * Equals.
	 *
	 * @param obj the obj
	 * @return true, if successful
	 */
	public boolean equals(Object obj) {
		HypertextSearchItemPartA v;

		if ((obj != null) && (obj.getClass() == this.getClass())) {

			v = (HypertextSearchItemPartA)obj;

			// The superclass state must match as well as all five hypertext fields.
			return (super.equals(obj) &&
				    Utils.equals(bindName, v.bindName) &&
				    Utils.equals(kindName, v.kindName) &&
				    Utils.equals(headKey, v.headKey) &&
				    Utils.equals(searchFlag, v.searchFlag) &&
				    Utils.equals(bindName1, v.bindName1)
				    );

		}
		else
			return false;
	}

	/**
	 * Clone.
	 *
	 * @return the object
	 */
	public Object clone() {
		HypertextSearchItemPartA v;

		// The clone copies these String references and shares them with this object.
		v = (HypertextSearchItemPartA)super.clone();

		v.setBindName(bindName);
		v.setKindName(kindName);
		v.setHeadKey(headKey);
		v.setSearchFlag(searchFlag);
		v.setBindName1(bindName1);

		return v;
	}

}
