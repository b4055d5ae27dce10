package com.velsanix.platform.graphics;

/**
 * Holds the one status bar and updates its text.
 */

public class StatusBarUpdateListener
{
	private static boolean initialized = false;

	private static StatusBar statusBar = null;

	private StatusBarUpdateListener()
	{
	}

	/**
	* Does nothing.
	 */
	public void run()
	{
	}

	/**
	* Sets the pointer to the one and only status bar in the
	* 	(presumed) Swing GUI.
	*/
	public static void start(StatusBar statusBar)
	{
		// Only the first call takes effect; later calls are ignored, even with a different bar.
		if (!initialized)
		{
			StatusBarUpdateListener.statusBar = statusBar;
			initialized = true;
		}

		return;
	}

	/**
	* Sets the status bar text and validates the status bar,
	* 	if a status bar has been started.
	*/
	public static synchronized void updateText(String text)
	{
		// Text sent before start is dropped. synchronized only serializes updates; it does not
		// move them to the event thread.
		if (statusBar != null)
		{
			statusBar.setText(text);
			statusBar.validate();
		}

		return;
	}


}
