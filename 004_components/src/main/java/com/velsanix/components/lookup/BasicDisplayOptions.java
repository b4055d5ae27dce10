package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.CompositeResultSet;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * The abstract common to all DisplayOption classes.
 */
public
abstract
class BasicDisplayOptions
	implements ActionListener
{
/**
 * Listeners notified when a different library is selected.
 */
private Vector m_actionListeners;

/**
 * The combo box used to prompt for the desired library.
 */
protected
JComboBox m_cboLocation;

/**
 * The selected library.
 */
protected
ICodeValuePair m_Library;

/**
 * Default constructor implementation.
 */
public BasicDisplayOptions()
{
	// initialize is abstract and runs inside this constructor, so subclass field initializers have
	// not yet run when it executes. Exceptions are printed and the instance is still built.
	try
	{
		initialize();
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
	}
}

/**
 * Replace the contents of the specified result set with
 * the entries of the specified list.
 * @param libraries the returned library list.
 * @param parentTransaction the result set to fill.
 */
void updateRecordSet(ListData libraries, CompositeResultSet parentTransaction)
{
	// A null list leaves the set untouched. Otherwise every existing entry is removed first, so an
	// empty list empties the set.
	if (libraries == null) return;
	
	parentTransaction.removeAll();

	for (int i = 0, nSize = libraries.size(); i < nSize; i++)
	{
		parentTransaction.add(libraries.getEntry(i));
	}
}

	/**
	 * Allocate and initialize the global settings.
	 * Exceptions thrown here are printed and do not
	 * stop the construction of the instance.
	 */
	protected
	abstract
	void initialize() throws Exception;

	/**
 * Add the discrete settings to the specified <code>item</code>
 * transaction's request controls.
	 * @param item the item transaction to update.
	 */
	public
	abstract
	void addToRequest(Display2Item item);
	
	/**
	 * Add the option controls to <code>this</code> DisplayOptions.
	 */
	public
	abstract
	void addControls(List strMenu, int menu, int printer, int scanner, boolean scanToItem);

	/**
	 * Assign the foucs to the controls of <code>this</code>.
	 */
	public
	abstract
	void requestFocus();
	
	/**
	 * Notify listeners when a different library is selected.
	 */
	public
	void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_cboLocation)
		{
			ICodeValuePair library = (ICodeValuePair)m_cboLocation.getSelectedItem();
			
			// Listeners are notified only when the selection differs from the stored library.
			if (! Utils.equals(library,m_Library))
			{
				m_Library = library;
				fireActionEvent(e);
			}
		}
	}
	
	/**
	 * Forward the specified event to all registered listeners.
	 * @param e the event to forward.
	 */
	protected
	void fireActionEvent(ActionEvent e)
	{
		if (m_actionListeners != null)
		{
		  // Add and remove replace the Vector instead of modifying it. Listeners that register or
		  // unregister during dispatch therefore do not disturb this loop.
		  Vector listeners = m_actionListeners;
		  int count = listeners.size();
		  for (int i = 0; i < count; i++)
		  {
			((ActionListener) listeners.elementAt(i)).actionPerformed(e);
		  }
		}
	

	}
	
	/**
	 * Remove the specified listener from receiving notification that the
	 * selected library has changed.
	 * @param al the listener to remove.
	 */
	public
	synchronized
	void removeActionListener(ActionListener al)
	{
		if ((m_actionListeners != null)  && m_actionListeners.contains(al))
		{
			Vector v = (Vector) m_actionListeners.clone();
			v.removeElement(al);
			m_actionListeners = v;
		}
	}
	
	/**
	 * Register the specified listener to receive notification that the
	 * selected library has changed.
	 * @param al the listener to add.
	 */
	public
	synchronized
	void addActionListener(ActionListener al)
	{
		// Copy-on-write. Duplicates are ignored, and an already registered listener leaves the
		// list unchanged.
		Vector v = m_actionListeners == null ? new Vector(2) : (Vector) m_actionListeners.clone();
	
		if (! v.contains(al))
		{
			v.addElement(al);
			m_actionListeners = v;
		}
	}
	
	/**
	 * Enable the location/library combobox if it exists.
	 * @param bool <code>true</code> to enable the library combobox.
	 */
	public
	void setEnabled(boolean bool)
	{
		// Has no effect unless _CFG_MULTI is configured to one.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && m_cboLocation != null)
		{
			m_cboLocation.setEnabled(bool);
		}
	}
	
	/**
	 * Assign the current library selected item as the global
	 * library. 
	 */
	protected
	void updateLibrary()
	{
		// The library is only taken from the combo when _CFG_MULTI is configured to one. Otherwise
		// m_Library keeps its value.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && m_cboLocation != null)
		{
			m_Library = (ICodeValuePair)m_cboLocation.getSelectedItem();
		}
	}
	
	/**
	 * Assign controls for the specified group.
	 * @param pnlProperties the properties panel
	 * associated with the active properties.
	 */
	public
	void mapControls(DefaultPropertiesPanel pnlProperties)
	{}
	
	/**
	 * Select the item of <code>cbo</code> whose code, or text,
	 * equals the stored value of <code>key</code>.
	 * @param cbo the combobox to update.
	 * @param dlp the default properties.
	 * @param key the property key.
	 */
	protected
	void selectValue(JComboBox cbo
						,DefaultProperties dlp
						,String key)
		{
		if (cbo == null) return;

		// Selects the first match, comparing the code for ICodeValuePair items and the text for
		// String items. Other item types are skipped, and no match leaves the selection unchanged.
		String value = dlp.getValue(key);
		int count = cbo.getItemCount();

		for (int j = 0; j < count; j++)
		{
			Object data = cbo.getItemAt(j);

			if (data instanceof ICodeValuePair)
			{
				if (Utils.equals(((ICodeValuePair)data).getCode(), value))
				{
					cbo.setSelectedIndex(j);
					break;
				}
			}
			else if (data instanceof String)
			{
				if (Utils.equals(data, value))
				{
					cbo.setSelectedIndex(j);
					break;
				}
			}
		}
	}
		
	public
	void selectValues(DefaultProperties m_Properties)
	{
	}

}
