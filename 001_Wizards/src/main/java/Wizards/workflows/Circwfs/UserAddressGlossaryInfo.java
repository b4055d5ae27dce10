/*
 * Shows an address glossary for one address list code, which is kept from construction and only
 * used when the glossary starts.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserAddressGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class UserAddressGlossaryInfo extends GlossaryObject{
	private String addressListCode;
	
	public UserAddressGlossaryInfo(String addressCode){
	    addressListCode = addressCode;
	}

    protected void startGlossary(){
        drawScreen(new UserAddressGlossaryScreen(addressListCode));
    }
}
