/*
 * Shows the exchange state of one location, whose number and title are given at construction, and
 * can save that state's table to a text file. startState adds the close button and, only when the
 * helper property is "Y", adds the save helper and reads the output format. Choosing that helper
 * opens a save dialog bound to the screen's ExchangeStateModel. The dialog writes a date line,
 * then a header row, then one row per tree node below the root. Fields are separated by commas, or
 * by tabs when the format is "t".
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ExchangeStateScreen;

import Wizards.shared.SharedFileChooser;

import com.velsanix.hatwrapper.collectionexchange.ExchangeProgressNode;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.io.File;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * This is the main class for the Collection Exchange State Request.
 * It shows the exchange state of the selected location and can save
 * the table data to a file.
 *
 */
public class ExchangeStateState extends StateObject {

    private ExchangeStateScreen screen;
    private int locationSelected = 0;
    private String locationName = "";

    /**
     * The ExchangeStateWizard passes this value to SelectLocationState as its starting argument.
     */
    public static final int PROGRESS_STEP = 12;

   private static final int SAVEEXCHANGEDATA_HELPER = 1;
   /**
    * Stays true unless the helpers are shown and EXCHANGE_STATE_OUTPUT_FORMAT is "t", so the
    * format property is ignored while helpers are hidden.
    */
   public boolean isCommaDelimited = true;

    public static ExchangeStateState createExchangeStateState(int location, String name) {
    	return new ExchangeStateState(location, name);
    }
    
    public ExchangeStateState(int location, String name) {
        this.locationSelected = location;
        this.locationName = name;
    }
    
    protected void startState() {
    	addButtons();
    	// determine if we display the helpers
    	if ( Clib.strEqual(getProperty("PROP_DISPLAY_EXCHANGE_STATE_HELPER"),"Y")) {
    		// display the helpers
    		addHelpers();
        	if ( Clib.strEqual(getProperty("EXCHANGE_STATE_OUTPUT_FORMAT"),"t")) {
        		isCommaDelimited = false;
        	}
    	}
    	// The screen is kept here because the save helper later reads its model; startState must
    	// therefore run before any save.
    	screen = new ExchangeStateScreen();
    	screen.setLocation(this.locationSelected);
    	setScreenTitle(this.locationName);
    	drawScreen(screen,true);
    }

    protected void addButtons() {
    	addNextStep(10009, "$<nsbutton_close>");
        setDefaultButton(10009);    }

    protected void addHelpers() {
	   addActionHelper(SAVEEXCHANGEDATA_HELPER,"0perfdata", "$<my_exchg_state_wfs2_balloon>");
	   setHelperEditable(SAVEEXCHANGEDATA_HELPER,true);
    }
    
    /**
     * Action types other than action helper and next-step button return early. For both, the helper id is checked
     * afterwards, so a save can follow either type.
     */
    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case ActionObject.ACTION_ACTION_HELPER:
                break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
		        switch (getNextStepActionId(action)) {
		            case 10009:
		                close();
		                break;
		        }
		        break;
            default:
                return;
        }
        // handle saving the exchange table data here
        switch (getHelperActionId(action)) {
            case SAVEEXCHANGEDATA_HELPER:
                // The chooser receives the separator choice made in startState, so a change to the
                // format property takes effect only when the state is started again.
                ExchangeStateFileChooser chooser = new ExchangeStateFileChooser(this.screen.getExchangeStateModel(), isCommaDelimited);
                chooser.initialize();
                chooser.showSaveDialog(wizardPanel);
                break;
        }
    }
    
	private class ExchangeStateFileChooser extends SharedFileChooser {
		private ExchangeStateModel exchangeSM = null;
		private String sep;
		private String ext;
		private String description;
		private String wildExt;

		private ExchangeStateFileChooser(ExchangeStateModel exchangeModel, boolean isCommaDelimited) {
			super();
			this.exchangeSM = exchangeModel;
			initVariables(isCommaDelimited);
		}

		/**
		 * A comma gives a .csv extension, and a tab gives .txt; the filter and the suggested name
		 * use the same extension.
		 */
		private void initVariables(boolean isCommaDelimited){
			if(isCommaDelimited){
				this.sep = ",";
				this.ext = ".csv";
				this.description = "CSV";
				this.wildExt = "*.csv";
			} else {
				this.sep = "\t";
				this.ext = ".txt";
				this.description = "TXT";
				this.wildExt = "*.txt";
			}
		}

		public void initialize() {
			this.setDialogType(JFileChooser.SAVE_DIALOG);

			this.addChoosableFileFilter(new CEFileFilter());

			// Turning off the accept-all filter leaves the extension filter as the only choice,
			// and the suggested name is the wildcard pattern itself.
			this.setAcceptAllFileFilterUsed(false);
			this.setSelectedFile(new File(this.wildExt));
		}

		protected void saveData(PrintWriter out) {

			String date = Subroutine.getCurrentDateString();
			out.println(Translation.translate("$<date:u>")+ ": " +date);

			StringBuffer buff = new StringBuffer();

			// Every column name is followed by a separator, including the last. Two more headers
			// are inserted after the first column, so the 8-column view yields 10 header fields.
			for(int i = 0; i < exchangeSM.getColumnCount(); i++){
				buff.append(exchangeSM.getColumnName(i));
				buff.append(this.sep);
				if(i == 0){
					buff.append(Translation.translate("$<material_type>") + sep + Translation.translate("$<exchange_category>") + sep);
				}
			}

			out.println(buff.toString());

			nodeRecursion((short)0, (ExchangeProgressNode) exchangeSM.getRoot(), out);

		}

		private void nodeRecursion(short depth, ExchangeProgressNode node, PrintWriter out){

			String text;

			// The root at depth 0 is not printed, and only its descendants are. At depths 1 to 3
			// the quoted name is placed in the first, second or third column, and separators pad
			// the row to three columns. Example at depth 2: sep + "Name" + sep + sep.
			if(depth > 0){
				 text = "\"" + node.getName() + "\"";

				if(depth == 1){
					text += this.sep + this.sep + this.sep;
				} else if( depth == 2){
					text = this.sep + text + this.sep + this.sep;
				} else if (depth == 3){
					text = this.sep + this.sep + text + this.sep;
				}

				// Want minus pending minus already shipped, with negative results clamped to 0.
				// Example: 10 − 3 − 4 gives 3, while 5 − 4 − 3 gives −2, which is written as 0.
				int alreadyShipped = node.getWantCount() - node.getPendingCount() - node.getAlreadyShipped();
				if ( alreadyShipped < 0 ) {
					alreadyShipped = 0;
				}
				out.println(text + node.getWantCount() + this.sep + node.getPendingCount() + this.sep + alreadyShipped + this.sep + node.getToSendCount() + this.sep + node.getAlreadyShipped());
			}

			for(int i = 0; i < node.getNodeCount(); i++){
				nodeRecursion((short)(depth+1), node.getNode(i), out);
			}
		}

		class CEFileFilter extends FileFilter{

			public boolean accept(File f) {
				boolean results = true;

				// Directories are always accepted so the user can navigate. A file is accepted
				// only if its lower-cased name ends with the extension, so "DATA.CSV" matches
				// ".csv".
				if ( !f.isDirectory() && !f.getName().toLowerCase().endsWith(ext)) {
					results = false;
				}

				return results;
			}

			public String getDescription() {
				// Gives "CSV (*.csv)" or "TXT (*.txt)".
				StringBuffer s = new StringBuffer(description);
				s.append(" (");
				s.append(wildExt);
				s.append(")");
				return s.toString();
			}
		}
	}

}
