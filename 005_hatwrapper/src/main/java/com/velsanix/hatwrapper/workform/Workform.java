/*
 * Represents one workform and edits it through request-reply round trips on the stack it was built
 * with. Key, name and description come from a data list at construction and are refreshed from
 * update replies. The field lists stay null until a getter or finder first needs them, and then
 * retrieveWorkformFields loads both in one request. Every field add, edit or remove sends an "Ff"
 * request with an "ft" operation code and rebuilds both lists from the reply, so field objects
 * obtained earlier no longer belong to the lists.
 */
package com.velsanix.hatwrapper.workform;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;

import java.util.ArrayList;
import java.util.Iterator;

public final class Workform
{
	/**
	 * Used by every request this workform sends; set only by the constructor.
	 */
	private StackSpace stack;
	private int key;
	private String name;
	private String description;
	/**
	 * Null until the first rebuild, which assigns this list and customFields in one pass.
	 */
	private ArrayList defaultFields = null; //type: DefaultWorkformField
	private ArrayList customFields = null;	//type: WorkformField

	/**
	 * Operation codes sent as the "ft" node of an "Ff" request.
	 */
	private static int ADD_FIELD = 0;
	private static int EDIT_FIELD = 1;
	private static int REMOVE_FIELD = 2;

	//---------------------------------------------------------------------------
	public int getKey()
	{
		//Returns the unique id of this workform
		return key;
	}
	
	//---------------------------------------------------------------------------
	public String getName()
	{
		//Returns the name of this workform
		return name;
	}
	
	//---------------------------------------------------------------------------
	public void setName(String name)
	{
		//Changes the name of this workform
		this.name = name;
	}
	
	//---------------------------------------------------------------------------
	public String getDescription()
	{
		//Returns the description of this workform
		return description;
	}
	
	//---------------------------------------------------------------------------
	public void setDescription(String description)
	{
		//Changes the description of this workform
		this.description = description;
	}

	//---------------------------------------------------------------------------
	public DefaultWorkformField[] getDefaultFields() throws HatWrapperException
	{
		//Returns the default fields defined for this workform
		if (defaultFields == null)
			retrieveWorkformFields();
			
		// Sized to the list so toArray fills and returns this array rather than allocating
		// another.
		DefaultWorkformField[] defArray = new DefaultWorkformField[defaultFields.size()];
		return (DefaultWorkformField[])defaultFields.toArray(defArray);
	}

	//---------------------------------------------------------------------------
	public WorkformField[] getCustomFields() throws HatWrapperException
	{
		//Returns the custom fields defined for this workform
		if (customFields == null)
			retrieveWorkformFields();
			
		WorkformField[] customArray = new WorkformField[customFields.size()];
		return (WorkformField[])customFields.toArray(customArray);
	}

	//---------------------------------------------------------------------------
	public WorkformField findField(String fieldName) throws HatWrapperException
	{
		//Find the WorkformField for the specified name
		WorkformField field = findDefaultField(fieldName);
		// Default fields are searched first, so a custom field with the same name as a default one
		// is never returned here.
		if (field == null)
			field = findCustomField(fieldName);
		 		
		return field;
	}

	//---------------------------------------------------------------------------
	public WorkformField findCustomField(String fieldName) throws HatWrapperException
	{
		//Find the custom WorkformField for the specified name
		if (customFields == null)
			retrieveWorkformFields();
			
		WorkformField field;
		for (int i = 0; i < customFields.size(); i++)
		{
		 	field = (WorkformField)customFields.get(i);
			// Name match ignores case, so "notes" finds "Notes"; the first match in list order
			// wins.
			if (field.getName().equalsIgnoreCase(fieldName))
				return field;
		}
		
		return null;
	}

	//---------------------------------------------------------------------------
	public DefaultWorkformField findDefaultField(String fieldName) throws HatWrapperException
	{
		//Find the default WorkformField for the specified name
		if (defaultFields == null)
			retrieveWorkformFields();
			
		DefaultWorkformField field;
		for (int i = 0; i < defaultFields.size(); i++)
		{
		 	field = (DefaultWorkformField)defaultFields.get(i);
			if (field.getName().equalsIgnoreCase(fieldName))
				return field;
		}
		
		return null;
	}

	//---------------------------------------------------------------------------
	public void updateWorkform() throws HatWrapperException
	{
		// Sends key, name and description; the reply's data list then overwrites all three
		// locally, so the object shows what the reply holds.
		Request request = new Request(stack, "Ff");
		request.addNode("wk", getKey());
		request.addNode("wN", getName());
		request.addNode("wd", getDescription());

		DataSpace ds = request.sendAndReceive();
		updateWorkformInfo(ds.getDataList());
	}

	//---------------------------------------------------------------------------
	public WorkformField addField(String fieldName) throws HatWrapperException
	{
		Request request = new Request(stack, "Ff");
		request.addNode("wk", getKey());
		// A fresh field carries sequence 0, not required, not visible and an empty default value,
		// and those are the values sent.
		WorkformField field = new WorkformField(fieldName);
		request.addNode("ft", ADD_FIELD);
		request.addNode("fn", field.getName());
		request.addNode("fr", field.isRequired());
		request.addNode("fs", field.isVisible());
		request.addNode("fv", field.getDefaultValue());

		DataSpace ds = request.sendAndReceive();
		// The object built above only supplies request values; the result is looked up again in
		// the rebuilt custom list, giving null if the reply does not list that name.
		updateWorkformFields(ds);
		return findCustomField(fieldName);
	}

	//---------------------------------------------------------------------------
	public WorkformField addField(String fieldName, int sequence) throws HatWrapperException
	{
		Request request = new Request(stack, "Ff");
		request.addNode("wk", getKey());
		WorkformField field = new WorkformField(fieldName);
		request.addNode("ft", ADD_FIELD);
		request.addNode("fn", field.getName());
		// Same as the one-argument overload except that the caller's sequence goes out as "fx".
		request.addNode("fx", sequence);
		request.addNode("fr", field.isRequired());
		request.addNode("fs", field.isVisible());
		request.addNode("fv", field.getDefaultValue());

		DataSpace ds = request.sendAndReceive();
		updateWorkformFields(ds);
		return findCustomField(fieldName);
	}

	//---------------------------------------------------------------------------
	public WorkformField updateField(WorkformField field) throws HatWrapperException
	{
		WorkformField newField = field;
		
		// Only setRequired, setVisible and setDefaultValue raise the modified flag, so a field
		// changed only by setSequence comes back unchanged with no request sent.
		if (field.isModified())
		{
			Request request = new Request(stack, "Ff");

			request.addNode("wk", getKey());
			request.addNode("ft", EDIT_FIELD);
			request.addNode("fn", field.getName());
			request.addNode("fx", field.getSequence());
			request.addNode("fr", field.isRequired());
			request.addNode("fs", field.isVisible());
			request.addNode("fv", field.getDefaultValue());

			DataSpace ds = request.sendAndReceive();
			updateWorkformFields(ds);
			
			//The field lists were rebuilt, so find the new instance of the field.
			newField = findField(field.getName());
		}
		
		// Either the caller's own object, or the matching object from the rebuilt lists, which is
		// null if the reply no longer contains that name.
		return newField;
	}

	//---------------------------------------------------------------------------
	public void removeField(WorkformField field) throws HatWrapperException
	{
		Request request = new Request(stack, "Ff");

		request.addNode("wk", getKey());
		request.addNode("ft", REMOVE_FIELD);
		// Only the name identifies the field; the local lists are not edited directly but replaced
		// from the reply.
		request.addNode("fn", field.getName());

		DataSpace ds = request.sendAndReceive();
		updateWorkformFields(ds);
	}

	//---------------------------------------------------------------------------
	public String toString()
	{
		return name;
	}

	//---------------------------------------------------------------------------
	Workform(StackSpace stack, DataList dl)
	{
		this.stack = stack;
		updateWorkformInfo(dl);
	}
	
	//---------------------------------------------------------------------------
	private void updateWorkformInfo(DataList dl)
	{
		key = dl.finddata("wk").getInteger();
		name = dl.finddata("wn").getData();
		description = dl.finddata("wd").getData();
	}

	//---------------------------------------------------------------------------
	private void updateWorkformFields(DataSpace ds) throws HatWrapperException
	{
	// Looks up the default workform so each default field row can copy its always-required and
	// always-visible flags from the matching template field.
	DefaultWorkform defaultWF = CEModule.getWorkformList(stack).getDefaultWorkform();
	DefaultWorkformField fld, dfld;
	WorkformField customFld;
	DataList dl;
	ListData ld;
	Iterator iter;
	
		//Rebuilds the default and custom field lists from the response
		defaultFields = new ArrayList();
		
		// A reply without an "LF" list leaves this list empty rather than null, so it is not
		// fetched again.
		ld = ds.findlist("LF");
		if (ld != null)
		{
			iter = ld.iterator();
			while (iter.hasNext())
			{
				dl = (DataList)iter.next();
				dfld = defaultWF.getField(dl.finddata("fn").getData());
				// Rows whose name has no template in the default workform are dropped.
				if (dfld != null)
				{
					fld = new DefaultWorkformField(dl, dfld);
					defaultFields.add(fld);
				}
			}
		}
		
		customFields = new ArrayList();
		
		ld = ds.findlist("LC");
		if (ld != null)
		{
			iter = ld.iterator();
			while (iter.hasNext())
			{
				dl = (DataList)iter.next();
				// Custom rows are taken as they come, with no template check.
				customFld = new WorkformField(dl);
				customFields.add(customFld);
			}
		}
	}
	
	//---------------------------------------------------------------------------
	private void retrieveWorkformFields() throws HatWrapperException
	{
		// The "Df" reply carries both the workform info and its field lists, so one round trip
		// refreshes everything.
		Request request = new Request(stack, "Df");

		request.addNode("wk", key);

		DataSpace ds = request.sendAndReceive();
		updateWorkformInfo(ds.getDataList());
		updateWorkformFields(ds);
	}
}
