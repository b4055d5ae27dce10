package com.velsanix.platform.screen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.wizard.WizardListener;

import java.awt.Component;
import java.io.BufferedWriter;

import javax.swing.border.Border;

/* classdocs
	All Velsanix screen field component (combo box, check box	...)
	of xyz screen will be declared as xyz* members in this object. For instance, 
	if xyz screen has combo box vehicle and tractor, then xyz must have 
	JcomboBox vehicle and tractor as protected members. The members are used
	as a look up table.
 
*/
public interface VelsanixScreen {
	public void readValue();
	public void resetColor();
	public void setDisplayType(int dispType);
	/**
	 * The String arguments name screen components, looked up against the screen's members as
	 * described above.
	 */
	public DataList getSelected(String comp);
	public int getSelectedIndex(String comp);
	public VelsanixTable getTable(String comp);
	/**
	 * row and col pick the cell within the named table.
	 */
	public void setSelectedCell(String tableName, int row, int col);
	public void setSelectedIndex(String listName, int index);
	//returns the property value associated with the key
	public String getProperty(String key);
	//returns xyz object.
	public Object getCurrentState();
	public void moveSelectedTableRow(String comp, boolean up);
	/**
	 * Receives the stack, the state object that getCurrentState returns, and the listener for
	 * wizard events.
	 */
	public void init(StackSpace stack, Object state, WizardListener listener);
	//For HeaderCenterFooter.  Returns the header screen
	public Component getHeaderScreen();
	//returns the center portion of the screen.
	public Component getCenterScreen();
	//returns the footer screen (has current button, back button, next button....)
	public Component getFooterScreen();
	/**
	 * btnId selects which footer button becomes the current one.
	 */
	public void setCurrentButton(int btnId);
	public void insertTableRow(String tableName, boolean insertAfter);
	public void deleteTableRow(String tableName);
	//focus a field to the data object
	public Component focusField(SimpleData data);
	//selects and return the component to the data object
	public Component getComponentByDatacode(SimpleData data);
	//adjusts the graphics properties of a component to reflect the status of the data object
	public void flushCache(SimpleData data);
	//sets the border of the panel
	public void setBorder(Border border);
	public void checkDisableIfScreen();
	//makes the component visible
	public void makeComponentVisible(Component c);
	public Component placeInitialFocus();
	public void cleanup();
	public void refreshTable(VelsanixTable table, String colKey);
	public void refreshCurrent();
	/**
	 * Declared to throw any Exception, so every caller must catch or rethrow it.
	 */
	public void printScreen(BufferedWriter writer) throws Exception;
}
