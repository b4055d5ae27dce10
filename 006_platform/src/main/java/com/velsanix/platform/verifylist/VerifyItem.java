/*
 * Holds one entry of a verify list: the text shown, the value it stands for, and flags that mark
 * it as removed or as a separator. A separator has an empty display and value and can never be
 * marked removed. Both toString and translate return the display passed through
 * Translation.translate.
 */
package com.velsanix.platform.verifylist;

import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.translation.Translator;

public class VerifyItem implements Translator
{
	private String display;
	private String value;
	private boolean removed;
	private boolean separator;

	private void init(String display)
	{
		this.display = display;
		this.removed = false;
		this.separator = false;
	}

	public VerifyItem(String display, String value)
	{
		init(display);
		this.value = value;
	}

	/**
	 * With one argument the value also serves as the display text.
	 */
	public VerifyItem(String value)
	{
		init(value);
		this.value = value;
	}

	public VerifyItem(boolean separator)
	{
		display = "";
		value = "";
		removed = false;
		this.separator = separator;
	}

	/**
	 * The copy keeps display and value but starts with removed false, even when this item was
	 * removed.
	 */
	public Object clone()
	{
		VerifyItem newItem;

		if (separator)
			newItem = new VerifyItem(true);
		else
			newItem = new VerifyItem(display, value);

		return newItem;
	}

	public void remove()
	{
		if (!separator)
			removed = true;
	}

	public boolean isRemoved()
	{
		return removed;
	}

	public boolean isSeparator()
	{
		return separator;
	}

	public String getDisplay()
	{
		return display;
	}

	public String getValue()
	{
		return value;
	}

	public String toString()
	{
		return Translation.translate(display);
	}

	/**
	 * Implemented translate method of Translator to support XML translation
	 * @see com.velsanix.platform.translation.Translator#translate()
	 */
	public String translate()
	{
		return Translation.translate(getDisplay());
	}
}
