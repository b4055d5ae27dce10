package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

/**
 * Provides: Station Type Owning Library. Station location Terminals.
 * Color workstation Platform Station port Receipt printer
 * attached External Card Reader Character Translation
 * 
 */
public class StationsPrintTemplate extends DescriptionPrintTemplate {

	/**
	 * Statement order is print order, and the base template's fields come first.
	 */
	@Override
	public void prepareDocument(VelsanixScreenPrintDocument doc) {
		super.prepareDocument(doc);

		//Station Type
		doc.addLabelledData("$<type:1u>", "uh", "*STAT_TYPE");

        // Floating stations have no owning library or location
        if (!Clib.strEqual(getSimpleData("uh"),"FLOATING")){
            //Owning library
            doc.addLabelledData("$<library:1u>", "ui", "*LIBR");
    
            //Station Location
            doc.addLabelledData("$<locn:1u>", "uj", "*LOCN"); 
        }
		
		//Station Port
		if (Clib.strEqual(getSimpleData("uh"),"PORT")) {
			// Printed only when the station type held in "uh" equals PORT.
			doc.addLabelledData("$<port:1>", "uk");
		}
		
		//Terminals
		doc.addLabelledData("$<terminal:1>", "ue", "*TERMLIST");

		//Assigned to color workstation
		doc.addLabelledData("$<color_workstation:1>", "ug", "+$<yes:u>;Y|+$<no:u>;N");

		//Platform
		doc.addLabelledData("$<platform:1>", "uf", "+$<host>;HOST|+$<microstation>;MICRO|+$<xstation>;XSTATION");

		// Receipt printer and card reader rows print only for a HOST platform in "uf". Any other
		// platform value leaves both rows out.
		if (Clib.strEqual(getSimpleData("uf"),"HOST")) {
			//Receipt printer
			doc.addLabelledData("$<receipt_printer_attached:1>", "ul", "+$<yes:u>;Y|+$<no:u>;N");

			//Card reader
			doc.addLabelledData("$<reader_attached:1>", "un", "+$<yes:u>;Y|+$<no:u>;N");
		}
        
         //Character Translation
        doc.addLabelledData("$<character_translation:1>", "um");
                   
	}
}
