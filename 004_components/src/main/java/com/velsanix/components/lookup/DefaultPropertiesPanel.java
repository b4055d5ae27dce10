package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.uiextensions.controls.NumberEdit;
import com.velsanix.util.Utils;

import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Base class for panels that provide an implementation of getDefaults
 * and updateControls for a set of control components.
 */
public abstract class DefaultPropertiesPanel
	extends JPanel
{
	public static final String NO			= "$<no:u>";
	public static final String YES			= "$<yes:u>";
	public static final String SELECTED		= "Y";
	public static final String NOT_SELECTED	= "N";
	public static final String OLD_SELECTED = "1";
	public static final String OLD_NOT_SELECTED = "0";

	//--------------------
	// instance variables
	//--------------------

	private DefaultProperties m_Defaults;		// control Id (code) -> PrefValue
	private HashMap m_mapControls;				// control Id (code) -> control


	protected Object m_Parent;					// some panels need/want a parent/owner

	//-----------
	// Operations
	//-----------


	public DefaultPropertiesPanel()
	{
		m_Defaults = new DefaultProperties();
		m_mapControls = new HashMap();
		m_Parent = null;
	}

	public DefaultPropertiesPanel(Object oParent)
	{
		this();
		m_Parent = oParent;
	}

	public void initialize() throws Exception
	{

		initControls();
		mapControls();
		mapIndeces();
	}

	/**
	 * initialize the controls for this panel.
	 */
	protected abstract void initControls() throws Exception;

	/**
	 * map the display controls.
	 */
	protected abstract void mapControls();


	/**
	 * maps control items to their corresponding dictionary indeces and vice versa for the current locale.
	 */
	protected void mapIndeces()
	{
	}

	/**
	 * This method should only be called from the mapControls method.
	 */
	public void mapControl( String sControlId, JComponent cControl )
	{
		if( cControl != null)
		{
			m_Defaults.addProperty(sControlId);
			m_mapControls.put(sControlId, cControl );
		}

	}

	protected void mapIndex( String sIndexName, String sFieldIndex )
	{
		m_Defaults.mapIndex( sIndexName, sFieldIndex );
	}

	public DefaultProperties getDefaults()
	{
		return m_Defaults;
	}

	//----------------
	// instance access
	//----------------
	public String getValue( String sControlId )
	{
		return m_Defaults.getValue( sControlId);
	}

	public DefaultProperties getDefaults( boolean bUpdate )
	{
		if( bUpdate ) updateValues();
		return m_Defaults;
	}

	/**
	 * validate controls before retrieving values (not named isValid, which Swing asks before it
	 * lays the panel out)
	 */
	public boolean areControlsValid()
	{
		return true;
	}

	public void updateValues()
	{
		// get from controls into m_Defaults
		if( areControlsValid() )
		{
			for( java.util.Iterator it = m_Defaults.iterator(); it.hasNext(); ) { Object o = it.next();
				if( o == null ) continue;
				updateValue( ( DefaultProperties.DefaultPropertyEntry )o );
			}
		}
	}

	protected void updateValue( DefaultProperties.DefaultPropertyEntry prefPropertyEntry)
	{
		String sName = prefPropertyEntry.getCode();

		Object o = m_mapControls.get( sName );
		if( o == null ) return;

		if( o instanceof JRadioButton )
		{
			// pick up a radio button selection
			updateValue( prefPropertyEntry, (JRadioButton)o );
		}
		else
		if( o instanceof JComboBox )
		{
			// pick up a combo selection
			updateValue( prefPropertyEntry, (JComboBox)o );
		}
		else
		if( o instanceof JTextField )
		{
			// pick up a text field value
			updateValue( prefPropertyEntry, (JTextField)o );
		}
		else if( o instanceof JCheckBox )
		{
			updateValue( prefPropertyEntry, (JCheckBox)o );
		}
		else if( o instanceof NumberEdit )
		{
			updateValue( prefPropertyEntry, (NumberEdit)o );
		}
	}
	protected void updateValue( DefaultProperties.DefaultPropertyEntry prefPropertyEntry, JRadioButton cbControl)
	{
		if( cbControl != null )
		{
			// pick up a radio button selection
			prefPropertyEntry.setValue( cbControl.isSelected() ? SELECTED : NOT_SELECTED );
		}
	}
	protected void updateValue( DefaultProperties.DefaultPropertyEntry prefPropertyEntry, JComboBox cbControl)
	{
		if(cbControl != null)
		{
			// pick up a combo selection
			prefPropertyEntry.setValue( getCodeOfSelectedItem( cbControl) );
		}
	}

	/**
	 * Get the code of the selected item if it is an ICodeValuePair, or the item itself if it is a String.
	 * Return an empty string if the object is null or neither a <i>Code Value Pair</i> nor a String
	 * @param combo combobox
	 * @return code of the selected item
	 */
	protected String getCodeOfSelectedItem(JComboBox combo)
	{
		String selection = "";
		Object o = combo.getSelectedItem();
		if(o instanceof ICodeValuePair){
			selection = ((ICodeValuePair) (o)).getCode();
		}
		else if(o instanceof String){
			selection = (String)o;
		}
		return selection;
	}

	protected void updateValue( DefaultProperties.DefaultPropertyEntry prefPropertyEntry, JTextField cbControl)
	{
		if(cbControl != null) {
			prefPropertyEntry.setValue( cbControl.getText() );
		}
	}
	protected void updateValue( DefaultProperties.DefaultPropertyEntry prefPropertyEntry, JCheckBox chbControl)
	{
		if( chbControl != null ) {
			prefPropertyEntry.setValue( chbControl.isSelected() ? SELECTED : NOT_SELECTED );
		}
	}
	protected void updateValue( DefaultProperties.DefaultPropertyEntry prefPropertyEntry, NumberEdit ntNumber ) {
		if(ntNumber != null) {
			prefPropertyEntry.setValue(	ntNumber.getValue(false) );
		}
	}

	public void updateControls()
	{

		for( java.util.Iterator it = m_Defaults.iterator(); it.hasNext(); ) { Object o = it.next();

			if( o == null ) continue;
			updateControl( ( DefaultProperties.DefaultPropertyEntry )o );
		}
		enableControls();

	}

	protected void enableControls() {

	}

	protected void updateControl( DefaultProperties.DefaultPropertyEntry prefPropertyEntry )
	{
		String sName = prefPropertyEntry.getCode();

		Object o = m_mapControls.get( sName );
		if( o == null ) return;

		if( o instanceof JRadioButton )
		{
			// set a radio button selection
			updateControl( prefPropertyEntry, (JRadioButton)o );
		}
		else
		if( o instanceof JComboBox )
		{
			// set a combo selection
			updateControl( prefPropertyEntry, (JComboBox)o );
		}
		else
		if( o instanceof JTextField )
		{
			// set a text field value
			updateControl( prefPropertyEntry, (JTextField)o );
		}
		else
		if( o instanceof JCheckBox )
		{
			// set a check box selection
			updateControl( prefPropertyEntry, (JCheckBox)o );
		}
		else
		if( o instanceof NumberEdit )
		{
			// set a number value
			updateControl( prefPropertyEntry, (NumberEdit)o );
		}
	}

	protected void updateControl( DefaultProperties.DefaultPropertyEntry prefPropertyEntry, JTextField cbControl)
	{
		if( cbControl != null ) cbControl.setText( prefPropertyEntry.getValue() );
	}
	protected void updateControl( DefaultProperties.DefaultPropertyEntry prefPropertyEntry, JCheckBox chbControl)
	{
		if( chbControl != null ) chbControl.setSelected( Utils.equals(prefPropertyEntry.getValue(), SELECTED ) || Utils.equals(prefPropertyEntry.getValue(), OLD_SELECTED) );
	}
	protected void updateControl( DefaultProperties.DefaultPropertyEntry prefPropertyEntry, JRadioButton rbControl)
	{
		if( rbControl != null ) rbControl.setSelected( Utils.equals(prefPropertyEntry.getValue(), SELECTED ) || Utils.equals(prefPropertyEntry.getValue(), OLD_SELECTED));
	}
	protected void updateControl( DefaultProperties.DefaultPropertyEntry prefPropertyEntry, NumberEdit ntNumber )
	{
		if(ntNumber != null)
		{
			String sVal = prefPropertyEntry.getValue();
			if(sVal == null) sVal = "";
			ntNumber.setValue( sVal, false );
		}
	}
	protected void updateControl( DefaultProperties.DefaultPropertyEntry prefPropertyEntry, JComboBox cbControl)
	{
		if( cbControl == null ) return;

		String sItem = prefPropertyEntry.getValue();
		int nIndex = 0;
		Object o;
		int iCount = cbControl.getItemCount();

		for( nIndex = 0; nIndex < iCount; nIndex++)
		{
			o = cbControl.getItemAt( nIndex );
			if( o instanceof ICodeValuePair)
			{
				if(  Utils.equals( ((ICodeValuePair) o).getCode(), sItem ) )
				{
					cbControl.setSelectedIndex( nIndex );
					return;
				}
			}
			else
			if( o instanceof String )
			{
				if( Utils.equals(o, sItem) )
				{
					cbControl.setSelectedIndex( nIndex );
					return;
				}
			}
		}
		if( iCount > 0) {
			cbControl.setSelectedIndex( 0 );
		}
	}


	/**
	 * remove the entry from the list keyed by sKey
	 */
	protected void remove( List vItems, String sKey )
	{
		if( vItems == null || sKey == null ) return;

		int nCount = vItems.size();

		for( int i=0; i < nCount; i++)
		{
			if( ((ICodeValuePair)vItems.get(i)).getCode().equals(sKey) )
			{
				vItems.remove( i );
				return;
			}
		}
	}
}
