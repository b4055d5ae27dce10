package com.velsanix.platform.dataspace;

/**
 * A named string value of a VariableList. toString gives "name|value", the line form in which
 * ConfigLib saves the configuration variables to Configure/config.
 */
public class Variable
{
	String name;
	String value;

	public Variable (String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public void set (String value)
	{
		this.value = value;
	}

	public String toString()
	{
		return name + "|" + value;
	}
}
