/*
 * Browses orders into a result list and lets the user pick them into table lt, which becomes the
 * gadget's return string. initializeGadgetData rebuilds lt from the incoming data,
 * addToSelectedTable and removeFromSelectedTable move rows in and out, and setGadgetData writes lt
 * back and closes. highlightedFromIndex and removeTableHighlight keep a highlight in only one of
 * list LL and table lt at a time.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.FiscalCyclePurchaseOrderScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

public class FiscalCyclePurchaseOrderWizard extends BrowseOrderWizard
{
	/**
	 * Last recorded selection in LL and in lt; -1 means none.
	 */
	public int highlightedFromIndex = -1;
	public int highlightedToIndex = -1;

	public FiscalCyclePurchaseOrderWizard()
	{
		super(true,true);
	}


	protected GadgetStateObject gadgetStart()
	{
		return new FiscalCyclePurchaseOrderState();
	}

	protected class FiscalCyclePurchaseOrderState extends BrowseOrderState
	{
		public FiscalCyclePurchaseOrderState()
		{
			super();    
		}

		protected int getInitialList()
		{
			createList(getResultListcode());
			return 0;
		}

		public void drawBrowseScreen()
		{
			setSimpleData("w0","ORDERNUM");
			setScreenTitle("$<P427:c>");
			screen = new FiscalCyclePurchaseOrderScreen(editableFiscalCycle, editableLibrary);
			drawScreen(screen, true);
		}

		protected void initializeGadgetData()
		{
			if(isGadgetDataPresent())
			{
				String data=getGadgetData();
				// Entries are split on commas, and each entry is split again with ScanToken's
				// default separator into QT, AH and QA, in that order.
				ScanToken entryToken = new ScanToken(data, ",");
				while(entryToken.more())
				{
					DataList newRow = createListEntry("lt", LAST);
					ScanToken fieldToken = new ScanToken(entryToken.getString());
					setEntryData(newRow,"QT", fieldToken.getString());
					setEntryData(newRow,"AH", fieldToken.getString());
					setEntryData(newRow,"QA",fieldToken.getString());
				}
			}
		}    

		protected void addToSelectedTable() 
		{
			DataList selectedData = getSelected(getResultListcode());
			// A row already in lt is not added a second time.
			if(!findEntryFromSelected(selectedData))
			{
				addEntryToSelected(selectedData);
				VelsanixTable velsanixTable = currentScreen.getTable("lt");
				if(velsanixTable != null)
				{
					refreshTable(velsanixTable,"lt");
				}
			}
		}

		protected void removeFromSelectedTable()
		{
			DataList selectedData = getSelected("lt");
			if(findEntryFromSelected(selectedData))
			{
				int selectedRow=getSelectedIndex("lt");
				removeEntryFromSelected(selectedData);
				int listSize = getListSize("lt");

				VelsanixTable velsanixTable = currentScreen.getTable("lt");
				if(velsanixTable != null)
				{
					refreshTable(velsanixTable,"lt");
					// After a removal, the highlight moves to the previous row, or stays on row 0
					// when the first row went and rows remain; removing row 3 highlights row 2,
					// and emptying the table sets -1.
					if (selectedRow == 0 && listSize > 0)
					{
						setSelectedIndex("lt",selectedRow);
					}
					else
					{
						setSelectedIndex("lt",(selectedRow - 1));
					}
				}

				highlightedFromIndex = getSelectedIndex("LL");
				if (highlightedFromIndex != -1)
				{
					setSelectedIndex("LL", -1);
				}
			}
		}

		protected void addEntryToSelected( DataList selectedData )
		{
			String[] itemSummary={
					"QA"
			};
			DataList row = createListEntry("lt", LAST);
			copyFromEntry(selectedData,itemSummary);
			copyToEntry(row,itemSummary);
			setEntryData(row,"AH",getEntryData(selectedData,"AH"));
			setEntryData(row,"QT",getEntryData(selectedData,"QT"));
			clearSimpleData(itemSummary);
		} 
		protected void removeTableHighlight()
		{
			int fromListNumber = getSelectedIndex("LL");
			int toListNumber = getSelectedIndex("lt");
			// A changed LL selection means the click was in LL, so the highlight in lt is dropped;
			// otherwise the click is taken to be in lt and the highlight in LL is dropped.
			if (highlightedFromIndex != fromListNumber)
			{
				highlightedFromIndex = fromListNumber;
				setSelectedIndex("lt",-1);
			}
			else
			{
				highlightedToIndex = toListNumber;
				setSelectedIndex("LL",-1);
			}
		}


		protected void setGadgetData()
		{
			StringBuffer returnValue=new StringBuffer();
			int listsize = getListSize("lt");
			DataList row;
			for(int i=0; i<listsize; i++)
			{
				row=getListEntry("lt",i);

				// Rows are joined by commas, each written as QT|AH|id; for example, two rows give
				// a|b|1,c|d|2.
				if(i>0)
					returnValue.append(",");
				returnValue.append(getEntryData(row,"QT"));
				returnValue.append("|");
				returnValue.append(getEntryData(row,"AH"));
				returnValue.append("|");
				returnValue.append(getIdData(row));
			}
			setGadgetReturnData(returnValue.toString());
			close();
		}

		protected void gadgetHandleUserAction(ActionObject action)
		{
			switch (getActionType(action))
			{
			case ActionObject.ACTION_TABLE_ROW:
			{
				removeTableHighlight();
				setDefaultButton(10003);        
				break;
			}
			default:
			}
			// Table-row clicks fix the highlight and set default button 10003 first; every action
			// then reaches the inherited handler.
			super.gadgetHandleUserAction(action);
		}

		}
}
