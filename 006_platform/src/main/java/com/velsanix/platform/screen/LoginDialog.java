package com.velsanix.platform.screen;

import com.velsanix.platform.dataspace.StackSpace;

import java.awt.Frame;

/**
 * The dialog that runs the Login wizard for one login type. Modal, the constructor returns once
 * the user has logged in (the credentials are then in WorkstationSettings) or cancelled.
 */
public class LoginDialog extends VelsanixDialog
{
	public LoginDialog(Frame frame, boolean modal, int loginType, StackSpace stack, String title)
	{
		super(frame, modal, stack, new Login(title, loginType));
	}
}
