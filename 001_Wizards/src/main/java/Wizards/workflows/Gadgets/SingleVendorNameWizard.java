/*
 * Reuses the vendor browse but returns only a name. SingleVendorNameState inherits the screen, the
 * command and the entry codes from SingleVendorState. It overrides setGadgetData to look up the
 * selected entry in the result list, return its name data, and close.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;

public class SingleVendorNameWizard extends SingleVendorWizard {

    //------------------------------------------------------------
	//                 CONSTRUCTORS
    //------------------------------------------------------------
    public SingleVendorNameWizard() 
    {} // constructor
	//------------------------------------------------------------
    public SingleVendorNameWizard( boolean useableFiscCycle,
                                   boolean useableLibrary
    ) {
        // Both flags go straight to SingleVendorWizard, which keeps them for the vendor screen it
        // builds.
        super(useableFiscCycle, useableLibrary);
    } // constructor
	
	//------------------------------------------------------------
	//                 OVERRIDDEN METHODS
    //------------------------------------------------------------
    protected GadgetStateObject gadgetStart() {
        return(new SingleVendorNameState());
    } // gadgetStart()
    
    //============================================================
    //                      NESTED CLASSES
    //============================================================
    class SingleVendorNameState extends SingleVendorState {
        
        //--------------------------------------------------------
        public SingleVendorNameState() { super(); }
        
        //--------------------------------------------------------
        protected void setGadgetData() {
            // With SingleVendorState's overrides, the list looked up is LK and the name comes from
            // code VZ.
            DataList selected = getSelected(getResultListcode());
            if( selected != null ) {
                setGadgetReturnData(getNameData(selected));
            }
            
            // Runs whether or not an entry was selected; with no selection the gadget closes
            // without return data.
            close();
        } // setGadgetData()
        
    } // class SingleVendorNameState()

} // class SingleVendorNameWizard
