package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

/*
 * Return a list of strings.
 * 
 * The strings are separated by the delimiter passed as an argument to
 * getData() or setData(). The default delimiter is tab. The list returned is
 * not sorted, and duplicates are allowed.
 * 
 */
public class MultiLineStringList_30 extends SelectStrings
{
	// constructor
	public MultiLineStringList_30()
	{
		// Thirty is passed unchanged to SelectStrings.
		super(30);
		// Tab is used when no delimiter is given; duplicates stay and entries keep their given
		// order.
		setDefaultDelimiter("\t");
		allowDuplicates(true);
		sortList(false);
	}
}
