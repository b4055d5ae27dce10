/*
 * Policy element describing a 007 physical description: a type code, field length, layout policy
 * name and field template, all read from the data list after the base fields.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

public final class PhysicalDescription007 extends PolicyElement {
    
    private String typeCode;
    private int fieldLength;
    /**
     * Stored as a name string; nothing here resolves it to a layout.
     */
    private String layoutPolicy;
    private String fieldTemplate;

    private static final String DATACODE_TYPE_CODE = "ue";
    private static final String DATACODE_FIELD_LENGTH = "uf";
    private static final String DATACODE_LAYOUT_POLICY = "ug";
    private static final String DATACODE_FIELD_TEMPLATE = "uh";

	public String getPolicyType() {
		return PolicyTypes.PhysicalDescription007;
	}

	public void getValues(Policies policies, DataList datalist)
			throws HatWrapperException {
		super.getValues(policies, datalist);
		
		// Missing string entries become empty strings, not null.
		typeCode = this.getString(datalist, DATACODE_TYPE_CODE);
		
		// A missing or unparsable length becomes 0, because getInteger logs the error and keeps
		// its default.
		fieldLength = this.getInteger(datalist, DATACODE_FIELD_LENGTH);
		 
		layoutPolicy = this.getString(datalist, DATACODE_LAYOUT_POLICY);
	
		fieldTemplate = this.getString(datalist, DATACODE_FIELD_TEMPLATE);
	
	}

	/**
	 * @return Returns the typeCode.
	 */
	public String getTypeCode() {
		return typeCode;
	}

	/**
	 * @return Returns the fieldLength.
	 */
	public int getFieldLength() {
		return fieldLength;
	}
	
	/**
	 * @return Returns the fieldTemplate.
	 */
	public String getFieldTemplate() {
		return fieldTemplate;
	}

	/**
	 * @return Return the layout policy.
	 */
	public String getLayoutPolicy() {
		return layoutPolicy;
	}
	
	
	
}
