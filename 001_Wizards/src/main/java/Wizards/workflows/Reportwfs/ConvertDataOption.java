package Wizards.workflows.Reportwfs;

/**
 * Implementers convert the same option data both ways: to a GUI format and to a scheduling format.
 */
public interface ConvertDataOption
{
	/**
	 * convertForDisplay - converts data to a format for the GUI
	 */
	public void convertForDisplay();

	/**
	 * convertForSchedule - converts data to a format for scheduling
	 */
	public void convertForSchedule();
}
