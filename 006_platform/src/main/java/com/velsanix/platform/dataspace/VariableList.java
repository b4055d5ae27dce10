/*
 * An ordered list of Variable name and value pairs, searched linearly by name. add updates the
 * first match or appends, while put always appends, so a later duplicate from put stays hidden
 * behind the earlier one in find and getValue.
 */
package com.velsanix.platform.dataspace;

import java.util.ArrayList;

public class VariableList extends ArrayList
{
	/**
	 * The new list holds the same Variable objects as vl, not copies.
	 */
	public VariableList (VariableList vl) 
	{
		super();
		if(vl != null && vl.size() > 0) 
		{
			for(int i = 0;i < vl.size();i++) 
				add((Variable)vl.get(i));
		}
	}

	public void add (String name, String value) 
	{
		Variable var = find(name);
		if (var == null)
			add (new Variable(name, value));
		else
			var.set(value);
	}
	
	public void put (String name, String value) 
	{
		add (new Variable(name, value));
	}

	public Variable find (String name) 
	{
		Variable var;
		for (int i = 0;i < size();i++) 
		{
			var = (Variable)get(i);
			if(name.equals(var.name)) 
				return var;
		}
		return null;
	}

	/**
	 * Null means either that there is no such name or that a null value is stored.
	 */
	public String getValue (String name) 
	{
		Variable var = find(name);
		if(var != null)
			return var.value;
		else
			return null;
	}

	public String toString()
	{
		int i;
		StringBuffer rs = new StringBuffer();
		for (i = 0;i < size();i++) 
			rs.append(((Variable)get(i)).toString());
		return rs.toString();
	}
}
