package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.SingleFundScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SingleBrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Gadget to allows users to browse/search for fund by its name.
 * 
 */
public class SingleFundWizard extends SingleBrowseWizard
{

	/**
	 * If true, let users to change fiscal cycle.
	 */
	private boolean editableFiscalCycle = false;
	/**
	 * If is true, let user changes the library selection. 
	 */
	private boolean editableLibrary = false; 
	
	/**
	 * Constructor.
	 * 
	 */
	public SingleFundWizard()
	{
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param editableFiscalCycle - if true, let users to change the fiscal
	 *                cycle.
	 * @param editableLibrary - if true, let users to change the library selection. 
	 * 
	 */
	public SingleFundWizard(boolean editableFiscalCycle, boolean editableLibrary)
	{
		super();
		// Both flags default to false when the no-argument constructor is used.
		this.editableFiscalCycle = editableFiscalCycle;
		this.editableLibrary = editableLibrary;
	}

	/**
	 * Returns the <code> GadgetStateObject </code> used as the starting
	 * GadgetState.
	 * 
	 * @return SingleFundState the starting GadgetState.
	 */
	protected GadgetStateObject gadgetStart()
	{
		return new SingleFundState();
	}

	/**
	 * SingleBrowse state which determines the behavior for browse operation.
	 * 
	 */
	protected class SingleFundState extends SingleBrowseStartState
	{

		/**
		 * Constructor.
		 */
		public SingleFundState()
		{
			super(SingleFundWizard.this);
		}

		protected void drawBrowseScreen()
		{
			setScreenTitle("$<browse_fund:c>");
			screen = new SingleFundScreen(editableFiscalCycle, editableLibrary);
			drawScreen(screen, true);
		}

		/**
		 * Sends browse (command) requests to the server.
		 * 
		 * @return the error code.
		 */
		protected int sendBrowseCommand()
		{
			int status = 0;

			// Empty QT falls back to FE before YH is sent, so clearing QT elsewhere means "use
			// FE".
			if (Clib.strLength(getSimpleData("AH")) == 0)
				clearSimpleData("AH");

			if (Clib.strLength(getSimpleData("QT")) == 0)
				setSimpleData("QT", getSimpleData("FE"));
			status = sendCommand("YH");

			return status;

		}

		/**
		 * Forward browse request to the server.
		 * 
		 * @return the status of typical server gadget requests.
		 */
		protected int browseForward()
		{
			// Continues from the last row shown. Its Vk and key become the start point with DA
			// "FORWARD". The key is upper-cased for NAME and ID; other categories send Ad
			// unchanged. With an empty result list, the previous request values are resent.
			DataList entry = getListEntry(getResultListcode(),
					LAST);
			if (entry != null)
			{
				setSimpleData("Vk", getEntryData(entry, "Vk"));
				if (Clib.strEqual(getSimpleData("EB"), "NAME"))
				{
					setSimpleData("EA", Clib.toUpperCase(getNameData(entry)));
				}
				else if (Clib.strEqual(getSimpleData("EB"), "ID"))
				{
					setSimpleData("EA", Clib.toUpperCase(getIdData(entry)));
				}
				else
				{
					setSimpleData("EA", getOtherData(entry));
				}

				setSimpleData("DA", "FORWARD");
			}

			return sendBrowseCommand();

		}

		/**
		 * Backward browse request to the server.
		 * 
		 * @return the status of typical server gadget requests.
		 */
		protected int browseBackward()
		{
			// Mirrors browseForward, but starts from the first row shown and sets DA to
			// "BACKWARD".
			DataList entry = getListEntry(getResultListcode(),
					FIRST);
			if (entry != null)
			{
				setSimpleData("Vk", getEntryData(entry, "Vk"));
				if (Clib.strEqual(getSimpleData("EB"), "NAME"))
				{
					setSimpleData("EA", Clib.toUpperCase(getNameData(entry)));
				}
				else if (Clib.strEqual(getSimpleData("EB"), "ID"))
				{
					setSimpleData("EA", Clib.toUpperCase(getIdData(entry)));
				}
				else
				{
					setSimpleData("EA", getOtherData(entry));
				}

				setSimpleData("DA", "BACKWARD");
			}

			return sendBrowseCommand();
		}

		/**
		 * Sends the initial browse request to the server.
		 * 
		 * @return the status of typical server gadget requests.
		 */
		protected int getInitialList()
		{
			// After a failed first request, retries once from EA "0" by NAME. QT is cleared, so
			// sendBrowseCommand refills it from FE. The retry's status is returned.
			int status = sendBrowseCommand();
			if (status != 0)
			{
				setSimpleData("EA", "0");
				setSimpleData("EB", "NAME");

				clearSimpleData("QT");

				status = sendBrowseCommand();
			}

			return status;
		}

		protected String getNameData(DataList entry)
		{
			return getEntryData(entry, "AM");
		}

		protected String getIdData(DataList entry)
		{
			return getEntryData(entry, "AC");
		}

		protected String getOtherData(DataList entry)
		{
			return getEntryData(entry, "Ad");
		}

		protected String[] getEntrycodes()
		{
			return SingleFundScreen.entrycodes;
		}

		/**
		 * The browse methods read their start rows from this list.
		 */
		protected String getResultListcode()
		{
			return "LH";
		}

	}

}
