package Wizards.workflows.Sysutilwfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.StateObject;

/**
 * A base class for the file transfer states of the wizards for the property
 * editing. This class implements the common logic for transfering the files to
 * and from the server.
 */
public abstract class CommonPropertyState extends StateObject
{

	protected WizardProperties properties = null;

	/**
	 * Download the property file
	 */
	protected void downloadProperties()
	{
		// Downloads into a local file named site, the name loadProperties reads from the temp
		// directory.
		String props = StationPreference.getTempFullPath() + "site";
		setSimpleData("WN", "Properties/" + getSimpleData("q0"));
		setSimpleData("Wf", props);
		setSimpleData("Wh", "config");
		clearSimpleData("Wx");
		clearSimpleData("YU");
		setSimpleData("Wl", "Y");
		setSimpleData("Ww", "0");

		fileDownload();
	}

	/**
	 * Upload the property files
	 */
	protected void uploadProperties()
	{
		// The local file name and the server path both come from q0.
		setSimpleData("Wf", StationPreference.getTempFullPath()
				+ getSimpleData("q0"));
		setSimpleData("WN", "Properties/" + getSimpleData("q0"));
		setSimpleData("Wh", "config");
		setSimpleData("Wl", "Y");
		setSimpleData("Fw", "N");
		fileUpload();
	}

	/**
	 * This function load all properties
	 * 
	 */
	protected void loadProperties()
	{
		// Save the modified property
		Subroutine.getApplicationFrame().saveProperty();

		// Clear all properties, including modified flags
		WizardProperties.clear();
		// Reload system property
		new WizardProperties("system", WizardProperties.SYSTEM_PROPERTY);

		// The site layer is rebuilt from the file just downloaded into the temp directory.
		String site = StationPreference.getTempDirectory();
		// New site properties
		properties = new WizardProperties(site, "site",
				WizardProperties.SITE_PROPERTY);
	}

	/**
	 * Restore to previous property settings
	 * 
	 */
	protected void restoreProperties()
	{
		// Check for unsaved property changes
		if (WizardProperties.isPropertyModified()
				&& Clib.strEqual(displayYesNoMessage("$<property_changed>"),
						"$<yes:u>"))
		{
			// Pending changes are written and uploaded only on a yes. The clear() below drops them
			// either way.
			properties.writeSiteProperty(getSimpleData("q0"));
			uploadProperties();
		}

		// Clear all properties, including modified flags
		WizardProperties.clear();
		// After clear() every layer must be rebuilt: system, site and then the local property we
		// started with.
		new WizardProperties("system", WizardProperties.SYSTEM_PROPERTY);
		new WizardProperties("site", WizardProperties.SITE_PROPERTY);
		// Reloads the property we started with
		new WizardProperties("property", WizardProperties.LOCAL_PROPERTY);
	}

}
