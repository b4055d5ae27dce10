/*
 * Holds one label and value pair for display, with optional search, link and glossary data.
 * Subclasses fill the protected fields in their own constructors and override the accessors that
 * return null here.
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.GlossaryObject;
import com.velsanix.platform.wizard.IGlossaryFactory;

public class DisplayItemField implements IDisplayItemField {

	protected String label = "";
	protected String code = "";
	protected String data = "";
	protected String policyType;
	protected GlossaryObject glossary;
	protected boolean searchable = false;
	protected boolean hasGlossary = false;
	protected boolean hasURL = false;

	public DisplayItemField() {
		this("", "");
	}

	public DisplayItemField(String label, String data) {
		this.label = label;
		this.data = data;
	}

	/**
	 * Reads the value stored under code, leaving it empty when the row lacks that entry.
	 * policyType must be non-null; a non-empty one marks the field as having a glossary.
	 */
	public DisplayItemField(String label, DataList dlist, String code, String policyType) {
		this(label, "");
		this.policyType = policyType;
		this.code = code;

		SimpleData data = dlist.finddata(code);
		if (data != null)
			this.data = data.getData();
		hasGlossary = policyType.length() > 0;
	}

	public String getLabel() {
		return Translation.translate(label);
	}

	public String getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

	public String getURL() {
		return null;
	}

	public boolean hasGlossary() {
		return hasGlossary;
	}

	public boolean isSearchable() {
		return searchable;
	}

	public boolean hasURL() {
		return hasURL;
	}

	public String getSearchExpression() {
		return null;
	}

	public String getBindName() {
		return null;
	}

	public String getKindName() {
		return null;
	}

	public GlossaryObject getGlossary(IGlossaryFactory glossaryFactory) {
		// The glossary is built at most once and then cached. Without a glossary flag or a
		// factory, the cached value is returned, which may be null.
		if (hasGlossary() && glossary == null && glossaryFactory != null) {
			glossary = glossaryFactory.createPolicyDescGlossary(policyType, data);
		}
		return glossary;
	}

	public String toString() {
		// With label "Title" and data "X" the result is "Title: X". An empty translated label
		// gives just "X".
		StringBuffer sBuffer = new StringBuffer(getLabel());
		if (getLabel().length() > 0)
			sBuffer.append(": ");
		sBuffer.append(getData());
		return sBuffer.toString();
	}
}
