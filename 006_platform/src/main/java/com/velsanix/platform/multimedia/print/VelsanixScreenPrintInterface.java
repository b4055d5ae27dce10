package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.dataspace.StackSpace;

import java.io.BufferedWriter;

/**
 * Screen print interface definition
 */
public interface VelsanixScreenPrintInterface
{
    /**
     * Is printing supported for this screen
     */
    public boolean isSupported();

	/**
	 * Enable print menu item (implemented on mainframe side)
	 * @param bEnable
	 */
	public void enablePrintMenu (boolean bEnable);

	/**
	 * Enable print toolbar button (implemented on mainframe side)
	 * @param bEnable
	 */
	public void enablePrintToolbarButton (boolean bEnable);

	/**
    * Get reference to current stack space
	 * @return stack space
    */
	public StackSpace getStackSpace ();

	/**
	 * Obtain print template to use for printing
	 * @return print template
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate();

    /**
     * Obtain printing title
     */
    public String getPrintTitle();

    /**
     * Print entire screen to browser application
     * @return path name of HTML file
     */
    public String invokeScreenPrinting ();

    /**
     * Print contains of this screen
     */
    public void printScreen (BufferedWriter writer)
        throws Exception;

} // interface VelsanixScreenPrintInterface
