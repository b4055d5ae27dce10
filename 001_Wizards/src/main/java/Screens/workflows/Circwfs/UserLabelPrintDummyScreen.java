package Screens.workflows.Circwfs;

import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.FileLib;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * A screen never drawn: the user card print takes the user's photo through it, found or
 * downloaded the way the screens show patron images.
 */
public class UserLabelPrintDummyScreen extends BasicScreen {

	protected void drawScreen() {
	}

	/**
	 * The photo of the user (Images/Patrons/userID, .gif or .jpg), or null when there is none.
	 */
	public Image getImageFile(String userID) {
		if (!patronImageExists(userID))
			return null;
		for (String name : new String[] {userID, userID + ".gif", userID + ".jpg"}) {
			if (FileLib.fileExistsUnderBaseDirectory(PATRON_IMAGE, name))
				return new ImageIcon(FileLib.makeBasePath(PATRON_IMAGE, name)).getImage();
		}
		return null;
	}
}
