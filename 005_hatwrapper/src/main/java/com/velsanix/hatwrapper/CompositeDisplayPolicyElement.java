package com.velsanix.hatwrapper;

import com.velsanix.util.Utils;

import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Represents the display policy element in the displayedvalue filed in the record
 * set.
 */
public class
CompositeDisplayPolicyElement
extends DisplayPolicyElement
{
	/**
	 * This is the code which maps the value to the correct icon
	 */
	private String m_strIconCode 		= null;

	/**
	 * Parallel lists: an icon belongs to the possible value at the same index. setIcons keeps them
	 * aligned.
	 */
	private ArrayList m_arrPossibleValues = null;
	private ArrayList m_arrIcons 			= null;

	/**
	 * Type of the possible values
	 */
	private Class m_TypeOfDisplayableValue = String.class;

  public
  CompositeDisplayPolicyElement(String strCode, String strDesc)
  {
  		super(strCode, strDesc);
  }

	/**
	 * Picks out the correct icon and values
	 */
  public void
  initialize(String[] arrPossibleValues, String[] arrIcons)
  {
  		// Icon mode: getDisplayableValue returns the ImageIcon matching the field value.
  		m_strIconCode = null;
  		m_TypeOfDisplayableValue = ImageIcon.class;
  		setIcons(arrPossibleValues, arrIcons);
  }

  /**
   * Picks out the correct icon and values and use labels instead of
   * icons as display values
   *
   * @param arrPossibleValues An array of construct texts
   * @param arrIcons The values of the side icons needed
   * @param strIconCode Which side image does the current entry belongs to
   */
  public void
  initialize(String[] arrPossibleValues, String[] arrIcons, String strIconCode)
  {
  		// Label mode: the text is the field value, and the icon is chosen from the field named
  		// strIconCode.
  		m_strIconCode = strIconCode;
  		m_TypeOfDisplayableValue = JLabel.class;
  		setIcons(arrPossibleValues, arrIcons);
  }

  private void
  setIcons(String[] arrPossibleValues, String[] arrIcons)
  {
  	// Entries beyond the shorter array are ignored. A pair with a null value, or a null or empty
  	// icon, is dropped from both lists together.
  	int nLength = Math.min(arrPossibleValues.length, arrIcons.length);
  	m_arrPossibleValues = new ArrayList();
  	m_arrIcons 		  = new ArrayList();

  	for (int i = 0 ; i < nLength ; ++i)
  	{
  		String strPossibleValue = arrPossibleValues[i];
  		String strIcon          = arrIcons[i];

  		if (strPossibleValue != null && strIcon != null && strIcon.length() > 0)
  		{
  			m_arrPossibleValues.add(strPossibleValue);
  			m_arrIcons.add(strIcon);
  		}
  	}
  }

 /**
  * method will return the actual value of the display policy attribute - thus
  * may be an icon, a label with an icon, or the plain value of the atribute.
  */
  public Object
  getDisplayableValue(IRecordSetElement element)
  {
		// An empty string is returned when element is null.
		Object obj = "";

  		if(element != null)
  		{
  			final String value = element.getField(this.getCode());

  			if(m_TypeOfDisplayableValue == ImageIcon.class)
  			{
  				obj = getIcon(value);
  			}
  			else if(m_TypeOfDisplayableValue == JLabel.class)
  			{
				// toString returns the field value, so compareTo and other text uses of the label
				// see that value.
				final JLabel label = new JLabel()
				{
					public String
					toString() {return value;}
				};
  				label.setIcon(getIcon(element.getField(m_strIconCode)));
  				label.setText(value);
  				obj = label;
  			}
  			else
  			{
  				obj = value;
  			}
  		}

  		return obj;
  }

  public Class
  getClassOfDisplayableValue()
  {
  		return m_TypeOfDisplayableValue;
  }

  private ImageIcon
  getIcon(String value)
  {
  		if(m_TypeOfDisplayableValue == ImageIcon.class
  			|| m_TypeOfDisplayableValue == JLabel.class)
  		{
  			int nLength = m_arrPossibleValues.size();

  			for(int i = 0; i < nLength; ++i)
  				if(Utils.equals(m_arrPossibleValues.get(i), value))
  				{
  					// Icons load from "resources/" relative to this class. The first matching
  					// value wins, and null means no match.
  					URL location = getClass().
  						getResource("resources/" + m_arrIcons.get(i));
  					return new ImageIcon(location);
  				}
  		}

  		return null;
  }

 /**
  * Equality method compares two CompositeDisplayPolicyElement objects.
  */
  public boolean
  equals(Object o)
  {
  	boolean bRC = false;

  	if (o != null && o instanceof CompositeDisplayPolicyElement)
  	{
  		CompositeDisplayPolicyElement element = (CompositeDisplayPolicyElement)o;
  		bRC = super.equals(element)
  			  && Utils.equals(m_strIconCode, element.m_strIconCode)
  			  && Utils.equals(m_arrPossibleValues, element.m_arrPossibleValues)
  			  && Utils.equals(m_arrIcons, element.m_arrIcons)
  			  && m_TypeOfDisplayableValue == element.m_TypeOfDisplayableValue;
  	}

  	return bRC;
  }

  public int
  compareTo(Object o)
  {
  	// ImageIcon elements compare equal to everything. Others order by name against o.toString().
  	return m_TypeOfDisplayableValue != ImageIcon.class
  		? getName().compareTo(o.toString()) : 0;
  }

  public Object
  clone()
  {
  		Object oRC = null;
  		CompositeDisplayPolicyElement element =
  			(CompositeDisplayPolicyElement)super.clone();
  		element.m_strIconCode			= m_strIconCode;
  		// Requires initialize to have run, since the lists are null before that. The lists are
  		// copied but their strings are shared.
  		element.m_arrPossibleValues 	= (ArrayList)m_arrPossibleValues.clone();
  		element.m_arrIcons 			= (ArrayList)m_arrIcons.clone();
		element.m_TypeOfDisplayableValue   = m_TypeOfDisplayableValue;
  		oRC = element;
  		return oRC;
  }
}
