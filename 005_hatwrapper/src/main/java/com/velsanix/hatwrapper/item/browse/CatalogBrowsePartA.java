/*
 * Starting request of a catalog browse: it defaults to transaction type YA, sends the inherited
 * parameters plus DA=START, and prints as a translated browse label, the title control number
 * qualifier and the search key.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;

public final class CatalogBrowsePartA
	extends CatalogBrowse
{
	public CatalogBrowsePartA()
	{
		this(null, "YA");
	}

	public CatalogBrowsePartA(StackSpace stack, String transactionType)
	{
		super(stack, transactionType);
	}

	protected void addToRequest(Request request)
	{
		super.addToRequest(request);

		// DA is added after the inherited nodes. The continuation request uses the same tag for
		// FORWARD or BACKWARD.
		request.addNode("DA", "START");
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(Translation.translate("$<browse>"));
		buf.append(" ");
		buf.append(SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER.toString());
		buf.append(" ");
		buf.append(getSearchKeyData());

		return buf.toString();
	}
}
