package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * The print template implementation for the user access policy
 * 
 */
public class UserAccessPrintTemplate extends DescriptionPrintTemplate {

	/**
	 * Several rows print only when their config flag equals "1". Any other value hides them, and
	 * all other rows print unconditionally.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		//Provides:
		//User Access Level Name 
		//Report Group List
		//Simultaneous Users Allowed
		//Request List Name
		//Command List Name
		//User Level
		//Access Type 
		//Operator Password Change Allowed
		//Accountability
		//Associated Property File

		super.prepareDocument(doc);

		//User Level
		doc.addLabelledData("$<user_level:1>", "ui", "*HIERARCHY");
		
        //Accountability, not shown for public user levels
        if(Clib.strEqual(ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1")) {
			// Accountability needs both the config flag and a user level in "ui" other than
			// EXTEND_PUB or PUBLIC.
			if (!Clib.strEqual(getSimpleData("ui"),"EXTEND_PUB") && !Clib.strEqual(getSimpleData("ui"),"PUBLIC")){
				doc.addLabelledData("$<accountability_operator:1>", "uj", "$<yes:u>;Y|$<no:u>;N");	
			}
        }
		
		//Simultaneous Users
		doc.addLabelledData("$<simultaneous_users:1>", "uf");

		//Request List
        if(Clib.strEqual(ConfigLib.getConfig("_CFG_REQUESTS"), "1")) {
		  // The request list prints only when requests are enabled in configuration.
		  doc.addLabelledData("$<request_list:1>", "uk", "FLOW:Wizards.workflows.Verifywfs.VerifyRQLS");
		}
		
        //Command List
		doc.addLabelledData("$<command_list:1>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyCMDL");
		
	    //Groups
        doc.addLabelledData("$<report_group_list:1>", "uh", "*GROUPLIST");
		
		//Access Level
        doc.addLabelledData("$<access_type:1>", "um", "*UACS_TYPE");
		
		//PAssword Change
        doc.addLabelledData("$<pin_change:1>", "un", "+$<yes:u>;N|+$<no:u>;Y");
        
        //Properties File 
		doc.addLabelledData("$<properties:1>", "uo", "*RFIL:config:Properties:");
		
		//Password Expiration
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_USE_PASSWORD"), "1")) {
			// Password expiration prints only when passwords are enabled in configuration.
			doc.addLabelledData("$<password_expiration:1>", "uq");	
		}
	}
}
