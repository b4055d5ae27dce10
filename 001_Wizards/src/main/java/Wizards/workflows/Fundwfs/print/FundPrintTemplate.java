/*
 * Lays out a fund's print document from the screen's simple data fields, for the wizard action
 * given to the constructor. prepareDocument reads that action to choose sections: a title line
 * built from three fields, a describing section left out for action 8, a general section,
 * financial, copy and performance sections added only for action 4, and a notes table when list LC
 * has entries. Each labelled row is added only when its field is not reported missing. Two
 * amount-plus-percent rows are first composed into scratch fields wy and wz and then printed from
 * those.
 */
package Wizards.workflows.Fundwfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.translation.Translation;

/**
*
* This class creates the print document for funds.
*/
public class FundPrintTemplate extends VelsanixScreenPrintTemplate
{
	/**
	 * Wizard action that decides which sections are printed
	 */
	private int action = 0;

	private static final String[] headers = {" ", " "};
	/**
	 * Field codes for the two columns of the LC notes table, paired in order with columnsWidth: NP
	 * gets 1.5 inches and NE gets 5.0.
	 */
	private static final String[] datacodes = {"NP", "NE"};
	private static final PFInchUnit[] columnsWidth = {new PFInchUnit(1.5), new PFInchUnit(5.0)};

	/**
	 * Action 8 drops the describing section and action 4 adds the financial, copy and performance
	 * sections; any other value prints only the title, describing, general and notes parts.
	 */
	public FundPrintTemplate( int action )
	{
		super();
		this.action = action;
	}

	/**
	 * Builds the output document
	 *
	 * @param document
	 */
	public void prepareDocument (VelsanixScreenPrintDocument document)
	{
		// A value is followed by three spaces only when present, so with AC missing the fund label
		// and one space run straight into the fiscal cycle label; QT, being last, gets no trailing
		// spaces.
		StringBuffer title = new StringBuffer (Translation.translate("$<fundID_cs:3>"));
		title.append(" ");
		if( !missingRequiredSimpleData("AC"))
		{
			title.append(getSimpleData("AC"));
			title.append("   ");
		}
		title.append(Translation.translate("$<fiscyc_cs:3>"));
		if( !missingRequiredSimpleData("AH"))
		{
			title.append(getSimpleData("AH"));
			title.append("   ");
		}
		title.append(Translation.translate("$<library_cs:3>"));
		if( !missingRequiredSimpleData("QT"))
		{
			title.append(getSimpleData("QT"));
		}

		document.addGroupTitle(title.toString());
		document.addEmptyLine();

		// Describing information, skipped for action 8
		if (action != 8)
		{
			document.addGroupTitle("$<P454:c>");
			if( !missingRequiredSimpleData("AM" ))
			{
				document.addLabelledData("$<name:3u>", "AM");
			}
			if( !missingRequiredSimpleData("Al" ))
			{
				document.addLabelledData("$<A42:3u>", "Al" );
			}
			if( !missingRequiredSimpleData("Ad" ))
			{
				document.addLabelledData("$<P18:3u>", "Ad");
			}
			if( !missingRequiredSimpleData("AJ" ))
			{
				document.addLabelledData("$<P570:3u>", "AJ");
			}
			if( !missingRequiredSimpleData("AI" ))
			{
				document.addLabelledData("$<P571:3u>", "AI");
			}
			if( !missingRequiredSimpleData("AK" ))
			{
				document.addLabelledData("$<P572:3u>", "AK");
			}
			if( !missingRequiredSimpleData("AL" ))
			{
				document.addLabelledData("$<P573:3u>", "AL");
			}
			document.addEmptyLine();
		}

		// The general section is printed for every action, directly after the title or the
		// describing section.
		document.addGroupTitle("$<P449:c>");
		if( !missingRequiredSimpleData( "AH" ))
		{
			document.addLabelledData("$<fiscyc:3u>", "AH");
		}
		if( !missingRequiredSimpleData( "AA" ))
		{
			document.addLabelledData("$<A26:3u>", "AA");
		}

		if( !missingRequiredSimpleData( "AU" ))
		{
			document.addLabelledData("$<encumbrance_percent_allowed:3>", "AU");
		}
		if( !missingRequiredSimpleData( "An" ))
		{
			document.addLabelledData("$<expenditure_percent_allowed:3>", "An");
		}
		// The verify string maps stored Y and N to translated yes and no labels for these four
		// flag fields.
		if( !missingRequiredSimpleData("Af") )
		{
			document.addLabelledData("$<P113:3u>", "Af","+$<yes:u>;Y|+$<no:u>;N");
		}
		if( !missingRequiredSimpleData("Ao") )
		{
			document.addLabelledData("$<block_over_expenditure:3u>", "Ao","+$<yes:u>;Y|+$<no:u>;N");
		}
		if( !missingRequiredSimpleData("Ag") )
		{
			document.addLabelledData("$<P814:3u>", "Ag","+$<yes:u>;Y|+$<no:u>;N");
		}
		if( !missingRequiredSimpleData("Ah") )
		{
			document.addLabelledData("$<P848:3u>", "Ah","+$<yes:u>;Y|+$<no:u>;N");
		}

		// Add Financial Stats for action 4
		if (action == 4)
		{
			// Financial Stats
			document.addEmptyLine();
			document.addGroupTitle("$<financial>");

			if( !missingRequiredSimpleData( "AA" ))
			{
				// AA is printed a second time here under another label, in addition to its row in
				// the general section.
				document.addLabelledData("$<A27:3u>", "AA");
			}
			if( !missingRequiredSimpleData("AB"))
			{
				document.addLabelledData("$<A52:3u>", "AB");
			}
			// Joins amount AP with percent AY; for example 1200.00 and 15 give "1200.00 (15%)",
			// and with AP absent only " (15%)" remains.
			StringBuffer amountString = new StringBuffer("");
			if( !missingRequiredSimpleData( "AP" ) )
			{
				amountString.append(getSimpleData("AP"));
			}
			if( !missingRequiredSimpleData( "AY" ) )
			{
				amountString.append(" (");
				amountString.append(getSimpleData("AY"));
				amountString.append("%)");
			}
			// addLabelledData takes a field code rather than text, so the combined string is
			// stored in scratch field wy first; wy is written even when it is empty.
			setSimpleData( "wy", amountString.toString() );
			if( !missingRequiredSimpleData( "wy" ) )	// Stored amount and percent
			{
				document.addLabelledData("$<A59:3u>", "wy");
			}
			if( !missingRequiredSimpleData("AR"))
			{
				document.addLabelledData("$<A83:3u>", "AR");
			}
			// Empties the buffer so the AQ and AZ text for wz does not start with the wy text.
			amountString.setLength(0);
			if( !missingRequiredSimpleData( "AQ" ) )
			{
				amountString.append(getSimpleData("AQ"));
			}
			if( !missingRequiredSimpleData( "AZ" ) )
			{
				amountString = amountString.append(" (");
				amountString.append(getSimpleData("AZ"));
				amountString.append("%)");
			}
			setSimpleData( "wz", amountString.toString() );
			if( !missingRequiredSimpleData( "wz" ))	// Stored amount and percent
			{
				document.addLabelledData("$<A30:3u>", "wz");
			}
			if( !missingRequiredSimpleData("AE"))
			{
				document.addLabelledData("$<paid:3u>", "AE");
			}

			// Add copy stats
			document.addEmptyLine();
			document.addGroupTitle("$<copies:3u>");
			if( !missingRequiredSimpleData( "AF" ) )
			{
				document.addLabelledData("$<D143:3u>", "AF");
			}
			if( !missingRequiredSimpleData( "AW" ))
			{
				document.addLabelledData("$<P209:3u>", "AW");
			}
			if( !missingRequiredSimpleData( "AG" ))
			{
				document.addLabelledData("$<copies_not_received:3u>", "AG");
			}
			if( !missingRequiredSimpleData( "AD" ))
			{
				document.addLabelledData("$<P211:3u>", "AD");
			}

			// Add book stats
			document.addEmptyLine();
			document.addGroupTitle("$<performance:u>");
			if( !missingRequiredSimpleData( "Aj" ))
			{
				document.addLabelledData("$<average_order_price:3u>", "Aj");
			}
			if( !missingRequiredSimpleData( "Ak" ))
			{
				document.addLabelledData("$<average_percent_discount:3>", "Ak");
			}
			if( !missingRequiredSimpleData( "AT" ))
			{
				document.addLabelledData("$<average_paid_price_label:3>", "AT");
			}
		}

		// Add Funds Notes
		if (getListSize( "LC" )> 0 )
		{
			document.addEmptyLine();
			document.addGroupTitle("$<extended_information:c>");
			// Prints each LC row as a two-column table built from datacodes and columnsWidth.
			document.addListCodeTable("LC", null, datacodes, columnsWidth, true);
		}
	}
}
