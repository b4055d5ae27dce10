/*
 * Lets the user browse orders and pick one, built on the SingleBrowseWizard flow. The constructor
 * flags decide what is passed to SingleOrderScreen and which session library property seeds the
 * search. gadgetStart returns SelectOrderState, which draws the screen, sends the Yc browse
 * command and tells the base which entry codes to read from each result. The initialized flag
 * lives on the wizard, so the seeding runs once per wizard instance across all browses.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.SingleOrderScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SingleBrowseWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class SelectOrderWizard extends SingleBrowseWizard{
    
    private boolean editableFiscalCycle;
    private boolean editableLibrary;
    private boolean maintAccess;
    /**
     * Set after the first browse so that later browses do not overwrite AH and QT from properties
     * again.
     */
    private boolean initialized;
    
    /**
     * Defaults pass false for both screen flags and choose the display library property.
     */
    public SelectOrderWizard() {
        super();
        editableFiscalCycle = false;
        editableLibrary = false;
        maintAccess = false;
        initialized = false;
    }
    
    
    public SelectOrderWizard(boolean editableFiscalCycle,boolean editableLibrary, boolean maintAccess) {
        super();
        this.editableFiscalCycle = editableFiscalCycle;
        this.editableLibrary = editableLibrary;
        this.maintAccess = maintAccess;
        initialized = false;
    }
    
    
    protected
  GadgetStateObject gadgetStart(){
        return new SelectOrderState();
    }
    
    protected
  class SelectOrderState extends SingleBrowseStartState{
        public SelectOrderState(){
            super(SelectOrderWizard.this);
        }
        
        public void drawBrowseScreen(){
            setSimpleData("w0", "ORDERNUM");
            setScreenTitle("$<browse_order:c>");
            screen = new SingleOrderScreen(editableFiscalCycle,
                    editableLibrary);
            drawScreen(screen, true);
            focusSimpleDataField("w1");
        }
        
        protected
      int sendBrowseCommand(){
            // First browse only: AH takes the cycle property and is cleared when that is empty; QT
            // takes the maintenance or display library property by maintAccess, and falls back to
            // FE when the chosen property is empty.
            if( ! initialized	){
                setSimpleData("AH", getProperty("PROP_ACQSESSION_CYCLE_D"));
                if(Clib.strLength(getSimpleData("AH")) == 0 ){
                    clearSimpleData("AH");
                }
                setSimpleData("QT", maintAccess ?
                    getProperty("PROP_ACQSESSION_MAINT_LIBR_D") :
                    getProperty("PROP_ACQSESSION_DISP_LIBR_D"));
                if(Clib.strLength(getSimpleData("QT")) == 0 ){
                    setSimpleData("QT", getSimpleData("FE"));	//library
                }
                initialized = true;
            }
            return sendCommand("Yc");
        }
        
        protected
      int getInitialList(){
            // Uses the same ORDERNUM key that drawBrowseScreen puts in w0.
            setSimpleData("EB", "ORDERNUM");
            return sendBrowseCommand();
        }
        
        
        protected
      String getNameData(DataList de){
            // Name, id and other text all read the same QA code of a result entry.
            return getEntryData(de, "QA");
        }
        
        protected
      String getIdData(DataList de){
            return getEntryData(de, "QA");
        }
        
        protected
      String getOtherData(DataList de){
            return getEntryData(de, "QA");
        }
        
        
        
        protected
      String[] getEntrycodes(){
            return SingleOrderScreen.entrycodes;
        }
        
        protected
      String getResultListcode(){
            return "LL";
        }
        
    }
}
