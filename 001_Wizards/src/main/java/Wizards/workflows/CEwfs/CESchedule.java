package Wizards.workflows.CEwfs;

import Wizards.workflows.Reportwfs.Schedule;

import com.velsanix.platform.translation.Translation;

public class CESchedule extends Schedule
{
	private String title;

	/**
	 * Contstuctor records the title to display and appends the item id that is
	 * currently processed
	 * 
	 * @param title
	 *            the title to display
	 * @param itemId
	 *            the item id being processed
	 */
	public CESchedule(String title, String itemId)
	{
		// The title is built as the given title, a space, the translated "$<for>", a space, and
		// the item id.
		StringBuffer titleBuffer = new StringBuffer(title);
		titleBuffer.append(" ");
		titleBuffer.append(Translation.translate("$<for>"));
		titleBuffer.append(" ");
		titleBuffer.append(itemId);
		this.title = titleBuffer.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Wizards.workflows.Reportwfs.Schedule#startState()
	 */
	protected void startState()
	{
		super.startState();
		// Set after super.startState so it replaces the superclass title, then redrawn.
		setScreenTitle("$<P1028> " + title);
		drawScreenTitle();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Wizards.workflows.Reportwfs.Schedule#startOver()
	 */
	public void startOver()
	{
		// Starting over closes this dialog instead of restarting the schedule.
		close();
	}

}
