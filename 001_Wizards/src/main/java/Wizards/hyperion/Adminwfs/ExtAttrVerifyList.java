/*
 * Looks up the unit named in "Pm" with command "Eu" and returns "*ENID:" followed by the reply
 * "uf", or "" if the command fails.
 */
package Wizards.hyperion.Adminwfs;

import com.velsanix.platform.wizard.BuildVerifyList;

public class ExtAttrVerifyList extends BuildVerifyList {
	public ExtAttrVerifyList() {
	}

	public Object buildVerifyList() {
		int error;
		String ret;
		setSimpleData("WQ", "ORGA");
		setSimpleData("WP", getSimpleData("Pm"));
		error = sendCommand("Eu");
		if(error != 0)
			ret = "";
		else ret = "*ENID:" + getSimpleData("uf");
		return ret;
	}
}
