package com.velsanix.cat.shared.misc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Internal record data type.
 *
 */
public class RecordType
{
    //
    // Properties
    //

    /** Name of this type */
    private final String m_Name;


    //
    // Constructors
    //

    /**
     * Constructor.
     * @param name name of this type
     */
    private RecordType(String name)
    {
	// The constructor is private, so the constants below are the only instances and can be
	// compared with ==.
	m_Name = name;
    }


    /**
     * Converts this type to a string.
     * @return name of this type
     */
    public String toString()
    {
	return (m_Name);
    }


    //
    // Predefined types
    //

    public static final RecordType TYPE_UNDEFINED
	= new RecordType("Undefined");


    public static final RecordType TYPE_BIB = new RecordType("Bib");


    public static final RecordType TYPE_CALLNUMBER
	= new RecordType("CallNumber");


    public static final RecordType TYPE_COPY = new RecordType("Copy");


    public static final RecordType TYPE_HOLDINGS
	= new RecordType("Holdings");


    public static final RecordType TYPE_SERIALS_CHECKIN
	= new RecordType("SerialsCheckin");


    public static final RecordType TYPE_USER = new RecordType("User");


    public static final RecordType TYPE_BARCODE = new RecordType("Barcode");


    /**
     * This array sets the order of RecordTypeList; a new constant has to be added here to appear
     * in that list.
     */
    private static final RecordType[] RecordTypes
	= new RecordType[] {TYPE_UNDEFINED, TYPE_BIB, TYPE_CALLNUMBER, TYPE_COPY, TYPE_HOLDINGS, TYPE_SERIALS_CHECKIN, TYPE_USER, TYPE_BARCODE};


    /**
     * The list is wrapped as unmodifiable, so callers cannot add, remove or replace entries.
     */
    public static final List RecordTypeList
	= Collections.unmodifiableList(Arrays.asList(RecordTypes));
}
