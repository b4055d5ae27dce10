/*
 * Narrows the inherited catalog form list: after base setup it replaces "Wz", fetches policies
 * with command "mq", and when "Jz" is non-empty keeps only base-accepted entries whose "us" value
 * equals it.
 */
package Wizards.workflows.Z3950wfs;

import Wizards.workflows.Policywfs.Verify.CatalogFORM;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class BibFormatVerifyList extends CatalogFORM {

	protected void initialize() {
		super.initialize();
		setSimpleData("Wz", "POLDESC|TYPE|FAMILY");
	}

	protected int sendGetPolicy() {
		return sendCommand("mq" );
	}
	
	protected boolean includeEntry( DataList listEntry ) {
		boolean includeStatus = super.includeEntry( listEntry );
		if( includeStatus && (Clib.strLength( getSimpleData("Jz")) > 0))
			includeStatus = Clib.strEqual(this.getEntryData(listEntry, "us"), getSimpleData("Jz"));
		return includeStatus;
	}
	
}
