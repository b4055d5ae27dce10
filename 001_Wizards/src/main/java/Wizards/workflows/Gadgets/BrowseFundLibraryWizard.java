package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseFundLibraryScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

/**
 *  <P> Browse fund with editable library. Each selected fund is returned
 *  together with its library, as <TT>library|fund</TT>.
 *  </P>
 */
public class BrowseFundLibraryWizard extends BrowseFundWizard {
  	public BrowseFundLibraryWizard () {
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
    public BrowseFundLibraryWizard (final boolean editableFiscalCycle,
    		final boolean editableLibrary) {
        super (editableFiscalCycle, editableLibrary);
    }

	protected GadgetStateObject gadgetStart() {
		return new BrowseFundLibraryState();
	}

	protected class BrowseFundLibraryState extends BrowseFundState {
		public BrowseFundLibraryState () {
			super();
		}

		protected void drawBrowseScreen() {
			setScreenTitle("$<browse_fund:c>");
			BrowseFundLibraryWizard.this.screen = new BrowseFundLibraryScreen (BrowseFundLibraryWizard.this.editableFiscalCycle,
					BrowseFundLibraryWizard.this.editableLibrary);
			drawScreen (BrowseFundLibraryWizard.this.screen, true);
		}

        /**
         * Each comma-separated item is split by ScanToken into QT and then AC, the reverse of the
         * library|fund pairs setGadgetData writes.
         */
        protected void initializeGadgetData() {
            if (isGadgetDataPresent()) {
                DataList item;
                String data = getGadgetData();

                for (ScanToken tokens = new ScanToken (data, ","); tokens.more();) {
                    item = createListEntry ("lt", LAST);
                    ScanToken eTokens = new ScanToken (tokens.getString());
                    setEntryData (item, "QT", eTokens.getString());
                    setEntryData (item, "AC", eTokens.getString());
                }
            }
        }

        /**
         * Writes comma-joined "library|fund" pairs. A row without QT takes the screen QT, or FE
         * when that is empty. For example, FE "MAIN" and fund F1 give "MAIN|F1".
         */
        protected void setGadgetData() {
            String fundLib = "";
            DataList item;
            StringBuffer data = new StringBuffer ();

            if (Clib.strLength(getSimpleData("QT")) == 0) {
                fundLib = getSimpleData("FE");
            } else {
                fundLib = getSimpleData("QT");
            }

            for (int i = 0; i < getListSize ("lt"); i++) {
                item = getListEntry ("lt", i);
                if (i > 0) data.append(",");
                if (Clib.strLength(getEntryData(item, "QT")) == 0) {
                    data.append(fundLib);
                } else {
                    data.append(getEntryData(item, "QT"));
                }
                data.append("|");
                data.append(getIdData(item));
            }
            BrowseFundLibraryWizard.this.setGadgetReturnData (data.toString());
            // The return data must be set before close.
            close();
        }
	}
}
