/*
 * Drives a paged heading browse: it keeps a cache of result entries keyed by absolute position
 * plus a lower or upper bound, and reuses one HeadingBrowsePartB to ask for the next page in
 * either direction. browseForward and browseBackward take the cache entry at the matching bound,
 * copy the browse and thesaurus terms stored on it into the request, and call sendAndReceive.
 * readDataSpace takes a response, tags each LB entry with a display key, a record or
 * cross-reference marker and the response's four boundary terms, and stores the new entries beyond
 * the current bounds. The display policies built in the constructor read the kk, XX and DO fields
 * that these entries carry. toString builds a left-to-right or right-to-left caption for the
 * browse.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.BrowseResultSet;
import com.velsanix.hatwrapper.CompositeDisplayPolicyElement;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

import java.util.ArrayList;

public final class HeadingBrowseResultSet extends BrowseResultSet
{
    /**
     * Looked up from the cc index name in the initial space. It stays null when that node is
     * absent, and then the policy label and the caption have no qualifier text.
     */
    private Qualifier m_Qualifier     = null;
    private String    m_strBrowseTerm = null;
    private String    m_strLibrary    = null;
    
    public HeadingBrowseResultSet(final String library, final String bterm, final DataSpace space, final short size)
        throws HatWrapperException
    {
        // The request part handed to the base class is a HeadingBrowsePartB, which every later
        // cast of m_RequestPartB in this class depends on.
        super(new HeadingBrowsePartB(), space, size);

        SimpleData data = space.finddata("cc");
        
        if (data != null)
        {
            m_Qualifier = (Qualifier) HatWrapper.getPolicies(null).getQualifierList().find(data.getData());
        }

        // The column is labelled with the qualifier text, or with an empty string, and shows each
        // entry's kk value, which readDataSpace adds.
        final CompositeDisplayPolicyElement policy =
            new CompositeDisplayPolicyElement(m_Qualifier != null ? m_Qualifier.toString():"", "kk");
        
        // The icon is chosen by the entry's XX value: "*" selects the record icon and "?" the
        // cross-reference icon, the same two markers readDataSpace writes.
        policy.initialize(new String[] { "*", "?" },
                          new String[] { "ItemRecord.gif", "ItemCrossReference.gif" },
                          "XX");

        final ArrayList policies = new ArrayList(2);
        policies.add(policy);

        // The second column shows the DO field. Entries without DO are the ones readDataSpace
        // marks as cross references.
        policies.add(DisplayPolicy.getField("DO"));

        setDisplayPolicy(policies); 

        m_strLibrary    = library;
        m_strBrowseTerm = bterm;

        ((HeadingBrowsePartB)m_RequestPartB).setLibrary(m_strLibrary);
    }

    public void update(int pos, int max)
    {
    }

    public void removeAll()
    {
    }

    public String getSearchFlags()
    {
        // Returns null when there is no request part yet.
        return (m_RequestPartB != null) ? ((HeadingBrowsePartB)m_RequestPartB).getSearchFlags():null;
    }

    protected int browseForward()
        throws HatWrapperException
    {
        if ( canBrowseForward() )
        {
            // The entry at the upper bound is the last one cached. The cD, co, cC and cn values on
            // it were attached by readDataSpace from the response that produced it.
            final DataList  datalist = (DataList)cache.get(m_nAbsolutePosition + m_nUpperBound);
            
            if ( datalist != null )
            {
                final SimpleData firstBrowseData    = datalist.finddata("cC");
                final SimpleData lastBrowseData     = datalist.finddata("cD");
                final SimpleData firstThesaurusData = datalist.finddata("cn");
                final SimpleData lastThesaurusData  = datalist.finddata("co");
                
                // A request is sent only when the last browse term is non-empty and a last
                // thesaurus term exists. Otherwise the method falls through and returns 0.
                if ( lastBrowseData != null && lastThesaurusData != null && lastBrowseData.getData().length() > 0 )
                {
                    final HeadingBrowsePartB request =
                        (HeadingBrowsePartB)m_RequestPartB;

                    request.setBrowseForward(true);
                    // The last term counts as a catalog term when the entry has DO, that is when
                    // it was cached as a record rather than a cross reference.
                    request.setLastTermCatalog(datalist.finddata("DO") != null );
                    
                    if ( !m_bUpperBoundAdjusted )
                    {
                        request.setLastBrowseTerm(lastBrowseData.getData());
                        request.setLastThesaurusTerm(lastThesaurusData.getData());
                        request.setFirstBrowseTerm(firstBrowseData != null ? firstBrowseData.getData():null);
                        request.setFirstThesaurusTerm(firstThesaurusData != null ? firstThesaurusData.getData():null);
                    }
                    else
                    {
                        // Undo the upper bound adjustment and swap the first and last browse terms.

                        m_bUpperBoundAdjusted = false;
                        // For example, an upper bound of 10 that was adjusted goes back to 9. Only
                        // the browse terms are swapped below, while the thesaurus terms keep their
                        // own roles.
                        m_nUpperBound--;
                        
                        request.setLastBrowseTerm(firstBrowseData != null ? firstBrowseData.getData():null);
                        request.setFirstBrowseTerm(lastBrowseData.getData());
                        request.setLastThesaurusTerm(lastThesaurusData.getData());
                        request.setFirstThesaurusTerm(firstThesaurusData != null ? firstThesaurusData.getData():null);
                    }
    
                    return sendAndReceive();
                }
            }
        }
        
        // Returns 0 when browsing forward is not allowed, when no entry is cached at the bound, or
        // when that entry lacks the needed terms.
        return 0;
    }

    protected int browseBackward()
        throws HatWrapperException
    {
        if ( canBrowseBackward() )
        {
            // Mirrors browseForward, but starts from the entry at the lower bound, the first one
            // cached.
            final DataList  datalist = (DataList)cache.get(m_nAbsolutePosition + m_nLowerBound);
            
            if ( datalist != null )
            {
                final SimpleData firstBrowseData    = datalist.finddata("cC");
                final SimpleData lastBrowseData     = datalist.finddata("cD");
                final SimpleData firstThesaurusData = datalist.finddata("cn");
                final SimpleData lastThesaurusData  = datalist.finddata("co");
                
                // Backward browsing needs both the first browse term and the first thesaurus term.
                // The last terms may be absent and are then passed as null.
                if ( firstBrowseData != null && firstThesaurusData != null )
                {
                    final HeadingBrowsePartB request =
                        (HeadingBrowsePartB)m_RequestPartB;

                    request.setBrowseForward(false);
                    request.setFirstTermCatalog(datalist.finddata("DO") != null );
                    
                    if ( !m_bLowerBoundAdjusted )
                    {
                        request.setFirstBrowseTerm(firstBrowseData.getData());
                        request.setFirstThesaurusTerm(firstThesaurusData.getData());
                        request.setLastBrowseTerm(lastBrowseData != null ? lastBrowseData.getData():null);
                        request.setLastThesaurusTerm(lastThesaurusData != null ? lastThesaurusData.getData():null);
                    }
                    else
                    {
                        // Undo the lower bound adjustment and swap the first and last browse terms.

                        m_bLowerBoundAdjusted = false;
                        // For example, a lower bound of -5 that was adjusted goes back to -4, and
                        // the browse terms are swapped as in browseForward.
                        m_nLowerBound++;
                        
                        request.setFirstBrowseTerm(lastBrowseData != null ? lastBrowseData.getData():null);
                        request.setFirstThesaurusTerm(firstThesaurusData.getData());
                        request.setLastBrowseTerm(firstBrowseData.getData());
                        request.setLastThesaurusTerm(lastThesaurusData != null ? lastThesaurusData.getData():null);
                    }

                    return sendAndReceive();
                }
            }
        }
        
        return 0;
    }
    
    protected int readDataSpace(final DataSpace space)
    {
        SimpleData data = space.finddata("ch");
        
        // Each direction flag is false when its node is missing, so a response without ch stops
        // forward browsing.
        m_bCanBrowseForward = data != null && data.getBoolean();
        
        data = space.finddata("ci");

        m_bCanBrowseBackward = data != null && data.getBoolean();

        // This is taken before any put, because it decides whether the first entry of a forward
        // page is a new entry or a repeat of the cached bound.
        final boolean empty = cache.size() == 0;
        
        int count = 0;

        final ListData datalists = space.findlist("LB");

        if (datalists != null)
        {
            final int size = datalists.size();
            
            if ( size <= 0 )
            {
                return 0;
            }
            else if ( !m_bCanBrowseForward && size == 1 )
            {
                // This check runs in either direction whenever forward browsing has ended and the
                // page holds one entry. It falls through if there is no cached entry at the upper
                // bound or either NE is missing.
                final DataList newlist  = (DataList)datalists.get(0);
                final DataList cachelist = (DataList)cache.get(m_nAbsolutePosition + m_nUpperBound);
    
                SimpleData newdata   = newlist.finddata("NE");
                SimpleData cachedata = null;
                
                if ( cachelist != null )
                {
                    cachedata = cachelist.finddata("NE");

                    if ( newdata != null && cachedata != null && Utils.equals( newdata.getData(), cachedata.getData() ) )
                    {
                        // The single new entry repeats the last cached one; nothing new to add.
                        
                        return 0;
                    }
                }
            }
            
            // All four boundary terms must be in the top-level space. If any is missing, the
            // method returns 0 before tagging or caching a single entry.
            final SimpleData d1 = space.finddata("cD");

            if ( d1 == null )
            {
                return 0;
            }

            // Copied into new SimpleData objects. The same four objects are then added to every
            // entry of this page.
            final SimpleData lastTerm = new SimpleData("cD", d1.getData());
            
            final SimpleData d2 = space.finddata("co");
            
            if ( d2 == null )
            {
                return 0;
            }
            
            final SimpleData lastThesaurus = new SimpleData("co", d2.getData());
            
            final SimpleData d3 = space.finddata("cC");
            
            if ( d3 == null )
            {
                return 0;
            }

            final SimpleData firstTerm = new SimpleData("cC", d3.getData());
            
            final SimpleData d4 = space.finddata("cn");
            
            if ( d4 == null )
            {
                return 0;
            }

            final SimpleData firstThesaurus = new SimpleData("cn", d4.getData());
            
            final boolean isForward  = ((HeadingBrowsePartB)m_RequestPartB).isBrowseForward();

            for (int pos = 0; pos < size; pos ++)
            {
                String qualifier = "*";
                
                final DataList list = (DataList)datalists.get(pos);
                
                final SimpleData l1 = list.finddata("NE");

                if ( list.finddata("DO") == null ) // entries without DO are shown as cross references
                {
                    qualifier = "?";
                }
                
                // kk is set only when NE exists. A record uses NE itself, and a cross reference
                // uses c1 when present, so a cross reference without c1 gets no kk.
                if (l1 != null)
                {
                    if ( qualifier.equals("*") == false )
                    {
                        final SimpleData l2 = list.finddata("c1");
                        
                        if ( l2 != null )
                        {
                            list.add(new SimpleData("kk", l2.getData()));
                        }
                    }
                    else
                    {
                        list.add(new SimpleData("kk", l1.getData()));
                    }
                }

                // Every entry is changed in place, including the one that the position logic below
                // skips.
                list.add(new SimpleData("XX", qualifier));

                list.add(lastTerm);
                list.add(lastThesaurus);
                list.add(firstTerm);
                list.add(firstThesaurus);

                if ( list != null )
                {
                    final int newpos;

                    // If this was a browse forward request, just append the new data to the cache.

                    if ( isForward )
                    {
                        // The first entry repeats the cached upper bound unless the cache was empty.

                        if ( empty && pos == 0 ||
                               pos >  0 )
                        {
                            // For example, with position 0, upper bound 9, a non-empty cache and 5
                            // entries: entry 0 is skipped and entries 1 to 4 go to positions 10 to
                            // 13, giving a count of 4.
                            newpos = m_nAbsolutePosition + m_nUpperBound + count + 1;
                            
                            cache.put(newpos, list);
                            
                            count++;
                        }
                    }
                    else
                    {
                        // Put in the appropriate position as we read it in reverse.

                        if ( pos != size - 1 )
                        {
                            // For example, with position 0, lower bound 0 and 5 entries: entries 0
                            // to 3 go to positions -4 to -1, and entry 4, the repeat of the cached
                            // lower bound, is skipped.
                            newpos = m_nAbsolutePosition + m_nLowerBound - size + pos + 1;
                            
                            cache.put(newpos, list);
                            
                            count++;
                        }
                    }
                }
            }
        }

        // The number of entries put into the cache. It is 0 after any early return.
        return count;
    }
    
    public String toString()
    {
        final StringBuffer buffer = new StringBuffer();

        // Left to right, the order is: prefix, BROWSE, qualifier, term, then the library code or
        // ALL when the multi-library setting is on.
        if (StationPreference.getLeftToRight())
        {
            if (messagePrefix != null)
            {
                buffer.append(messagePrefix).append(" ");
            }

            buffer.append(ItemLookupType.BROWSE.toString());

            if ( this.m_Qualifier != null )
            {
                buffer.append(" ").append(m_Qualifier.toString());
            }

            if ( this.m_strBrowseTerm != null )
            {
                buffer.append(" ").append(m_strBrowseTerm);
            }

            if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && m_strLibrary != null)
            {
                buffer.append(", ").append(isSearchGroup(m_strLibrary) ? "ALL" : m_strLibrary);
            }
        }
        else
        {
            // Right to left, the same parts are written in reverse, and the library appears by its
            // name from getLibraryName instead of its code or ALL.
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && m_strLibrary != null)
            {
                buffer.append(getLibraryName(m_strLibrary));
            }

            if ( this.m_strBrowseTerm != null )
            {
                if ( buffer.length() > 0 )
                {
                    // " ," is used as the mirrored form of the ", " separator in the left-to-right
                    // caption.
                    buffer.append(" ,");
                }
            
                buffer.append(m_strBrowseTerm);
            }

            if ( this.m_Qualifier != null )
            {
                if ( buffer.length() > 0 )
                {
                    buffer.append(" ");
                }

                buffer.append(m_Qualifier.toString());
            }

            if ( buffer.length() > 0 )
            {
                buffer.append(" ");
            }

            buffer.append(ItemLookupType.BROWSE.toString());
                
            if (messagePrefix != null)
            {
                buffer.append(" ").append(messagePrefix);
            }
        }

        return buffer.toString();
    }
}
