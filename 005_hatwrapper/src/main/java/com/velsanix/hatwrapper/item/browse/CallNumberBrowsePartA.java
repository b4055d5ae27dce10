/*
 * Builds the first request of a call number browse: the shared fields from CallNumberBrowse plus
 * an optional classification and a start term. addToRequest sends both after the inherited nodes,
 * reset() clears them after the shared defaults, and toString describes the browse as lookup type,
 * qualifier and term.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * The key data for the first part of the call number browse interaction.
 */
public final class CallNumberBrowsePartA extends CallNumberBrowse {

  private String m_strCallNumberClassification;
  private String m_strTerm;

  public CallNumberBrowsePartA() {
    this(null, "Yn");
  }

  public CallNumberBrowsePartA(StackSpace stack, String name) {
    super(stack, name);
  }

  public void setCallNumberClassification(String s) {
    m_strCallNumberClassification = s;
  }

  public String getCallNumberClassification() {
    return m_strCallNumberClassification;
  }

  public void setTerm(String s) {
    m_strTerm = s;
  }

  public String getTerm() {
    return m_strTerm;
  }

  /**
   * The classification goes out as a further "Ir" node, after any the options added. The term is
   * upper-cased before sending, so "qa76" becomes "QA76", and the value 40 is passed on to addNode
   * with it. Null fields are left out.
   */
  protected void addToRequest(Request request) {
    super.addToRequest(request);
    if ( m_strCallNumberClassification != null ) {
      request.addNode("Ir", m_strCallNumberClassification);
    }
    if (m_strTerm != null) {
      request.addNode("Eq", m_strTerm.toUpperCase(), 40); //$NON-NLS-1$
    }
  }

  /**
   * super.reset() restores the shared defaults before the two part A fields are cleared.
   */
  public void reset() {
    super.reset();
    m_strCallNumberClassification = null;
    m_strTerm = null;
  }

  /**
   * Adds the classification and term to the shared comparison, each with a null-aware check.
   */
  public boolean equals(Object other) {
    if ( other != null  &&  other.getClass() == getClass() ) {
        CallNumberBrowsePartA that = (CallNumberBrowsePartA) other;
        return super.equals(other)
            && Utils.equals(m_strCallNumberClassification, that.m_strCallNumberClassification)
            && Utils.equals(m_strTerm, that.m_strTerm);
    }
    return false;
  }
  
  public Object clone() {
    CallNumberBrowsePartA that = (CallNumberBrowsePartA) super.clone();
    that.setCallNumberClassification(m_strCallNumberClassification);
    that.setTerm(m_strTerm);
    return that;
  }
  
  /**
   * Builds text made of the browse type, a space, the call number qualifier, a space and the term
   * as stored, not upper-cased.
   */
  public String toString() {
      StringBuffer sb = new StringBuffer(ItemLookupType.BROWSE.toString());
      sb.append(" "); //$NON-NLS-1$
      sb.append(SpecialItemSearchQualifier.CALL_NUMBER.toString());
      sb.append(" ").append(m_strTerm); //$NON-NLS-1$
      return sb.toString();
  }
  

}
