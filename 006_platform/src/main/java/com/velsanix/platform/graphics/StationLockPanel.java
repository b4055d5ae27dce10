/*
 * Builds the lock-screen form: the icon image, a line naming the logged-in user, an instruction
 * line and a centered password field, each on its own row. The constructor reads the user ID, alt
 * ID and login type from WorkstationSettings. drawScreen adds the rows through addMessage and then
 * addPasswordField. getPin and resetField use pinField, which is assigned only in
 * addPasswordField, so drawScreen must run before either is called.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.PasswordFieldUnit;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class StationLockPanel extends BasicScreen
{
	public final static int LOGIN_TYPE_USER_ALT = 1;
	public final static int LOGIN_TYPE_USER = 2;
	public final static int LOGIN_TYPE_ALT = 3;
	public final static int LOGIN_TYPE_KERBEROS = 4;
	public final static int LOGIN_TYPE_PASSWORD = 5;

    private final static String USER_ID = "$<user_id:u1>";
    private final static String ALT_ID = "$<alt_id:u1>";
    private final static String PIN = "$<PIN:1>";
    private final static String PASSWORD = "$<PASSWORD:u1>";

	/**
	 * Only LOGIN_TYPE_PASSWORD is tested in this class; any other value gets the PIN prompt and an
	 * upper-cased entry.
	 */
	private int loginType;

	private String userID = null;
	private String altID = null;
	private String pin = null;

	private String iconFile = null;

    private PasswordFieldUnit pinField;

	public StationLockPanel(String iconFile)
	{
		super();

		this.iconFile = iconFile;
		userID = WorkstationSettings.getUserID();
		altID = WorkstationSettings.getAltID();
		loginType = WorkstationSettings.getLoginType();
	}

	protected void drawScreen()
	{
		addMessage();
		addPasswordField();

		return;
	}

	private void addMessage()
	{
        ImageIcon icon = Subroutine.loadImage(this, "Images", iconFile);

		JLabel image = new JLabel();
		image.setIcon(icon);

		ComponentUnit imageUnit = createComponent(image);

        setAnchorComponent(imageUnit, CENTER);
		addComponent(imageUnit);

		newline();

		LabelFieldUnit currentID = null;

		// The user ID wins over the alt ID; when both have length zero, an empty label still fills
		// the row.
		if (Clib.strLength(userID) > 0)
		{
            currentID = createLabelField(userID + " " + "is currently logged in.");
		} else if (Clib.strLength(altID) > 0)
		{
            currentID = createLabelField(altID + " " + "is currently logged in.");
		} else
		{
			currentID = createLabelField("");
		}

        setAnchorLabelField(currentID, CENTER);
		addLabelField(currentID);

		newline();

		LabelFieldUnit description = null;

		// The prompt wording follows the login type, matching the case handling in getPin.
		if (loginType == LOGIN_TYPE_PASSWORD)
		{
            description = createLabelField("Enter password and click OK to continue.");
		} else
		{
            description = createLabelField("Enter PIN and click OK to continue.");
		}

        setAnchorLabelField(description, CENTER);
		addLabelField(description);

		newline();

		return;
	}

	private void addPasswordField()
	{
        pinField = createPasswordField(20,20);

        setAnchorPasswordField(pinField, CENTER);
		addPasswordField(pinField);

		newline();

		return;
	}

    /**
     *  Returns the pin of the station lock panel
     */
	public String getPin()
	{
		// A password is returned exactly as typed, so it is case-sensitive. Any other login type
		// is upper-cased, so a PIN typed "ab12" is returned as "AB12" for StationLock to compare
		// with the stored pin.
		if (loginType == LOGIN_TYPE_PASSWORD)
		{
            return new String(getValuePasswordField(pinField));
		} else
		{
            return new String(Clib.toUpperCase(getValuePasswordField(pinField)));
		}
	}

    /**
     * Clears the pin field
     */
	public void resetField()
	{
        // StationLock calls this after a failed match, so the next attempt starts from an empty
        // field.
        setValuePasswordField(pinField, "");

		return;
	}
}
