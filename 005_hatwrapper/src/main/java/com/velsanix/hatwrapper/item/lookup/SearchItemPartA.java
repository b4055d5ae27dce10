/*
 * Builds the SA search request: a caller fills in the term, the qualifier or an advanced qualifier
 * list, the options and the codes through the setters, and addToRequest writes them as request
 * nodes after the superclass's own nodes. A non-null searchQualifiers list switches the object
 * into advanced mode. In that mode getTerm, getQualifier and toString read from the list instead
 * of the single term and qualifier fields. The hypertext flag suppresses every qualifier node in
 * either mode. reset installs fresh option and heading-browse objects and clears terms, qualifier
 * and codes, and equals and clone cover the same set of fields.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.Lookup;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.ItemRequestType;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.util.ArrayList;

/**
 * Binding class for SA transaction.
 */
public class SearchItemPartA extends SearchItem implements Lookup
{
    // -- attributes ----------------------------------------------------------
    private SearchItemOptions searchOptions;
    private DisplayItemOptions displayOptions;
    private String searchTerm;
    /**
     * The term sent with the single qualifier, upper-cased by addToRequest; toString shows
     * searchTerm instead, so the two can differ.
     */
    private String processedSearchTerm;
    private Qualifier qualifier;
    private ItemLookupType lookupType;
    private ItemRequestType requestType;
    private String userEnvironment;
    private String typeOfPartialSearch;
    /**
     * Named in toString only when neither a qualifier nor a qualifier list is set; addToRequest
     * forwards it whenever it is non-null.
     */
    private HeadingBrowseData headingBrowseData;

    // when set, no qualifier nodes are added to the request
    private boolean bHypertextSearch = false;

    // allows multiple qualifer search
    private ArrayList searchQualifiers;

    // -- methods -------------------------------------------------------------
    public SearchItemPartA()
    {
        // Delegates with no stack space and transaction type SA.
        this(null,"SA","SASVDAYVYA");
    }

    public SearchItemPartA(String value)
    {
        // Keeps type SA and passes the caller's value through unchanged.
        this(null, "SA", value);
    }

    public SearchItemPartA(StackSpace space, String type, String value)
    {
        super(space, type, value);
    }

    public void setSearchOptions(SearchItemOptions value)
    {
        // Null is ignored, so the previous options object stays in place. addToRequest
        // dereferences both option objects without a check, so they must have been set, for
        // example by reset, before a request is built.
        if (value != null)
            searchOptions = value;
    }
    public SearchItemOptions getSearchOptions()
    {
        return searchOptions;
    }
    public void setDisplayOptions(DisplayItemOptions value)
    {
        if (value != null)
            displayOptions = value;
    }
    public DisplayItemOptions getDisplayOptions()
    {
        return displayOptions;
    }
    public void setRequestType(ItemRequestType value)
    {
        requestType = value;
    }
    public ItemRequestType getRequestType()
    {
        return requestType;
    }
    public void setLookupType(ItemLookupType value)
    {
        lookupType = value;
    }
    public ItemLookupType getLookupType()
    {
        return lookupType;
    }
    public void setUserEnvironment(String value)
    {
        userEnvironment = value;
    }
    public String getUserEnvironment()
    {
        return userEnvironment;
    }
    public void setTypeOfPartialSearch(String value)
    {
        typeOfPartialSearch = value;
    }
    public String getTypeOfPartialSearch()
    {
        return typeOfPartialSearch;
    }
    public String getProcessedTerm()
    {
        return processedSearchTerm;
    }
    public void setProcessedTerm(String value)
    {
        processedSearchTerm = value;
    }
    /**
     * In advanced mode only element 0 of the list is read here; later terms are reached only
     * through toString and addToRequest.
     */
    public String getTerm()
    {
        /**
         * get the simple search term or the first advanced search term.
         *
         */
        return (isAdvancedSearch())
               ? getSearchQualifier().getLookupExpression()
               : searchTerm;
    }
    public void setTerm(String value)
    {
        searchTerm = value;
    }
    /**
     * The output depends on the first non-null of qualifier, qualifier list and heading browse
     * data. For example, lookup type L with qualifier Q and term "cats" gives "L Q cats".
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(lookupType.toString());

        if (qualifier != null)
        {
            sb.append(" ").append(qualifier.toString());
        }
        else if (searchQualifiers != null)
        {
            int s = 0;
            int nTerms = searchQualifiers.size();

            // Discards the lookup type already in the buffer so that the translated
            // advanced-search prefix comes first.
            sb.setLength(0);
            sb.append(Translation.translate("$<advanced_search_uc> "));
            sb.append(lookupType.toString());
            sb.append(" ");

            while (s < nTerms)
            {
                if (s > 0)
                {
                    // The joining operator is taken from the previous element. With [(q1, "cats",
                    // AND), (q2, "dogs", OR)] the text ends "q1 cats, AND q2 dogs", and the last
                    // element's operator never appears.
                    sb.append(", ").append(((SearchQualifier)(searchQualifiers.get(s-1))).getOperator());
                    sb.append(" ");
                }

                sb.append(((SearchQualifier) (searchQualifiers.get(s))).getQualifier().toString());
                sb.append(" ").append(((SearchQualifier) (searchQualifiers.get(s))).getLookupExpression());
                s++;
            }
        }
        else if (headingBrowseData != null)
        {
            String ndx = headingBrowseData.getBrowseIndex();

            if (ndx != null)
            {
                try
                {
                    // Resolves the browse index against the policies' qualifier list; any
                    // exception is printed and swallowed, so toString still returns a string.
                    ICodeValuePair cvp = HatWrapper.getPolicies(null)
                                         .getQualifierList().find(ndx);

                    if (cvp != null)
                        sb.append(" ").append(((Qualifier)cvp).toString());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        // The plain term is appended only outside advanced mode. With a null term the string ends
        // in a single trailing space.
        if (searchQualifiers == null)
        {
            sb.append(" ");
            if (searchTerm != null)
                sb.append(searchTerm);
        }
        return sb.toString();
    }
    public void setQualifier(Qualifier value)
    {
        qualifier = value;
    }
    /**
     * In advanced mode this returns the first list element's qualifier and ignores the field set
     * by setQualifier.
     */
    public Qualifier getQualifier()
    {
        return (isAdvancedSearch())
               ? getSearchQualifier().getQualifier()
               : qualifier;
    }
    public void setHeadingBrowseData(HeadingBrowseData value)
    {
        if (value != null)
            headingBrowseData = value;
    }
    public HeadingBrowseData getHeadingBrowseData()
    {
        return headingBrowseData;
    }
    public void setHypertextSearch(boolean value)
    {
        bHypertextSearch = value;
    }
    public boolean getHypertextSearch()
    {
        return bHypertextSearch;
    }
    public void setSearchQualifiers(ArrayList value)
    {
        searchQualifiers = value;
    }

    /**
     * True for any non-null list, even an empty one; addToRequest separately checks the size
     * before it sends a chain.
     */
    public boolean isAdvancedSearch()
    {
        return (searchQualifiers != null);
    }

    /**
     * Every list access in this class casts to SearchQualifier, so the list must hold only those
     * objects.
     */
    public SearchQualifier getSearchQualifier()
    {
        return (searchQualifiers == null)
               ? null
               : (SearchQualifier) searchQualifiers.get(0);
    }

    /**
     * add a node to the request
     * @param request the request to add the node to
     */
    protected void addToRequest(Request request)
    {
        // Superclass nodes go first, then qualifier nodes, then options and codes, in that order.
        super.addToRequest(request);

        if (!bHypertextSearch)
        {
            // add qualifier chain
            if ((searchQualifiers != null) &&
                (searchQualifiers.size() > 0))
            {
                // Each element passes its list position as the index, so terms are numbered 0, 1,
                // 2 in list order, each with its own expression and operator.
                for (int i = 0; i < searchQualifiers.size(); i++)
                {
                    SearchQualifier sq = (SearchQualifier) searchQualifiers.get(i);

                    sq.getQualifier().addToRequest(i,
                                                   sq.getLookupExpression(),
                                                   sq.getOperator(),
                                                   request);
                }
            }
            else if (qualifier != null && processedSearchTerm != null)
            {
                // Used only when both a qualifier and a processed term are set. The index is 0 and
                // the operator is NONE because no term follows; "cats" is sent as "CATS".
                qualifier.addToRequest(0,
                                       processedSearchTerm.toUpperCase(),
                                       LookupOperator.NONE.toString(),
                                       request);
            }
        }

        searchOptions.addToRequest(request);
        displayOptions.addToRequest(request);
        // Each code is sent only when it is set; a null field leaves its node out rather than
        // sending an empty value.
        if (requestType != null)
            request.addNode("cH", requestType.getCode());
        if (lookupType != null)
            request.addNode("cG", lookupType.getCode());
        if (userEnvironment != null)
            request.addNode("Fb", userEnvironment);
        if (typeOfPartialSearch != null)
            request.addNode("cv", typeOfPartialSearch);
        if (headingBrowseData != null)
        {
            headingBrowseData.addToRequest(request);
        }
    }

    /**
     * reset this object
     */
    public void reset()
    {
        // searchQualifiers and the hypertext flag keep their values. The fresh option and
        // heading-browse objects give addToRequest, equals and clone non-null objects to call.
        super.reset();
        searchOptions = new SearchItemOptions();
        displayOptions = new DisplayItemOptions();
        searchTerm = null;
        qualifier = null;
        requestType = null;
        lookupType = null;
        userEnvironment = null;
        typeOfPartialSearch = null;
        headingBrowseData = new HeadingBrowseData();
        processedSearchTerm = null;
    }

    /**
     * return true if this object equals the passed object
     * @param o the passed object to compare
     * @return true if this object equals the passed object
     */
    public boolean equals(Object o)
    {
        // Requires an exact class match, so an instance of a subclass never compares equal.
        if (o == null || o.getClass() != this.getClass())
            return false;

        SearchItemPartA sis = (SearchItemPartA) o;

        // requestType and lookupType are compared by reference, while the other objects use equals
        // or Utils.equals.
        return (super.equals(o) &&
                searchOptions.equals(sis.searchOptions) &&
                displayOptions.equals(sis.displayOptions) &&
                Utils.equals(searchTerm, sis.searchTerm) &&
                Utils.equals(processedSearchTerm, sis.processedSearchTerm) &&
                Utils.equals(qualifier, sis.qualifier) &&
                requestType == sis.requestType &&
                lookupType == sis.lookupType &&
                Utils.equals(userEnvironment, sis.userEnvironment) &&
                Utils.equals(typeOfPartialSearch, sis.typeOfPartialSearch) &&
                headingBrowseData.equals(sis.getHeadingBrowseData()) &&
                bHypertextSearch == sis.getHypertextSearch());
    }

    /**
     * clone this object and return the clone object.
     * @return the clone object
     */
    public Object clone()
    {
        // Option, qualifier and heading-browse objects are cloned. Codes and the environment
        // string are shared with the source.
        SearchItemPartA sisa = (SearchItemPartA) super.clone();

        sisa.setSearchOptions((SearchItemOptions) searchOptions.clone());
        sisa.setDisplayOptions((DisplayItemOptions) displayOptions.clone());
        sisa.setQualifier((qualifier == null) ? null : (Qualifier) qualifier.clone());
        // Both terms are upper-cased in the copy, so "cats" in the source becomes "CATS" in the
        // clone.
        sisa.setTerm((searchTerm == null) ? null : searchTerm.toUpperCase());
        sisa.setProcessedTerm((processedSearchTerm == null) ? null : processedSearchTerm.toUpperCase());
        sisa.setRequestType(requestType);
        sisa.setLookupType(lookupType);
        sisa.setUserEnvironment(userEnvironment);
        sisa.setTypeOfPartialSearch(typeOfPartialSearch);
        sisa.setHeadingBrowseData((HeadingBrowseData) headingBrowseData.clone());
        sisa.setHypertextSearch(bHypertextSearch);
        return sisa;
    }

    /**
     * helper class to support advanced search
     */
    static public class SearchQualifier
    {
        /**
         * One advanced-search term: its qualifier, its expression and the operator that links it
         * to the next term. The operator is the only field that can change after construction.
         */
        private String lookupExpression;
        private String operator;
        private Qualifier qualifier;

        public SearchQualifier(Qualifier qual, String val, String oper)
        {
            qualifier = qual;
            lookupExpression = val;
            operator = oper;
        }

        public String getLookupExpression()
        {
            return lookupExpression;
        }

        public String getOperator()
        {
            return operator;
        }

        public void setOperator(String value)
        {
            operator = value;
        }

        public Qualifier getQualifier()
        {
            return qualifier;
        }
    }
}
