package com.velsanix.platform.multimedia.print;

/**
 * <p>
 * The VelsanixScreenPrintable interface provide the structure for getting a printable object.
 * @see VelsanixScreenPrintInterface
 * 
 */
public interface VelsanixScreenPrintable {
	/**
	 * Sets the printable object
	 *
	 * @param printable the object that will print the component(s)
	 */
	public void setPrintable(VelsanixScreenPrintInterface printable);

	/**
	 * Gets the printable object
	 *
	 * @return returns the printable object
	 */
	public VelsanixScreenPrintInterface getPrintable();
}
