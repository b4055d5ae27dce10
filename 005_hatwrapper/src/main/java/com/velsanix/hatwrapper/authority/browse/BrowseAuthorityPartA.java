package com.velsanix.hatwrapper.authority.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

/**
 * A Part A transaction for an authority browse operation.<p>
 *
 * @see BrowseAuthority
 * @see BrowseAuthorityPartB
 * @see BrowseResultSet
 */
public final class BrowseAuthorityPartA extends BrowseAuthority
{
  /**
   * Starting term for the browse. It stays null until it is set or read from the "ag" node.
   */
  private String m_strTerm;

  public BrowseAuthorityPartA()
  {
    // With no arguments, there is no buffered stack and the request name is "Yl".
    this(null, "Yl");
  }

  public BrowseAuthorityPartA(StackSpace bufferedStack, String strRequestName)
  {
    super(bufferedStack, strRequestName);
  } 

  /**
   * Initializes this object's data members from the given DataSpace object.
   */
  public void initialize(DataSpace ds)
  {
    super.initialize(ds);

    SimpleData data = ds.finddata("ag");
    if (data != null)
    {
      setTerm(data.getData());
    }
  }

  /**
   * Sets the authority search term for this request.
   * 
   * @param strTerm the authority search term for this request.
   */
  public void setTerm(String strTerm)
  {
    m_strTerm = strTerm;
  }

  /**
   * Returns the authority search term for this request.
   * 
   * @return the authority search term for this request.
   */
  public String getTerm()
  {
    return m_strTerm;
  }

  protected void addToRequest(Request request)
  {
    super.addToRequest(request);

    if (m_strTerm != null)
    {
      // The term is appended after all the shared nodes and carries the extra argument 10003. It
      // is left out entirely when no term is set.
      request.addNode("ag", m_strTerm, 10003);
    }
  }

  /**
   * Resets the above data members to their default values.<p> 
   * Calls <code>BrowseAuthority.reset()</code>.
   */
  public void reset()
  {
    super.reset();

    m_strTerm = null;
  }

  public boolean equals(Object o)
  {
    // The classes must match exactly, as in the base class, before the term is compared.
    if ((o == null) || (o.getClass() != this.getClass())) return false;
    
    BrowseAuthorityPartA second = (BrowseAuthorityPartA) o;
    return  (super.equals(o)                          &&
             Utils.equals(m_strTerm, second.m_strTerm)
    );
  }

  public Object clone()
  {
    BrowseAuthorityPartA obj = (BrowseAuthorityPartA) super.clone();
    obj.setTerm(m_strTerm);
    return obj;
  }

  /**
   * Returns a string representation of this object.
   * 
   * @return a string representation of this object.
   */
  public String toString()
  {
    // A null index or term appears as the text "null", because that is how StringBuffer.append
    // handles a null String.
    StringBuffer sb = new StringBuffer(Translation.translate("$<browse>"));
    sb.append(" ");
    sb.append(getIndex());
    sb.append(" ");
    sb.append(m_strTerm);
    return sb.toString();
  }

}
