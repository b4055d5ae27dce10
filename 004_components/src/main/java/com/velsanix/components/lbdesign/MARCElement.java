package com.velsanix.components.lbdesign;

import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;

import java.io.IOException;

// This class to manage all MARC objects in the label.
public final class MARCElement extends BaseLabelUtil
{
  private static final long	serialVersionUID	= -4439358159943901211L;

  /**
   * Only elements of type BIBLIOGRAPHIC_MARC accept subfield settings through the setters.
   */
  public static final byte		BIBLIOGRAPHIC_MARC	= 1;
  public static final byte		BIBLIOGRAPHIC_CENDI = 2;
  
  private boolean				m_bDisplayAllFieldInstances		  = false;
  private boolean				m_bDisplayAllSubFieldInstances	  = false;
  private boolean				m_bDisplayEveryFieldInstancesOnOwnLines		  = false;
  private boolean				m_bDisplayEverySubFieldInstancesOnOwnLines	= false;
  private String				m_strSubField						  = "";
  private String				m_strField						  = "";
  private String				m_strSFSeparator					  = "";
  private String				m_strFieldSeparator					  = "";
  private String				m_strFieldRange						  = "";
  private String				m_strSubFieldRange					  = "";
  /**
   * New elements start as BIBLIOGRAPHIC_MARC, so subfield setters work until the type changes.
   */
  private byte				  m_cElementType					  = BIBLIOGRAPHIC_MARC;
  
 
  /**
   * Constructor for the MARCElement object
   */
  public MARCElement()
  {
  }
 
  /**
   * Constructor for the MARCElement object
   *
   * @param element  the element to copy
   */
  public MARCElement(MARCElement element)
  {
    // Copies every MARC setting and the base data. The strings are shared, which is harmless
    // because they are immutable.
    super( element );
    
    m_bDisplayAllFieldInstances = element.m_bDisplayAllFieldInstances;
    m_bDisplayEveryFieldInstancesOnOwnLines = element.m_bDisplayEveryFieldInstancesOnOwnLines;

    m_bDisplayAllSubFieldInstances   = element.m_bDisplayAllSubFieldInstances;
    m_bDisplayEverySubFieldInstancesOnOwnLines = element.m_bDisplayEverySubFieldInstancesOnOwnLines;
    
    m_strSubField        = element.m_strSubField;
    m_strField        = element.m_strField;
    m_strSFSeparator      = element.m_strSFSeparator;
    m_strFieldSeparator      = element.m_strFieldSeparator;
    m_strFieldRange       = element.m_strFieldRange;
    m_strSubFieldRange      = element.m_strSubFieldRange;
    m_cElementType      = element.m_cElementType;
    
  }
  
  
  /**
   * Gets the displayAllFieldInstances attribute of the MARCElement object
   *
   * @return   The displayAllFieldInstances value
   */
  public boolean getDisplayAllFieldInstances()
  {
	    return m_bDisplayAllFieldInstances;
  }
  
  /**
   * Gets the displayAllSubFieldInstances attribute of the MARCElement object
   *
   * @return   The displayAllSubFieldInstances value
   */
  public boolean getDisplayAllSubFieldInstances()
  {
    return m_bDisplayAllSubFieldInstances;
  }

  /**
   * Gets the displayEverySubFieldInstancesOnOwnLines attribute of the MARCElement object
   *
   * @return   The displayEverySubFieldInstancesOnOwnLines value
   */
  public boolean getDisplayEverySubFieldInstancesOnOwnLines()
  {
    return m_bDisplayEverySubFieldInstancesOnOwnLines;
  }

 
  
  /**
   * Gets the displayEveryFieldInstancesOnOwnLines attribute of the MARCElement object
   *
   * @return   The displayEveryFieldInstancesOnOwnLines value
   */
  public boolean getDisplayEveryFieldInstancesOnOwnLines()
  {
    return m_bDisplayEveryFieldInstancesOnOwnLines;
  }

  /**
   * Gets the subField attribute of the MARCElement object
   *
   * @return   The subField value
   */
  public String getSubField()
  {
    return m_strSubField;
  }
  /**
   * Gets the field attribute of the MARCElement object
   *
   * @return   The field value
   */
  public String getField()
  {
    return m_strField;
  }

  /**
   * Gets the sFSeparator attribute of the MARCElement object
   *
   * @return   The sFSeparator value
   */
  public String getSFSeparator()
  {
    return m_strSFSeparator;
  }
  /**
   * Gets the fieldSeparator attribute of the MARCElement object
   *
   * @return   The fieldSeparator value
   */
  public String getFieldSeparator()
  {
    return m_strFieldSeparator;
  }
  /**
   * Gets the fieldRange attribute of the MARCElement object
   *
   * @return   The fieldRange value
   */
  public String getFieldRange()
  {
    return m_strFieldRange;
  }

  /**
   * Gets the subFieldRange attribute of the MARCElement object
   *
   * @return   The subFieldRange value
   */
  public String getSubFieldRange()
  {
    return m_strSubFieldRange;
  }
  /**
   * Gets MARC elementType 
   *
   * @return   The elementType value
   */public byte getElementType()
  {
    return m_cElementType;
  }

  
  /**
   * Sets the displayAllFieldInstances attribute of the MARCElement object
   * @param bDisplayAllFieldInstances   The new displayAllFieldInstances
   */
  public void setDisplayAllFieldInstances(boolean bDisplayAllFieldInstances)
  {
    // This and the other field-level setters apply for any element type.
    m_bDisplayAllFieldInstances = UpdateValue(m_bDisplayAllFieldInstances,bDisplayAllFieldInstances);
  }
  
  /**
   * Sets the displayEveryFieldInstancesOnOwnLines attribute of the MARCElement object
   * @param bDisplayEveryFieldInstancesOnOwnLines   The new displayEveryFieldInstancesOnOwnLines
   */
  public void setDisplayEveryFieldInstancesOnOwnLines(boolean bDisplayEveryFieldInstancesOnOwnLines)
  {
	  m_bDisplayEveryFieldInstancesOnOwnLines = UpdateValue(m_bDisplayEveryFieldInstancesOnOwnLines,bDisplayEveryFieldInstancesOnOwnLines);
  }
  /**
   * Sets the displayAllSubFieldInstances attribute of the MARCElement object
   * @param bDisplayAllSubFieldInstances   The new displayAllSubFieldInstances
   */
  public void setDisplayAllSubFieldInstances(boolean bDisplayAllSubFieldInstances)
  {
	  // This is ignored unless the type is BIBLIOGRAPHIC_MARC. Set the element type before the
	  // subfield settings, or they are dropped.
	  if(m_cElementType == BIBLIOGRAPHIC_MARC)
		  m_bDisplayAllSubFieldInstances = UpdateValue(m_bDisplayAllSubFieldInstances,bDisplayAllSubFieldInstances);
  }

  /**
   * Sets the displayEverySubFieldInstancesOnOwnLines attribute of the MARCElement object
   * @param bDisplayEverySubFieldInstancesOnOwnLines   The new displayEverySubFieldInstancesOnOwnLines
   */
  public void setDisplayEverySubFieldInstancesOnOwnLines(boolean bDisplayEverySubFieldInstancesOnOwnLines)
  {
	  if(m_cElementType == BIBLIOGRAPHIC_MARC)
	  	  m_bDisplayEverySubFieldInstancesOnOwnLines = UpdateValue(m_bDisplayEverySubFieldInstancesOnOwnLines,bDisplayEverySubFieldInstancesOnOwnLines);
  }

  /**
   * Sets the SubField attribute of the MARCElement object
   *
   * @param strSubField  The new subField value
   */
  public void setSubField(String strSubField)
  {
	  // As with the other subfield setters, this is ignored for non-MARC types and keeps the old
	  // value.
	  if(m_cElementType == BIBLIOGRAPHIC_MARC)
		  m_strSubField = UpdateValue(m_strSubField,strSubField);
  }
  /**
   * Sets the Field attribute of the MARCElement object
   *
   * @param strField  The new field value
   */
  public void setField(String strField)
  {
	  m_strField = UpdateValue(m_strField,strField);
  }

  
  /**
   * Sets the SFSeparator attribute of the MARCElement object
   *
   * @param strSFSeparator  The new sFSeparator value
   */
  public void setSFSeparator(String strSFSeparator)
  {
	  if(m_cElementType == BIBLIOGRAPHIC_MARC)
	    m_strSFSeparator = UpdateValue(m_strSFSeparator,strSFSeparator);
  }
  /**
   * Sets the FieldSeparator attribute of the MARCElement object
   *
   * @param strFieldSeparator  The new fieldSeparator value
   */
  public void setFieldSeparator(String strFieldSeparator)
  {
	  m_strFieldSeparator = UpdateValue(m_strFieldSeparator,strFieldSeparator);
  }


  /**
   * Sets the FieldRange attribute of the MARCElement object
   *
   * @param strFieldRange  The new fieldRange value
   */
  public void setFieldRange(String strFieldRange)
  {
	  m_strFieldRange = UpdateValue(m_strFieldRange,strFieldRange);
  }


  /**
   * Sets the SubFieldRange attribute of the MARCElement object
   *
   * @param strSubFieldRange  The new SubFieldRange value
   */
  public void setSubFieldRange(String strSubFieldRange)
  {
	  if(m_cElementType == BIBLIOGRAPHIC_MARC)
		  m_strSubFieldRange = UpdateValue(m_strSubFieldRange,strSubFieldRange);
  }

  /**
   * Sets the elementType attribute of the MARCElement object
   *
   * @param cElementType  The new elementType value
   */
  public void setElementType(byte cElementType)
  {
	  // Changing the type does not reset subfield values already set. They are still copied,
	  // written and read.
	  m_cElementType = UpdateValue(m_cElementType,cElementType);
  }
 
  /**
   * Gets string representation of Display element
   * @return string representation 
   */
  public String toString()
  {
    // For example, field "245" and subfield "a" give "245|a". The non-MARC type gives "245". An
    // empty field gives "" even when a subfield is set.
    String str = m_strField;
    if (str.length()>0)
    {
      if (m_strSubField.length() > 0)
    	if(m_cElementType == BIBLIOGRAPHIC_MARC)
    	  str = m_strField + "|" + m_strSubField ;
    }
    return str;
  }
  
  /**
   * Write object to UnicornOutputStream
   *
   * @param stream       data output stream to write data to 
   */
  public void writeObject(UnicornOutputStream stream)
  {
    if (stream != null)
    {
      // The write order must match readObject exactly: version, four flags, six strings, type,
      // then base data. A null stream writes nothing.
      stream.write(m_nVersion);
      stream.writeBoolean(m_bDisplayAllFieldInstances);
      stream.writeBoolean(m_bDisplayAllSubFieldInstances);
      stream.writeBoolean(m_bDisplayEveryFieldInstancesOnOwnLines);
      stream.writeBoolean(m_bDisplayEverySubFieldInstancesOnOwnLines);
      stream.write(m_strSubField);
      stream.write(m_strField);
      stream.write(m_strSFSeparator);
      stream.write(m_strFieldSeparator);
      stream.write(m_strFieldRange);
      stream.write(m_strSubFieldRange);
      stream.writeByte(m_cElementType);
      super.writeObject(stream);
    }
  }

  /**
   * Load object from UnicornInputStream
   *
   * @param stream       The Unicorn Input Stream
   */
  public void readObject(UnicornInputStream stream) throws IOException, ClassNotFoundException,
    InstantiationException, IllegalAccessException
  {
    if (stream != null)
    {
      // Values are read in the same order writeObject writes them. The base class reads last,
      // after the element type.
      m_nVersion = stream.readInt();
      m_bDisplayAllFieldInstances = stream.readBoolean();
      m_bDisplayAllSubFieldInstances = stream.readBoolean();
      m_bDisplayEveryFieldInstancesOnOwnLines = stream.readBoolean();
      m_bDisplayEverySubFieldInstancesOnOwnLines = stream.readBoolean();
      m_strSubField = stream.readString();
      m_strField = stream.readString();
      m_strSFSeparator = stream.readString();
      m_strFieldSeparator = stream.readString();
      m_strFieldRange = stream.readString();
      m_strSubFieldRange = stream.readString();
      m_cElementType = stream.readByte();
      super.readObject(stream);
    }
  }
  
}
