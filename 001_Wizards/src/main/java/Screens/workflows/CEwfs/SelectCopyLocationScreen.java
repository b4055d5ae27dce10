package Screens.workflows.CEwfs;

/**
 * The exchange library to duplicate, and whether its profiles are copied with it.
 */
public class SelectCopyLocationScreen extends SelectLocationScreen {

	private javax.swing.JCheckBox copyProfiles;

	protected void drawRows(CERows r) {
		super.drawRows(r);
		copyProfiles = r.checkBox("$<copy_profiles>", copyProfiles != null && copyProfiles.isSelected());
	}

	public boolean getCopyProfiles() {
		return copyProfiles.isSelected();
	}
}
