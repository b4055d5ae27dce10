package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
* The Splash class is a centered window that shows an image,
* a progress message and optional copyright lines.
* A message can periodically be sent to the Splash component
* with each message overwriting the preceding message.
*
*/
public class Splash extends JWindow
{
	private javax.swing.JPanel windowPanel;
	private javax.swing.JLabel progressText;

	private TextUpdateRoutine textUpdate = null;

	private static Font font = new Font("Verdana", Font.PLAIN, 9);

	private Color color = Color.black;

	/**
	* The Constructor.
	*
	* @param image		Image displayed in the window.
	* @param progressMessage		Message to display in the main area.
	*/
	public Splash(Icon image, String progressMessage)
	{
		this(image, progressMessage, null, Color.black);
	}

	public Splash(Icon image, String progressMessage, Color color)
	{
		this(image, progressMessage, null, color);
	}

	/**
	* The Constructor.
	*
	* @param image		Image displayed in the window.
	* @param progressMessage		Message to display in the main area.
	* @param copyright		Copyright message to display in the bottom area.
	* @param color		Progress message color.
	*/
	public Splash(Icon image, String progressMessage, String copyright[],
		Color color)
	{
		super();

		// Layout panel

		this.color = color;

		// The color field must be assigned before the SplashImage is built, because its
		// constructor reads it.
		windowPanel = new javax.swing.JPanel(new BorderLayout());
		// progressText is the SplashImage, whose setText only stores the message for its own
		// paint.
		windowPanel.add(progressText = new SplashImage(image, copyright),
			BorderLayout.CENTER);
		progressText.setText(Translation.translate(progressMessage));
		textUpdate = new TextUpdateRoutine(progressText);
		windowPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
		// Fixes the preferred size at its current value.
		windowPanel.setPreferredSize(windowPanel.getPreferredSize());
		windowPanel.setBackground(Color.white);

		// Place panel in window

			setContentPane(windowPanel);

		// Set default font

		progressText.setFont(FontPropertyFile.getLabelFont());

		// Center and show the splash frame.

		pack();
		Dimension frameSize = this.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Centers the window. For example, a 1024-pixel-wide screen and a 400-pixel-wide window
		// give x = 312.
		this.setBounds((screenSize.width - frameSize.width) / 2,
			(screenSize.height - frameSize.height) / 2,
			frameSize.width, frameSize.height);
		// Building a Splash also shows it.
		this.setVisible(true);

		return;
	}

	/**
	* Changes the message displayed.
	*
	* @param message		Message to display.
	*/
	public void setProgressText(String message)
	{
		getAccessibleContext().setAccessibleDescription(
			Translation.translate(message));

		// The message is stored in the shared routine before the routine is run.
		textUpdate.Target = Translation.translate(message);
		try
		{
			// Waits until the update has run. Any exception, including interruption, is swallowed,
			// so a progress message never stops the caller.
			runInAWTThread(textUpdate, true);
		} catch (Throwable exception)
		{
		}

		return;
	}

	/**
	 * On the event thread the runnable runs directly, because invokeAndWait throws an Error when
	 * called from that thread.
	 */
	static void runInAWTThread(Runnable runnable, boolean wait)
		throws InvocationTargetException, InterruptedException
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			runnable.run();
		} else if (wait)
		{
			SwingUtilities.invokeAndWait(runnable);
		} else
		{
			SwingUtilities.invokeLater(runnable);
		}
	}

	/**
	* Closes the window, allowing the library to collect the component.
	* Be sure to close the window if not being reused.
	*/
	public void close()
	{
		// setProgressText must not be called after close, because textUpdate is now null.
		textUpdate = null;
		this.setVisible(false);
		this.dispose();
	}



	/**
	* SplashImage extends JLabel to add a footer message to a label component.
	*/
	class SplashImage extends JLabel
	{
		String text = null;
		String copyrights[] = null;

		SplashImage(Icon image, String copyright[])
		{
			super(image);
            copyrights = copyright;
			this.setBackground(color);
		}

		/**
		* Overrides JLabel's setText and stores the string within
		* the component.
		*
		* @param message		Text to display within the panel.
		*/
		public void setText(String message)
		{
			text = message;
		}

		/**
		* Overrides JLabel's getText.
		*
		* @return null
		*/
		public String getText()
		{
			// Returning null stops JLabel from drawing the text itself; paint draws it instead.
			return null;
		}


		/**
		* Overrides paint(Graphics) to print a second text string to the bottom
		* panel.
		*/
		public void paint(Graphics g)
		{
			getInsets();
			FontMetrics stdFm = g.getFontMetrics(font);

			int y = 0;

			Dimension d = getPreferredSize();

			if (copyrights != null)
			{
				int strHt = stdFm.getHeight() * (copyrights.length + 3);
				y = d.height - strHt;
			} else
			{
				y = (int) (d.height / 3 * 2 + stdFm.getHeight() * 1.5);
			}

			// The icon is painted first so the text is drawn over it.
			super.paint(g);

			FontMetrics fm = g.getFontMetrics(getFont());

			if (copyrights != null)
			{
				// Moves up one label-font line to make room for the progress message.
				y -= fm.getHeight();
			}

			if (text != null)
			{
				g.setColor(color);

				int pos = 0;

				if (StationPreference.getLeftToRight())
				{
					pos = 10;
				} else
				{
					// Right to left: the text is right-aligned with a 10-pixel margin.
					pos = d.width - 10 - fm.charsWidth(text.toCharArray(), 0,
						text.length());
				}

				g.drawString(text, pos, y);

				y += fm.getHeight();
			}

			if (copyrights != null)
			{
				g.setFont(font);
				fm = g.getFontMetrics(font);
				y += fm.getHeight() * 2;

				for (int i = 0; i < copyrights.length; i++)
				{
					int pos = 0;

					if (StationPreference.getLeftToRight())
					{
						pos = 10;
					} else
					{
						pos = d.width - 10 - fm.charsWidth(copyrights[i].toCharArray(), 0,
							copyrights[i].length());
					}

					g.drawString(copyrights[i], pos, y);

					y += fm.getHeight();
				}
			}

			return;
		}
	}
}
