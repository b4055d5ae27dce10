package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.Qualifier;

import java.util.EventObject;

public class LookupQueryEvent extends EventObject
{
    private String m_strTerm = null;
    private String m_strBindName = null;
    private String m_strKindName = null;
    /**
     * Defaults to KEYWORD; the hypertext constructor sets it to null instead.
     */
    private ItemLookupType m_LookupType = ItemLookupType.KEYWORD;
    private boolean m_bHypertextSearch = false;
    private Qualifier m_Qualifier;

    public LookupQueryEvent(Object Source)
    {
        this(Source, null, ItemLookupType.KEYWORD);
    }

    public LookupQueryEvent(Object source, String strTerm,
            ItemLookupType lookupType)
    {
        super(source);
        m_strTerm = strTerm;
        m_LookupType = lookupType;
    }
    /**
     * The lookup type is left null for this kind of query.
     */
    public LookupQueryEvent(Object source, String strTerm,
            boolean bHypertextSearch)
    {
        this(source, strTerm, (ItemLookupType)null);
        m_bHypertextSearch = bHypertextSearch;
    }

    public void setTerm(String strTerm)
    {
        m_strTerm = strTerm;
    }

    public String getTerm()
    {
        return this.m_strTerm;
    }

    /**
     * Sets the lookup type of this query.
     *
     * @param lookupType
     */
    public void setLookupType(ItemLookupType lookupType)
    {
        m_LookupType = lookupType;
    }

    /**
     * Returns the lookup type of this query.
     *
     * @return the lookup type
     */
    public ItemLookupType getLookupType()
    {
        return m_LookupType;
    }

    /**
     * Sets the bind name of this query.
     *
     * @param source
     */
    public void setBindName(String source)
    {
        m_strBindName = source;
    }

    /**
     * Returns the bind name of this query.
     *
     * @return String
     */
    public String getBindName()
    {
        return m_strBindName;
    }

    public void setKindName(String strKindName)
    {
        m_strKindName = strKindName;
    }

    public String getKindName()
    {
        return m_strKindName;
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
     * @return the hypertext search flag
     */
    public boolean getHypertextSearch()
    {
        return m_bHypertextSearch;
    }

    /**
     * Set this if a "like" search is needed
     * @param bHypertextSearch
     */
    public void setLikeSearch(boolean bHypertextSearch)
    {
        m_bHypertextSearch = bHypertextSearch;
    }
}
