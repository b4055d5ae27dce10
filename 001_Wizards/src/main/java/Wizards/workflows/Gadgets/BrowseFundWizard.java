package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseFundScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

/**
 *  <P> Multiple Browse on Fund.
 *
 *  <P> By default the fiscal cycle and library fields are not editable;
 *  use the two-argument constructor to make them editable.
 *  </P>
 */
public class BrowseFundWizard extends BrowseWizard {
	/**
	 * Both stay false unless the two-argument constructor is used. The subclass passes its flags
	 * through it.
	 */
	protected boolean editableFiscalCycle = false;
	protected boolean editableLibrary = false;

  	public BrowseFundWizard () {
		super();
	}

    /**
     * Construct browse wizard to browse all funds, with options to edit
     * its fiscal cycle and library.
     *
     * @param editableFiscalCycle  there is a field on the screen to allow
     *                             users to select fiscal cycle
     * @param editableLibrary      there is a field on the screen to allow
     *                             users to select library
     */
    public BrowseFundWizard (final boolean editableFiscalCycle,
    		final boolean editableLibrary) {
    	super();
    	this.editableFiscalCycle = editableFiscalCycle;
    	this.editableLibrary = editableLibrary;
    }

	protected GadgetStateObject gadgetStart() {
		return new BrowseFundState();
	}

	protected class BrowseFundState extends BrowseStartState {
		public BrowseFundState() {
			super();
		}

		protected void drawBrowseScreen() {
			setScreenTitle("$<browse_fund:c>");
			BrowseFundWizard.this.screen = new BrowseFundScreen (BrowseFundWizard.this.editableFiscalCycle,
					BrowseFundWizard.this.editableLibrary);
			drawScreen (BrowseFundWizard.this.screen, true);
		}

		protected int sendBrowseCommand() {
			// An empty AH is cleared instead of being sent as an empty value.
			if (Clib.strLength(getSimpleData("AH")) == 0) {
				clearSimpleData("AH");
			}

			// An empty QT is filled from FE before every browse, so the simple data QT is
			// non-empty afterwards.
			if (Clib.strLength(getSimpleData("QT")) == 0) {
				setSimpleData("QT", getSimpleData("FE"));
			}

			return sendCommand ("YH");
		}

		protected int getInitialList() {
            return sendBrowseCommand();
		}

        /**
         * Gadget data is a comma-separated list of fund codes. Each code becomes a new lt row with
         * AC set.
         */
        protected void initializeGadgetData() {
            if (isGadgetDataPresent()) {
                String data = getGadgetData();
                for (ScanToken tokens = new ScanToken (data, ","); tokens.more();) {
                    setEntryData (createListEntry ("lt", LAST),
                            "AC", tokens.getString());
                }
            }
        }

        /**
         * The name comes from AM; the ID and other data both come from AC.
         */
        protected String getNameData(DataList item) {
			return getEntryData(item, "AM");
		}

		protected String getIdData(DataList item) {
			return getEntryData(item, "AC");
		}

		protected String getOtherData(DataList item) {
			return getEntryData(item, "AC");
		}

		protected String[] getEntrycodes() {
			return BrowseFundScreen.entrycodes;
		}

		protected String getResultListcode() {
			return "LH";
		}
	}
}
