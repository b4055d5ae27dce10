/*
 * Copies "uJ" into "WQ", sets fixed request fields and sends command "gq"; on success each "Lp"
 * entry adds "+", its "ud" value, ";", its "Vl" value and "|". The string is empty when "uJ" is
 * empty or the command fails.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.BuildVerifyList;

public class WebDestination extends BuildVerifyList{

	public Object buildVerifyList() {
		StringBuffer buf = new StringBuffer();
		if( !isSimpleDataEmpty ("uJ")){
			setSimpleData( "WQ", getSimpleData("uJ"));
			setSimpleData( "Wb", "CLIENTS|255:CLIENTS|1:CLIENTS|3:CLIENTS|5:CLIENTS|7");
			setSimpleData( "Wr", "1");
			setSimpleData( "Wz", "POLDESC|ELEMENT_NAME");
			if(sendCommand("gq") == 0){
				for( int i = 0; i < getListSize("Lp"); i++ ){
					DataList listEntry = getListEntry( "Lp", i);
					buf.append("+");
					buf.append(getEntryData(listEntry, "ud"));
					buf.append(";");
					buf.append(getEntryData(listEntry, "Vl"));
					buf.append("|");
				}
			}
		}			
		return buf.toString();
	}

}
