/*
 * Holds the default workform's fields in load order. WorkformList fills it through the
 * package-private add while parsing a reply, and lookups scan that list in order.
 */
package com.velsanix.hatwrapper.workform;

import java.util.ArrayList;

public final class DefaultWorkform 
{
	private ArrayList fields = new ArrayList(); //type: DefaultWorkformField
	
	//---------------------------------------------------------------------------
	public DefaultWorkformField getField(String name)
	{
	DefaultWorkformField field;
		//Find the DefaultWorkformField for the specified name
		
		for (int i = 0; i < fields.size(); i++)
		{
		 	field = (DefaultWorkformField)fields.get(i);
		 	// Exact, case-sensitive match returning the first hit, unlike Workform's lookups,
		 	// which ignore case; no match falls through to null.
		 	if (field.getName().equals(name))
		 		return field;
		}
		
		return null;
	}

	//---------------------------------------------------------------------------
	public DefaultWorkformField[] getFields()
	{
		//Returns all of the DefaultWorkformFields
		DefaultWorkformField[] fieldArray = new DefaultWorkformField[fields.size()];
		// Sized to the list so toArray fills and returns this array; changing the array leaves the
		// list untouched.
		return (DefaultWorkformField[])fields.toArray(fieldArray);
	}


	//---------------------------------------------------------------------------
	DefaultWorkform()
	{
	}
	

	//---------------------------------------------------------------------------
	void add(DefaultWorkformField field)
	{
		fields.add(field);
	}
	
}
