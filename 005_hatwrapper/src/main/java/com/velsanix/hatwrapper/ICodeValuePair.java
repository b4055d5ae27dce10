/*
 * Contract for items that pair a code string with a value string.
 */
package com.velsanix.hatwrapper;

public interface ICodeValuePair
{
	public String getCode();
	public String getValue();
}
