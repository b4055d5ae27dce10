package com.velsanix.platform.graphics;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.verifylist.VerifyItem;

import javax.swing.DefaultListModel;

/**
	SortedListModel is a model implementation for the
	{@link javax.swing.JList JList} and
	{@link com.velsanix.platform.api.LabelFieldUnit LabelFieldUnit} components.
	It is the same as
	{@link javax.swing.DefaultListModel DefaultListModel} except that
	{@link com.velsanix.platform.verifylist.VerifyItem VerifyItem} and
	{@link java.lang.String String} elements are inserted in sorted order.
	<br>
	Ordering uses the {@link com.velsanix.platform.subroutine.Clib Clib} string
	comparison of the elements' toString values; other elements are appended.
*/

public class SortedListModel extends DefaultListModel
{
	/**
	* Attempts to insert a {@link com.velsanix.platform.verifylist.VerifyItem VerifyItem}
	* into the list using the {@link com.velsanix.platform.subroutine.Clib Clib} string
	* comparison.
	*
	* @param item Assumed to be a VerifyItem (preferably from the VerifyListPanel).
	* @return 	Successful insertion of item.
	*/
	private boolean addVerifyItem(VerifyItem item)
	{
		boolean success = false;

		// On an empty list this returns false, so addElement appends the item.
		if (getSize() > 0)
		{
			for (int i = 0; i < getSize(); i++)
			{
				VerifyItem compareItem = (VerifyItem) getElementAt(i);

				// Every existing element is cast to VerifyItem, so the list must hold only
				// VerifyItems here. The item goes before the first element that compares strictly
				// greater, so equal keys keep their insertion order.
				if (Clib.strCompare(item.toString(), compareItem.toString())
					< 0)
				{
					super.add(i, item);
					success = true;
					break;
				}
			}
		}

		return success;
	}

	/**
	* Attempts to insert a {@link java.lang.String String} Object
	* into the list using the {@link com.velsanix.platform.subroutine.Clib Clib} string
	* comparison.
	*
	* @param item Assumed to be a String.
	* @return 	Successful insertion of item.
	*/
	private boolean addStringItem(String item)
	{
		boolean success = false;

		if (getSize() > 0)
		{
			for (int i = 0; i < getSize(); i++)
			{
				// Existing elements of any type are compared by their toString value.
				if (Clib.strCompare(item, getElementAt(i).toString()) < 0)
				{
					super.add(i, item);
					success = true;
					break;
				}
			}
		}

		return success;
	}

	/**
	* If item can be compared and added to the list, then the item is
	* inserted.  If not, a super.addElement call is made.
	*
	* @param item The Object to be inserted into the list.
	*/
	public void addElement(Object item)
	{
		boolean success = false;

		// Insertion sort through list to find new place.

		if (item instanceof VerifyItem)
		{
			success = addVerifyItem((VerifyItem) item);
		} else if (item instanceof String)
		{
			success = addStringItem((String) item);
		}

		// When in doubt, just add it on.

		if (!success)
		{
			// Also reached when no element compares greater. Appending the largest item keeps the
			// list sorted.
			super.addElement(item);
		}

		return;
	}
}
