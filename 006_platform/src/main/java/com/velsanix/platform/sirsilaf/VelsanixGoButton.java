/*
 * Button with zero margin that shows three images from the Images folder for its normal, hover and
 * pressed states, painted through VelsanixGoButtonUI.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Insets;

import javax.swing.JButton;

public class VelsanixGoButton extends JButton {
	public VelsanixGoButton() {
		setMargin(new Insets(0, 0, 0, 0));
		setIcon(Subroutine.loadImage(this,"Images", "go1.gif"));
		setRolloverIcon(Subroutine.loadImage(this, "Images","go2.gif"));
		setPressedIcon(Subroutine.loadImage(this,"Images", "go3.gif"));
		setUI(new VelsanixGoButtonUI());
	}
}
