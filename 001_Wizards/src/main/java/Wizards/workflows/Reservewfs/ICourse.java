/*
 * Operations a course object offers: clearing, two state checks, becoming current and clearing its
 * screen.
 */
package Wizards.workflows.Reservewfs;

 public interface ICourse {
	 public void clear();
	 public boolean isNew();
	 public boolean isDefined();
	 public void setCurrent();
	 public void clearScreen(boolean clearValues);
 }
