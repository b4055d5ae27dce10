/*
 * Prints a policy list from Lp in two columns. Each heading token in value pairs with the entry
 * field code at the same index in label, so uc prints under name and ud under description.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class PolicyListPrintTemplate extends VelsanixScreenPrintTemplate {

	public void prepareDocument(VelsanixScreenPrintDocument document) {
		String value [] = new String[2];
		String label [] = new String[2];
		
		value[0] = "$<name:u>";
		label[0] = "uc";
		
		value[1] = "$<description:u>";
		label[1] = "ud";

		document.addListCodeTable( "Lp", value, label );
	}
	
}
