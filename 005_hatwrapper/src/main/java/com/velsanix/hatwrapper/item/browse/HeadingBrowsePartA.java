/*
 * Builds the first request of a heading browse. On top of the inherited nodes it sends the lookup
 * type and an optional exact flag. It then sends either an explicit kind/bind pair or the fields
 * taken from a Qualifier, followed by a cross-reference search type and the fixed nodes cI=BOTH
 * and eY=NONE. reset loads the defaults, reading the cross-reference type from the system setting
 * deblindsearch_global each time. The setters adjust fields before addToRequest runs.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.Lookup;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.ItemRequestType;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

public class HeadingBrowsePartA
	extends HeadingBrowse
	implements Lookup
{
	private ItemLookupType m_LookupType;
	private ItemRequestType m_RequestType;
	private short m_nPositionOfMatchTerm;
	private Qualifier m_Qualifier;
	private String m_kindName;
	private String m_bindName;
	private String m_crossReferenceSearchType;
	/**
	 * Protected with no setter in this class, so only this package or subclasses can switch on
	 * exact matching.
	 */
	protected boolean m_bItemExact = false;
	public HeadingBrowsePartA()
	{	
		this(null, "YA");
	}
	public HeadingBrowsePartA(StackSpace stack, String transactionType)
	{
		super(stack, transactionType);
	}

	public void setQualifier(Qualifier qualifier)
	{
		m_Qualifier = qualifier;
	}
	public Qualifier getQualifier()
	{
		return m_Qualifier;
	}
	/**
	 * A null argument is ignored, so the lookup type keeps its previous value; clone relies on the
	 * same setter.
	 */
	public void setLookupType(ItemLookupType lookupType)
	{
		if (lookupType != null)
		{
			m_LookupType = lookupType;
		}
	}
	public ItemLookupType getLookupType()
	{
		return m_LookupType;
	}
	public void setRequestType(ItemRequestType requestType)
	{
		m_RequestType = requestType;
	}
	public ItemRequestType getRequestType()
	{
		return m_RequestType;
	}
	public void setPositionOfMatchTerm(short nPositionOfMatchTerm)
	{
		m_nPositionOfMatchTerm = nPositionOfMatchTerm;
	}
	public short getPositionOfMatchTerm()
	{
		return m_nPositionOfMatchTerm;
	}
	public void setKindName(String kind_name)
	{
		m_kindName = kind_name;
	}
	public void setBindName(String bind_name)
	{
		m_bindName = bind_name;
	}

	protected void addToRequest(Request request)
	{
		super.addToRequest(request);

		if (m_LookupType != null)
			request.addNode("cG", m_LookupType.getCode());

		// Exact mode sends cH=3 and also suppresses the mf special-processing node in the
		// qualifier branch.
		if (m_bItemExact)
			request.addNode("cH", "3");

		// Kind and bind are sent only as a pair, and they take precedence over the qualifier. If
		// only one is set, the qualifier branch runs and neither of them is sent.
		if (m_kindName != null && m_bindName != null)
		{
			request.addNode("cs", m_kindName);
			request.addNode("cc", m_bindName);
		}
		else if (m_Qualifier != null)
		{
			String strQualifier = m_Qualifier.getQualifier();
			if (strQualifier != null)
			{
				request.addNode("cs", strQualifier);
			}
			String strTermType = m_Qualifier.getTermType();
			if (strTermType != null)
			{
				request.addNode("cc", strTermType);
			}
			// The thesaurus name goes out under ct only when non-empty. Qualifier and term type
			// are sent whenever they are not null, even if empty.
			String strLanguage = m_Qualifier.getThesaurusName();
			if (strLanguage != null && strLanguage.length() > 0)
			{
				request.addNode("ct", strLanguage);
			}
			if (!m_bItemExact)
			{
				String procIndex = m_Qualifier.getSpecialProcessing();
				if (procIndex != null && procIndex.length() > 0)
				{
					request.addNode("mf", procIndex);
				}
			}
		}

		// The cross-reference type is the configuration value captured at the last reset, and it
		// is sent only when non-empty.
		if (m_crossReferenceSearchType != null && m_crossReferenceSearchType.length() > 0)
		{
			request.addNode("c0", m_crossReferenceSearchType);
		}
		request.addNode("cI", "BOTH");
		request.addNode("eY", "NONE");
	}
	public void reset()
	{
		super.reset();

		// Defaults are lookup type BROWSE, no request type, match position -1, and no qualifier,
		// kind or bind.
		m_LookupType = ItemLookupType.BROWSE;
		m_RequestType = null;
		m_nPositionOfMatchTerm = -1;
		m_Qualifier = null;
		m_kindName = null;
		m_bindName = null;
		m_crossReferenceSearchType = ConfigLib.getSystem("deblindsearch_global");
		m_bItemExact = false;
	}
	/**
	 * Lookup and request types are compared by identity, the qualifier with Utils.equals.
	 */
	public boolean equals(Object object)
	{
		if (object != null && object.getClass() == getClass())
		{
			final HeadingBrowsePartA theBrowse = (HeadingBrowsePartA)object;
			return (super.equals(object)
				&& m_LookupType == theBrowse.m_LookupType
				&& m_RequestType == theBrowse.m_RequestType
				&& m_nPositionOfMatchTerm == theBrowse.m_nPositionOfMatchTerm
				&& Utils.equals(m_Qualifier, theBrowse.m_Qualifier)
				&& Utils.equals(m_bindName, theBrowse.m_bindName)
				&& Utils.equals(m_kindName, theBrowse.m_kindName)
				&& m_bItemExact == theBrowse.m_bItemExact
				);
		}
		return false;
	}
	public Object clone()
	{
		final HeadingBrowsePartA theClone = (HeadingBrowsePartA)super.clone();
		theClone.setLookupType(m_LookupType);
		theClone.setRequestType(m_RequestType);
		theClone.setPositionOfMatchTerm(m_nPositionOfMatchTerm);
		theClone.setQualifier(m_Qualifier);
		theClone.setBindName(m_bindName);
		theClone.setKindName(m_kindName);
		theClone.m_bItemExact = m_bItemExact;
		return theClone;
	}

	/**
	 * Dereferences the lookup type and the qualifier, so setQualifier must be called first; reset
	 * leaves the qualifier null.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer(m_LookupType.toString());
		buf.append(" ");
		buf.append(m_Qualifier.toString());
		buf.append(" ");
		buf.append(getTerm());
		return buf.toString();
	}

}
