package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;

/**
 * Gadget to allows users to browse/search for fund by its name.
 * 
 */
public class SingleFundNameWizard extends SingleFundWizard
{
	/**
	 * Constructor.
	 * 
	 */
	public SingleFundNameWizard()
	{
	}
	

	/**
	 * Constructor.
	 * 
	 * @param editableFiscalCycle - true, if user can change the fiscal cycle.
	 * @param editableLibrary - true, if user can change the library selection.
	 */
	public SingleFundNameWizard(boolean editableFiscalCycle, boolean editableLibrary)
	{
		// Passes both flags to the fund screen through SingleFundWizard.
		super(editableFiscalCycle, editableLibrary);
	}

	@Override
	protected GadgetStateObject gadgetStart()
	{
		return new SingleFundNameState();
	}

	protected class SingleFundNameState extends SingleFundState
	{

		public SingleFundNameState()
		{
			super();
		}

		/**
		 * Returns the selected fund's AM value instead of the default return data, then closes.
		 * With nothing selected, it closes without setting return data.
		 */
		protected void setGadgetData()

		{
			DataList entry = getSelected(getResultListcode());
			if (entry != null)
			{
				setGadgetReturnData(getNameData(entry));
			}

			close();
		}

	}

}
