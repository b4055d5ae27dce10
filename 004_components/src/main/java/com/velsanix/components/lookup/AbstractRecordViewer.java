package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.IRecordSetElement;

import javax.swing.JPanel;

/**
 * The abstract used to display the contents of a <code>IRecordSetElement</code>.
 */
public
abstract
class AbstractRecordViewer
	extends JPanel
{
/**
 * Default constructor.
 */
public AbstractRecordViewer()
{}

/**
 * Remove all viewed values.
 */
public
abstract
void clear();

/**
 * Remove refrences to listeners of <code>this</code>.
 */
public
abstract
void removeListeners();

/**
 * Put {@code searchLibrary} as the record's current library.
 * @param searchLibrary the current library.
 */
public
void setSearchLibrary(ICodeValuePair searchLibrary)
{}

/**
 * Display the contents of the specified <code>elementRecord</code>.
 * Does nothing unless overridden.
 * @param elementRecord the record to view.
 * @param suppress viewer specific display option.
 * @see AbstractRecordViewer#viewRecord( IRecordSetElement )
 */
public
void viewRecord(IRecordSetElement elementRecord,boolean suppress)
{}

/**
 * Display the contents of the specified <code>elementRecord</code>.
 * @param elementRecord the record to view.
 * @see AbstractRecordViewer#viewRecord( IRecordSetElement, boolean )
 */
public
abstract
void viewRecord(IRecordSetElement elementRecord);

}
