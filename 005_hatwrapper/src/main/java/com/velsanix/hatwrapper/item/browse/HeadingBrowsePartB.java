/*
 * Holds the state of one heading browse request: the heading key, the direction, the first and
 * last browse and thesaurus terms with their catalog flags, the search flags and the index names.
 * initialize loads these from a response data space. The setters let a result set move the request
 * to the next page, and addToRequest writes the values back as nodes when the next request is
 * built. reset restores the defaults, including the cross-reference search type read from system
 * configuration. equals and clone compare and copy the key, direction, term, flag and
 * process-index fields on top of the HeadingBrowse state.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

public final class HeadingBrowsePartB extends HeadingBrowse implements BrowsePartB
{
    private String  m_strBrowseHeadingKey;
    private boolean m_bBrowseForward;
    private String  m_strLastBrowseTerm;
    private String  m_strLastThesaurusTerm;
    private String  m_strFirstBrowseTerm;
    private String  m_strFirstThesaurusTerm;
    private boolean m_bFirstTermIsCatalog;
    private boolean m_bLastTermIsCatalog;
    private String  m_strSearchFlags;
    private String  m_strProcessIndex;
    private String  m_strBrowseIndexName;
    private String  m_strKeywordIndexName;
    private String  m_strThesaurusName;
    /**
     * Set only in reset, from system configuration, and sent as the c0 node only when it is
     * non-empty.
     */
    private String m_crossReferenceSearchType;
    
    public HeadingBrowsePartB()
    {
        // Builds the request with no tracer and the fixed agent code "YV".
        this(null, "YV");
    }

    public HeadingBrowsePartB(final StackSpace tracer, final String agent)
    {
        super(tracer, agent);
    }

    public void initialize(final DataSpace space)
    {
        super.initialize(space);

        // The heading key comes from cF, and falls back to cC only when cF is missing or empty. If
        // both are missing or empty, the key keeps its previous value.
        final SimpleData keyData = space.finddata("cF");

        if ( keyData != null && keyData.getData().length() > 0)
        {
            m_strBrowseHeadingKey = keyData.getData();
        }
        else
        {
            final SimpleData key2Data = space.finddata("cC");

            if ( key2Data != null && key2Data.getData().length() > 0)
            {
                m_strBrowseHeadingKey = key2Data.getData();
            }
        }

        // Each later field is assigned only when its node exists, so an absent node keeps the
        // value left by reset or a setter. A node that is present but empty is stored as an empty
        // string.
        final SimpleData lastBrowseData = space.finddata("cD");

        if ( lastBrowseData != null )
        {
            m_strLastBrowseTerm = lastBrowseData.getData();
        }

        final SimpleData lastThesaurusData = space.finddata("co");

        if ( lastThesaurusData != null )
        {
            m_strLastThesaurusTerm = lastThesaurusData.getData();
        }
        
        // cC is read a second time here, so the same value can become both the heading key
        // (through the fallback above) and the first browse term.
        final SimpleData firstBrowseData = space.finddata("cC");

        if ( firstBrowseData != null )
        {
            m_strFirstBrowseTerm = firstBrowseData.getData();
        }

        final SimpleData firstThesaurusData = space.finddata("cn");

        if ( firstThesaurusData != null )
        {
            m_strFirstThesaurusTerm = firstThesaurusData.getData();
        }
        
        final SimpleData firstCatalogData = space.finddata("cp");

        if ( firstCatalogData != null )
        {
            // The flag is true only when the data is exactly "C". Any other value gives false, and
            // a missing node leaves the flag unchanged.
            m_bFirstTermIsCatalog = Utils.equals( firstCatalogData.getData(), "C" );
        }
        
        final SimpleData lastCatalogData = space.finddata("cq");

        if ( lastCatalogData != null )
        {
            m_bLastTermIsCatalog = Utils.equals( lastCatalogData.getData(), "C" );
        }
        
        final SimpleData searchFlagsData = space.finddata("cu");

        if ( searchFlagsData != null )
        {
            m_strSearchFlags = searchFlagsData.getData();
        }
        
        final SimpleData processIndexData = space.finddata("fG");

        if ( processIndexData != null )
        {
            m_strProcessIndex = processIndexData.getData();
        }

        final SimpleData bindexData = space.finddata("cc");

        if ( bindexData != null )
        {
            m_strBrowseIndexName = bindexData.getData();
        }

        final SimpleData kindexData = space.finddata("cs");

        if ( kindexData != null )
        {
            m_strKeywordIndexName = kindexData.getData();
        }

        final SimpleData thesaurusData = space.finddata("ct");

        if ( thesaurusData != null )
        {
            m_strThesaurusName = thesaurusData.getData();
        }
    }

    public void setBrowseHeadingKey( final String headingKey )
    {
        m_strBrowseHeadingKey = headingKey;    
    }

    public String getBrowseHeadingKey()
    {
        return m_strBrowseHeadingKey;    
    }

    public void setBrowseForward( final boolean forward )
    {
        m_bBrowseForward = forward;    
    }

    public boolean isBrowseForward()
    {
        return m_bBrowseForward;    
    }
    
    public void setLastBrowseTerm( final String lastBrowseTerm )
    {
        m_strLastBrowseTerm = lastBrowseTerm;    
    }

    public String getLastBrowseTerm()
    {
        return m_strLastBrowseTerm;    
    }
    
    public void setLastThesaurusTerm( final String lastThesaurusTerm )
    {
        m_strLastThesaurusTerm = lastThesaurusTerm;    
    }

    public String getLastThesaurusTerm()
    {
        return m_strLastThesaurusTerm;    
    }

    public void setFirstBrowseTerm( final String firstBrowseTerm )
    {
        m_strFirstBrowseTerm = firstBrowseTerm;
    }
    
    public String getFirstBrowseTerm()
    {
        return m_strFirstBrowseTerm;
    }
    
    public void setFirstThesaurusTerm( final String firstThesaurusTerm )
    {
        m_strFirstThesaurusTerm = firstThesaurusTerm;    
    }

    public String getFirstThesaurusTerm()
    {
        return m_strFirstThesaurusTerm;    
    }

    public void setFirstTermCatalog( final boolean catalog )
    {
        m_bFirstTermIsCatalog = catalog;    
    }

    public boolean isFirstTermCatalog()
    {
        return m_bFirstTermIsCatalog;    
    }

    public void setLastTermCatalog( final boolean catalog )
    {
        m_bLastTermIsCatalog = catalog;    
    }

    public boolean isLastTermCatalog()
    {
        return m_bLastTermIsCatalog;    
    }

    public void setSearchFlags( final String flags )
    {
        m_strSearchFlags = flags;    
    }

    public String getSearchFlags()
    {
        return m_strSearchFlags;    
    }

    public void setProcessIndex( final String pindex )
    {
        m_strProcessIndex = pindex;
    }
    
    public String getProcessIndex()
    {
        return m_strProcessIndex;
    }

    protected void addToRequest( final Request request )
    {
        super.addToRequest(request);

        // The heading key is sent only when it is non-empty. The other string fields below are
        // sent whenever they are non-null, even when empty.
        if (m_strBrowseHeadingKey != null && m_strBrowseHeadingKey.length() > 0)
        {
            request.addNode("cF", m_strBrowseHeadingKey);
        }

        // DA is always sent: F when browsing forward, B when browsing backward.
        request.addNode("DA", (m_bBrowseForward) ? "F":"B");

        if ( m_strLastBrowseTerm != null )
        {
            request.addNode("cD", m_strLastBrowseTerm);
        }

        if ( m_strLastThesaurusTerm != null )
        {
            request.addNode("co", m_strLastThesaurusTerm);
        }
        
        if ( m_strFirstBrowseTerm != null )
        {
            request.addNode("cC", m_strFirstBrowseTerm);
        }

        if ( m_strFirstThesaurusTerm != null )
        {
            request.addNode("cn", m_strFirstThesaurusTerm);
        }
        
        // cp and cq are always sent, as C for a catalog term and T otherwise, so both flags reach
        // the request even when no term is set.
        request.addNode("cp", (m_bFirstTermIsCatalog) ? "C":"T");
        request.addNode("cq", (m_bLastTermIsCatalog) ? "C":"T");

        if ( m_strSearchFlags != null )
        {
            request.addNode("cu", m_strSearchFlags);
        }

        if ( m_strProcessIndex != null )
        {
            request.addNode("fG", m_strProcessIndex);
        }

        if (m_strBrowseIndexName != null)
        {
            request.addNode("cc", m_strBrowseIndexName);
        }

        if (m_strKeywordIndexName != null)
        {
            request.addNode("cs", m_strKeywordIndexName);
        }

        if (m_strThesaurusName != null)
        {
            request.addNode("ct", m_strThesaurusName);
        }
        
        if( m_crossReferenceSearchType != null && m_crossReferenceSearchType.length() > 0 )
        {
            request.addNode( "c0", m_crossReferenceSearchType );
        }
    }
    
    public void reset()
    {
        super.reset();

        m_strBrowseHeadingKey   = null;
        // After reset the request browses forward with both catalog flags on, so it sends DA=F,
        // cp=C and cq=C until the setters change them.
        m_bBrowseForward        = true;
        m_strLastBrowseTerm     = null;
        m_strLastThesaurusTerm  = null;
        m_strFirstBrowseTerm    = null;
        m_strFirstThesaurusTerm = null;
        m_bFirstTermIsCatalog   = true;
        m_bLastTermIsCatalog    = true;
        m_strSearchFlags        = null;
        m_strProcessIndex       = null;
        // Read again on every reset. A null or empty configured value means no c0 node is added to
        // the request.
        m_crossReferenceSearchType = ConfigLib.getSystem( "deblindsearch_global" );
    }

    
    public boolean equals( final Object o )
    {
        // Uses getClass equality rather than instanceof, so null or any other class gives false.
        if (o != null && o.getClass() == this.getClass())
        {
            final HeadingBrowsePartB p = (HeadingBrowsePartB)o;
            
            return super.equals(o) &&
                Utils.equals( m_strBrowseHeadingKey,   p.m_strBrowseHeadingKey ) &&
                m_bBrowseForward == p.m_bBrowseForward &&
                Utils.equals( m_strLastBrowseTerm,     p.m_strLastBrowseTerm ) &&
                Utils.equals( m_strLastThesaurusTerm,  p.m_strLastThesaurusTerm ) &&
                Utils.equals( m_strFirstBrowseTerm,    p.m_strFirstBrowseTerm ) &&
                Utils.equals( m_strFirstThesaurusTerm, p.m_strFirstThesaurusTerm ) &&
                m_bFirstTermIsCatalog == p.m_bFirstTermIsCatalog &&
                m_bLastTermIsCatalog == p.m_bLastTermIsCatalog &&
                Utils.equals( m_strSearchFlags,        p.m_strSearchFlags ) &&
                Utils.equals( m_strProcessIndex,       p.m_strProcessIndex );
        }
        else
        {
            return false;
        }
    }

    public Object clone()
    {
        // super.clone makes the copy. The fields of this class are then assigned on it one by one,
        // through the setters.
        final HeadingBrowsePartB clone = (HeadingBrowsePartB)super.clone();

        clone.setBrowseHeadingKey( m_strBrowseHeadingKey );
        clone.setBrowseForward( m_bBrowseForward );
        clone.setLastBrowseTerm( m_strLastBrowseTerm );
        clone.setLastThesaurusTerm( m_strLastThesaurusTerm );
        clone.setFirstBrowseTerm( m_strFirstBrowseTerm );
        clone.setFirstThesaurusTerm( m_strFirstThesaurusTerm );
        clone.setFirstTermCatalog( m_bFirstTermIsCatalog );
        clone.setLastTermCatalog( m_bLastTermIsCatalog );
        clone.setSearchFlags( m_strSearchFlags );
        clone.m_strProcessIndex = m_strProcessIndex;

        return clone;
    }

}
