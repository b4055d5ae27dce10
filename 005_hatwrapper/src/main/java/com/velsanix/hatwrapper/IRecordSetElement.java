/*
 * One record, with fields reached by code, its data list and its owning set.
 */
package com.velsanix.hatwrapper;

import com.velsanix.platform.dataspace.DataList;

public interface IRecordSetElement
{
	String getField(String aFieldCode);	
	void setField(String aFieldCode, String value);
	DataList getData();
	IRecordSet getRecordSet();
}
