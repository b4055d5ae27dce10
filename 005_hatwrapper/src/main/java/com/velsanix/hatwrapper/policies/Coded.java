/*
 * A read-only CODED policy element whose type can be replaced by the "ua" value loaded by its base
 * class. getValues first lets the base classes load, then reads ten fields from data codes "ud"
 * through "um", and each one is exposed through a plain getter.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

public final class Coded extends BasePolicyElement {
    private boolean required;           // "ue"
    private String fixedId;             // "uf"
    private String fixedName;           // "ug"
    private String entryId;             // "uh"
    private String subField;            // "ui"
    private short position;             // "uj"
    private short length;               // "uk"
    private String codedDefault;        // "ul"
    private String validValues;         // "um"
    private String desc;                // "ud"

    private static final String DATACODE_REQUIRED = "ue";
    private static final String DATACODE_FIXED_ID = "uf";
    private static final String DATACODE_FIXED_NAME = "ug";
    private static final String DATACODE_ENTRY_ID = "uh";
    private static final String DATACODE_SUBFIELD = "ui";
    private static final String DATACODE_POSITION = "uj";
    private static final String DATACODE_LENGTH = "uk";
    private static final String DATACODE_CODED_DEFAULT = "ul";
    private static final String DATACODE_VALID_VALUES = "um";
    private static final String DATACODE_DESC = "ud";
    
    public Coded() {
    }

    public String getBasePolicyType() {
        return "CODED";
    }
    
    public void getValues(Policies policies, DataList dataList) throws HatWrapperException {
    	// This call must run first: it sets the policy type from "ua" and the inherited fields
    	// before the coded fields are filled.
    	super.getValues(policies, dataList);
        
        required = getBoolean(dataList, DATACODE_REQUIRED);
        fixedId = getString(dataList, DATACODE_FIXED_ID);
        fixedName = getString(dataList, DATACODE_FIXED_NAME);
        entryId = getString(dataList, DATACODE_ENTRY_ID);
        // position and length come in as shorts through the inherited getShort helper, which does
        // the conversion of the raw data.
        position = getShort(dataList, DATACODE_POSITION);
        length = getShort(dataList, DATACODE_LENGTH);
        codedDefault = getString(dataList, DATACODE_CODED_DEFAULT);
        subField = getString(dataList, DATACODE_SUBFIELD);
        validValues  = getString(dataList, DATACODE_VALID_VALUES);
        desc = getString(dataList, DATACODE_DESC);
    }

    public boolean getRequired() {
        return required;
    }
    
    public String getFixedId() {
        return fixedId;
    }

    public String getFixedName() {
        return fixedName;
    }

    public String getEntryId() {
        return entryId;
    }

    public short getPosition() {
        return position;
    }

    public short getLength() {
        return  length;
    }

    public String getCodedDefault() {
        return codedDefault;
    }

    /**
     * Always true, unlike the collection policy elements, which return false.
     */
    public boolean isReadOnly() {
        return true;
    }

    public String getValidValues() {
        return validValues ;
    }

    public String getSubField() {
        return subField;
    }

    /**
     * Overrides the inherited description with the value read from "ud", so it is null until
     * getValues has run.
     */
    public String getDescription() {
        return desc;
    }
}
