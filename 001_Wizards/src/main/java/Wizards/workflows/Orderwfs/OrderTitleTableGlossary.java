/*
 * Shows a glossary for one order entry. It keeps only the orderInfo codes, copies in the entry,
 * and titles the screen with QA and SA. It then takes one of two paths. If IB is present together
 * with IQ or NQ, it draws a bibliographic description through BibliographicDescriptionHelper.
 * Otherwise it sends command "fk" and lists copy title info from list LC. A null entry, or either
 * path failing, closes the glossary.
 */
package Wizards.workflows.Orderwfs;

import Screens.shared.BibliographicDescriptionScreenBlock;

import Wizards.shared.BibliographicDescriptionHelper;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicGlossaryScreen;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * A glossary that displays information about a given order record.
 */
public class OrderTitleTableGlossary extends TableGlossaryObject
{
	/**
	 * Simple data kept by deleteSimpleDataExcept before the new entry is copied in.
	 */
	protected static final String[] orderInfo = {"QT", "QA", "AH"};

	protected void startGlossary(DataList entry)
	{
		// Cleared only when a screen is actually drawn, so every failure path falls through to
		// close().
		boolean bClose= true;

		if(entry != null)
		{
			// Clears data left over from an earlier entry, so the missing-data checks below see
			// only this entry.
			deleteSimpleDataExcept(orderInfo);
			copyFromEntry(entry,"_ALL");

			// For example, IB and NQ present with IQ missing gives true; IB missing gives false
			// whatever IQ and NQ hold.
			boolean bGetTitle = !missingRequiredSimpleData("IB") &&
								(!missingRequiredSimpleData("IQ") || !missingRequiredSimpleData("NQ"));

			StringBuffer sTitle = new StringBuffer("$<title_info_cs>");
			sTitle.append("  ");

			// With QA "123" and SA "2" the title ends "  123/2"; without SA, no slash is added.
			if(!missingRequiredSimpleData("QA"))
				sTitle.append(getSimpleData("QA"));
			if(!missingRequiredSimpleData("SA"))
			{
				sTitle.append("/");
			  	sTitle.append(getSimpleData("SA"));
			}

			setTitle(sTitle.toString());

			if(bGetTitle)
			{
				ItemIdentifier id = new ItemIdentifier(getSimpleData("NQ"),getSimpleData("IQ"));
				BibliographicDescriptionHelper helper = new BibliographicDescriptionHelper(id,true);
				helper.setStack(stack);
				// On false the else branch is not tried, so the glossary closes instead.
				if(helper.sendDisplay1Item())
				{
			      bClose = false;
			      drawScreen(new OrderBibliographicDescriptionGlossaryScreen());
				}
			}

			else
			{
				setSimpleData("df","N");
				setSimpleData("de","Y");
				setSimpleData("dh","N");
				setSimpleData("dg","N");
				setSimpleData("di","N");
				setSimpleData("dj","N");

				// A nonzero return leaves bClose true and draws nothing.
				int nRet = sendCommand("fk");

				if(nRet == 0)
				{
				    bClose = false;
					drawScreen(new OrderTitleInfoGlossaryScreen());
				}
			}
		}

		if(bClose)
		  close();
	}


	class OrderTitleInfoGlossaryScreen extends BasicGlossaryScreen
	{
		public OrderTitleInfoGlossaryScreen()
		{
		}

		/**
		 * Adds one labeled row per LC entry, using NP as the label and NE as the text, plus an
		 * extra row when MA is present. An empty LC shows only a message.
		 */
		protected void drawScreen()
		{
			GroupBoxUnit gbAll = null;
			StringBuffer textbuff = new StringBuffer("");

			if (!isListEmpty("LC"))
			{
				gbAll = createGroupBox(null, GROUPBOX_STYLE_FLAT);
				setExpandableGroupBox(gbAll);
				addGroupBox(gbAll);

				GroupBoxUnit gbCopyList = createGroupBoxInGroupBox(gbAll, null, GROUPBOX_STYLE_NONE);
				addGroupBox(gbCopyList);

				for (int k=0; k<getListSize("LC"); k++)
				{
					DataList entry = getListEntry("LC", k);

					// The buffer is reused, so it is reset for each entry.
					textbuff.setLength(0);
					textbuff.append(getEntryData(entry, "NP"));
					textbuff.append(": ");

					addLabeledComponentToGroupBox(gbCopyList,
						textbuff.toString(),
						TOP_LEFT,
						entry, "NE",
						new ReadVarlenFieldUnit(55, 10000));

					newlineToGroupBox(gbCopyList);

					if (!missingRequiredEntryData(entry, "MA"))
					{
						ReadVarlenFieldUnit infoField =
							createReadVarlenFieldInGroupBox(gbCopyList, 55, 10000);

						infoField.setGridPosition(2, -1);
						setEntryCodeReadVarlenField(infoField, entry, "MA");
						addReadVarlenField(infoField);
						newlineToGroupBox(gbCopyList);
					}
				}
			}
			else
			{
               addLabelField(createLabelField("$<no_copy_title_info>"));
			}
		}
	}

	class OrderBibliographicDescriptionGlossaryScreen extends BasicGlossaryScreen
	{
		public OrderBibliographicDescriptionGlossaryScreen()
		{
		}

		protected void drawScreen()
		{
			addScreenBlock(createScreenBlock(new BibliographicDescriptionScreenBlock()));
   		}
	}


	
}
