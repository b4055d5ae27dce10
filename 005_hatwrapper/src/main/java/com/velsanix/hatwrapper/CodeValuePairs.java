/*
 * Holds a fixed code and an untranslated value. getValue translates the value on every call, and
 * toString shows either that translation or the code, depending on the display-policy setting. The
 * static helpers scan an array and return the first entry that matches, or null.
 */
package com.velsanix.hatwrapper;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

public abstract class CodeValuePairs implements ICodeValuePair
{
	private final String code;
	private final String value;

	protected CodeValuePairs(String code, String value)
	{
		this.code  = code;
		this.value = value;
	}

	public String getCode()
	{
		return this.code;
	}

	public String getValue()
	{
		return Translation.translate(this.value);
	}

	@Override
	public String toString()
	{
		return ConfigLib.isDisplayPolicyDescription() ? getValue() : getCode();
	}

	protected static ICodeValuePair get(ICodeValuePair[] list, String pair)
	{
		// An empty array yields null.
		int len = list.length;

		for(int i = 0; i < len; ++i)
		{
			if (Utils.equals(pair, list[i].getCode()))
			{
				return list[i];
			}
		}

		return null;
	}

	protected static ICodeValuePair
	getByValue(ICodeValuePair[] list, String pair)
	{
		int len = list.length;

		for (int i = 0 ; i < len ; ++i)
		{
			// Compares the translated forms of both sides, and the first match in array order
			// wins.
			if (Utils.equals(Translation.translate(pair),
				Translation.translate(list[i].getValue())))
			{
				return list[i];
			}
		}

		return null;
	}
};
