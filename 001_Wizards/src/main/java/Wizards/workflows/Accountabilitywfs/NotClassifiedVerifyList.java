package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

/**
 * Build the verify list from the entries returned by the "mq" command whose
 * "ui" value is "N".
 */
public class NotClassifiedVerifyList extends BuildVerifyList {

	@Override
	public Object buildVerifyList() {

		StringBuffer pbuff = new StringBuffer();

		// The WQ, Wb and Wz settings are made before "mq" is sent. Wb is deleted so that no
		// earlier value goes with the request.
		setSimpleData("WQ", "CLRN");
		deleteSimpleData("Wb");
		setSimpleData("Wz", "POLDESC|CLASS_CLRN");
		// On a nonzero result from "mq", no entries are read and an empty string is returned.
		if (sendCommand("mq") == 0) {
			for (int i = 0; i < getListSize("Lp"); i++) {
				DataList entry = getListEntry("Lp", i);
				if (Clib.strEqual(getEntryData(entry, "ui"), "N")) {
					// Each matching entry adds "+<ud>;<uc>|", so two matches give "+a;b|+c;d|"
					// with a trailing bar.
					pbuff.append("+");
					pbuff.append(getEntryData(entry, "ud"));
					pbuff.append(";");
					pbuff.append(getEntryData(entry, "uc"));
					pbuff.append("|");
				}
			} // end for loop
		} // end if
		return pbuff.toString();

	} // end buildVerifyList method

} // end class
