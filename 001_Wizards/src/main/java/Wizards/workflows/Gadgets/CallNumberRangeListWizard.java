/*
 * Turns stored gadget data into a list of call number ranges for editing on
 * CallNumberRangeListScreen. parseGadgetData splits the data on commas. For each piece it calls
 * parseRangePiece twice, once for the start and once for an optional end. It writes them as q0 and
 * q1 of a new last entry in list lq.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.CallNumberRangeListScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.DataRangesWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.ScanToken;

/**
* This class implements the ability to enter a list of call number ranges.
*/
public class CallNumberRangeListWizard extends DataRangesWizard
{
	protected GadgetStateObject gadgetStart()
	{
		return new CallNumberRangeListStart();
	}

	protected class CallNumberRangeListStart extends DataRangesStartState
	{
		protected CallNumberRangeListStart()
		{
			super();
		}

		protected void setGadgetScreenTitle()
		{
			setScreenTitle("$<callnumber_choice:c>");
		}

		protected void drawDataRangeScreen()
		{
			screen = new CallNumberRangeListScreen();
			drawScreen(screen, true);
		}

		protected void parseGadgetData()
		{
			int	i = 0;

			if (isGadgetDataPresent())
			{
				String		rangeData = getGadgetData();
				ScanToken	scantoken = new ScanToken(rangeData, ",");

				while (scantoken.more())
				{
					String			range = scantoken.getString();
					StringBuilder	startSB = new StringBuilder();
					StringBuilder	endSB = new StringBuilder();

					// The returned index points at the '-' after the start, or after its closing
					// parenthesis, and adding one skips that dash. For "A" the index becomes 2, so
					// q1 stays empty.
					i = parseRangePiece(0, range, startSB);

					i += 1;
					if (i < range.length())
					{
						i = parseRangePiece(i, range, endSB);
					}

					DataList entry = createListEntry("lq", LAST);

					setEntryData(entry, "q0", startSB.toString());
					setEntryData(entry, "q1", endSB.toString());
				}
			}
		}

		/**
		 * Reads from i up to a top-level '-' or to the end of the string. A leading '(' is dropped
		 * and its matching ')' ends the piece, so "(A-B)-C" gives "A-B". Inner parentheses and
		 * dashes are kept.
		 */
		protected int parseRangePiece(int i, String range,
			StringBuilder resultBuilder)
		{
			int		parentheseNum = 0;
			boolean	hasParenthese = false;
			char	c = range.charAt(i);

			if (c == '(')
			{
				parentheseNum = 1;
				hasParenthese = true;
				i += 1;
				if (i < range.length())
				{
					c = range.charAt(i);
				}
			}

			while (i < range.length() && ((c != ')' && c != '-') ||
				parentheseNum != 0))
			{
				c = range.charAt(i);

				if (c == '(')
				{
					++parentheseNum;
				}
				else if (c == ')')
				{
					--parentheseNum;
				}

				if ((c != ')' && c != '-') || (parentheseNum != 0) ||
					(!hasParenthese && c != '-' && parentheseNum == 0))
				{
					resultBuilder.append(c);
				}

				if (c != '-' || parentheseNum != 0)
				{
					i += 1;
				}
			}

			return i;
		}

	}

}
