/*
 * Keeps the Z39.50 properties in step with the simple data that the property screen edits.
 * initializeProperty copies each stored property into its data code, splits the SOCKS proxy
 * address into either four dotted fields or one text field, and turns the strict-match flag into
 * the three-state ph. On the next-step button, handleUserAction fetches the screen and requires
 * IK, then finalizeProperty writes every code back, rejoining the address and mapping ph X to N.
 * Transparent actions keep Jp following ph and redraw IK when Jz changes.
 */
package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.Z3950PropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

public class Z3950Property extends SubroutineProperty {
	
	/**
	 * The initializeProperty method is used to set data for the wizard. In this case
	 * it copies the values of the stored properties into the simple data.
	 */
	@Override
	public void initializeProperty() {
		setSimpleData("shl", getProperty("PROP_Z3950_SINGLE_SERVER_HIT_LIMIT"));
		setSimpleData("mhl", getProperty("PROP_Z3950_MULTI_SERVER_HIT_LIMIT"));
		setSimpleData("btl", getProperty("PROP_Z3950_BROWSE_TERMS_LIMIT"));
		setSimpleData("gto", getProperty("PROP_Z3950_GATEWAY_TIMEOUT"));
		setSimpleData("Jq", getProperty("PROP_Z3950_STRIP_JUNKTAGS"));
		setSimpleData("Az", getProperty("PROP_Z3950_STRIP_SUBJHDNGS"));
		setSimpleData("Jo", getProperty("PROP_Z3950_INDEX_MATCH"));
		setSimpleData("Jp", getProperty("PROP_Z5950_STRICT_MATCH"));
		setSimpleData("vo", getProperty("PROP_Z3950_LOAD_VERIFY_OPTIONS"));
		setSimpleData("opt", getProperty("PROP_Z3950_LOAD_BIB_RECORD"));
		setSimpleData("I2t", getProperty("PROP_Z3950_LOAD_TITLE_CTRL_SOURCE"));
		setSimpleData("I3", getProperty("PROP_Z3950_LOAD_CALL_SOURCE"));
		setSimpleData("NS", getProperty("PROP_Z3950_LOAD_LIBRARY"));
		setSimpleData("opa", getProperty("PROP_Z3950_LOAD_AUTH_RECORD"));
		setSimpleData("I2a", getProperty("PROP_Z3950_LOAD_AUTH_CTRL_SOURCE"));
		setSimpleData("IK", getProperty("PROP_Z3950_LOAD_BIB_FORMAT"));
		setSimpleData("Jz", getProperty("PROP_Z3950_LOAD_BIB_FORMAT_FAMILY"));
		setSimpleData("dS", getProperty("PROP_Z3950_LOAD_SPL_PROC_SCRIPT"));
		setSimpleData("fm", getProperty("PROP_Z3950_FORMATTED_FULL_DISPLAY"));
		String multiModeOption = null;
		String charsetPrompt = null;
		// socks proxy settings
		if(ConfigLib.isConfiguredToOne("_CFG_VIA_SOCKS_PROXY")){
			// charsetPrompt first holds the port, which goes to wg. It is then set to the address,
			// so both address variables below hold the same value.
			charsetPrompt = getProperty("PROP_Z3950_SOCKS_PROXY_PORT");
			setSimpleData("wg", charsetPrompt);
			multiModeOption = getProperty("PROP_Z3950_SOCKS_PROXY_ADDRESS");
			charsetPrompt = multiModeOption;
			// an IP address is stored as "nnn.nnn.nnn.nnn"
			if (Clib.strEqual(multiModeOption, "")
					|| multiModeOption.length() < 15
					|| multiModeOption.charAt(3) != '.') {
				setSimpleData("wa", "D");
				setSimpleData("wf", charsetPrompt);
			} else {
				setSimpleData("wa", "I");
				setSimpleData("wb", charsetPrompt.substring(0, 3));
				setSimpleData("wc", charsetPrompt.substring(4, 7));
				setSimpleData("wd", charsetPrompt.substring(8, 11));
				setSimpleData("we", charsetPrompt.substring(12, 15));
			}
		}
		// Jp is forced to Y or N; any other stored value becomes N and is written back.
		String charsetPromptValue = getSimpleData("Jp");
		if (!Clib.strEqual(charsetPromptValue, "Y")
				&& !Clib.strEqual(charsetPromptValue, "N")) {
			charsetPromptValue = "N";
			setSimpleData("Jp", charsetPromptValue);
		}
		// ph mirrors Jp for the screen, except that N with Jo missing becomes X. X is a third
		// state that finalizeProperty turns back into N.
		if (Clib.strEqual(charsetPromptValue, "N")
				&& missingRequiredSimpleData("Jo")) {
			setSimpleData("ph", "X");
		} else {
			setSimpleData("ph", charsetPromptValue);
		}
	}

	/**
	 * Defaults to false and is handed to the screen constructor each time the screen is drawn.
	 */
	protected boolean bSkipAuthority = false;
	
	@Override
	protected void drawPropertyScreen() {
		setScreenTitle("$<properties:c>");		
		Z3950PropertyScreen propertyScreen = new Z3950PropertyScreen(bSkipAuthority);
		setMaxFolderSizeTo(2, propertyScreen); 
		drawScreen(propertyScreen, true);
	}
	
	@Override
	protected boolean finalizeProperty() {
		// Strict match is saved from ph, not from Jp, with the display-only X stored as N.
		String charsetPromptValue = getSimpleData("ph");
		if (Clib.strEqual(charsetPromptValue, "X")) {
			charsetPromptValue = "N";
		}
		setProperty("PROP_Z3950_SINGLE_SERVER_HIT_LIMIT", getSimpleData("shl"));
		setProperty("PROP_Z3950_MULTI_SERVER_HIT_LIMIT", getSimpleData("mhl"));
		setProperty("PROP_Z3950_BROWSE_TERMS_LIMIT", getSimpleData("btl"));
		setProperty("PROP_Z3950_GATEWAY_TIMEOUT", getSimpleData("gto"));
		setProperty("PROP_Z3950_STRIP_JUNKTAGS", getSimpleData("Jq"));
		setProperty("PROP_Z3950_STRIP_SUBJHDNGS", getSimpleData("Az"));
		setProperty("PROP_Z3950_INDEX_MATCH", getSimpleData("Jo"));
		setProperty("PROP_Z5950_STRICT_MATCH", charsetPromptValue);
		setProperty("PROP_Z3950_LOAD_VERIFY_OPTIONS", getSimpleData("vo"));
		setProperty("PROP_Z3950_LOAD_BIB_RECORD", getSimpleData("opt"));
		setProperty("PROP_Z3950_LOAD_TITLE_CTRL_SOURCE", getSimpleData("I2t"));
		setProperty("PROP_Z3950_LOAD_CALL_SOURCE", getSimpleData("I3"));
		setProperty("PROP_Z3950_LOAD_LIBRARY", getSimpleData("NS"));
		setProperty("PROP_Z3950_LOAD_AUTH_RECORD", getSimpleData("opa"));
		setProperty("PROP_Z3950_LOAD_AUTH_CTRL_SOURCE", getSimpleData("I2a"));
		setProperty("PROP_Z3950_LOAD_BIB_FORMAT", getSimpleData("IK"));
		setProperty("PROP_Z3950_LOAD_BIB_FORMAT_FAMILY", getSimpleData("Jz"));
		setProperty("PROP_Z3950_LOAD_SPL_PROC_SCRIPT", getSimpleData("dS"));
		setProperty("PROP_Z3950_FORMATTED_FULL_DISPLAY", getSimpleData("fm"));
		if(ConfigLib.isConfiguredToOne("_CFG_VIA_SOCKS_PROXY")){
		setProperty("PROP_Z3950_SOCKS_PROXY_PORT", getSimpleData("wg"));
		if (Clib.strEqual(getSimpleData("wa"), "I")) {
			setProperty("PROP_Z3950_SOCKS_PROXY_ADDRESS", 
					getSimpleData("wb")+"."
						+getSimpleData("wc")+"."
						+getSimpleData("wd")+"."
						+getSimpleData("we"));
			} else {
				setProperty("PROP_Z3950_SOCKS_PROXY_ADDRESS", getSimpleData("wf"));
		}
		}
		// Always succeeds, so the next-step handler always goes on to clear and close.
		return true;
	}
	
	/**
	 * Fixed answers: defaults are offered, but helpers and behaviors are not.
	 */
	public boolean isPresentDefaults() {
		return true;
	}
	
	public boolean isPresentHelpers() {
		return false;
	}
	
	public boolean isPresentBehaviors() {
		return false;
	}

	@Override
	protected void handleUserAction(ActionObject actionObject) {
		switch (getActionType(actionObject)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON: {
				switch (getNextStepActionId(actionObject)) {
					case 10003: {
						// Screen edits must be fetched first, or the IK check and the saved values
						// would see stale data.
						fetchScreenData();
						if (missingRequiredSimpleData("IK")) {
							// Leaves the screen open with nothing written when the format IK is
							// empty.
							displayErrorMessage("$<datacode_IK:u1> $(22)");
							break;
						}
						setProperty("PROP_DISP_PROPERTY", getSimpleData("zz"));
						if ( finalizeProperty() ) {
							// Data is cleared and the state closed only after finalizeProperty
							// reports success.
							clearData();
							close();
						}
						break;
					}
					case 10008: {
						// Cancel clears the data without writing any property.
						clearData();
						cancel();
						break;
					}
				}
				break;
			 }
		case ActionObject.ACTION_FOLDER:
			changeFolder(getFolderActionId(actionObject));
			break;
		case ActionObject.ACTION_TRANSPARENT: {
			String fieldCode = null;
			Object object = actionObject.getActionObject();
			// fieldCode stays null for any other action object, so neither branch below runs.
			if (object instanceof SimpleData) {
				fieldCode = ((SimpleData) object).getCode();
			} 
			if (Clib.strEqual(fieldCode, "Jz")) {
				// refresh the format together with its format family
				flushCacheSimpleData("Jz");
				// Both codes are flushed before the fetch and redraw and again afterwards, so
				// cached Jz and IK values are not reused when the format family changes.
				flushCacheSimpleData("IK");
				fetchScreenData();
				refreshScreen();
				flushCacheSimpleData("Jz");
				flushCacheSimpleData("IK");
			} else if (Clib.strEqual(fieldCode, "ph")) {
				// Any ph other than Y, including X, stores N in Jp.
				if (Clib.strEqual(getSimpleData("ph"), "Y")) {
					setSimpleData("Jp", "Y");
				} else {
					setSimpleData("Jp", "N");
				}
			}
		}
		}
	}
}
