package com.velsanix.hatwrapper;

import com.velsanix.hatwrapper.acq.browse.InvoiceCheckNumberBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.InvoiceCheckNumberBrowseResultSet;
import com.velsanix.hatwrapper.acq.browse.InvoiceCtrlNumBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.InvoiceCtrlNumBrowseResultSet;
import com.velsanix.hatwrapper.acq.browse.InvoiceIDBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.InvoiceIDBrowseResultSet;
import com.velsanix.hatwrapper.acq.browse.OrderIDBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.OrderIDBrowseResultSet;
import com.velsanix.hatwrapper.acq.browse.OrderPackingListBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.OrderPackingListBrowseResultSet;
import com.velsanix.hatwrapper.acq.browse.OrderReqNumberBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.OrderReqNumberBrowseResultSet;
import com.velsanix.hatwrapper.acq.browse.VendorBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.VendorBrowseResultSet;
import com.velsanix.hatwrapper.authority.browse.BrowseAuthorityPartA;
import com.velsanix.hatwrapper.authority.browse.BrowseAuthorityResultSet;
import com.velsanix.hatwrapper.authority.display.Display1Authority;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseOptions;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowsePartA;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.CatalogBrowsePartA;
import com.velsanix.hatwrapper.item.browse.CatalogBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.HeadingBrowsePartA;
import com.velsanix.hatwrapper.item.browse.HeadingBrowseResultSet;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.display.Display1ItemReviewRecord;
import com.velsanix.hatwrapper.item.lookup.CrossReferenceSearchResult;
import com.velsanix.hatwrapper.item.lookup.HypertextSearchItemPartA;
import com.velsanix.hatwrapper.item.lookup.ItemExact;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.item.lookup.SearchBooking;
import com.velsanix.hatwrapper.item.lookup.SearchInvoice;
import com.velsanix.hatwrapper.item.lookup.SearchItemOptions;
import com.velsanix.hatwrapper.item.lookup.SearchItemPartA;
import com.velsanix.hatwrapper.item.lookup.SearchItemPartD;
import com.velsanix.hatwrapper.item.lookup.SearchOrder;
import com.velsanix.hatwrapper.item.lookup.SearchSerctl;
import com.velsanix.hatwrapper.item.lookup.SearchSerctlBarSICI;
import com.velsanix.hatwrapper.item.lookup.SearchVendor;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.ItemRequestType;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

import java.io.InterruptedIOException;
import java.util.List;

/**
 * A utility class for searching, browsing, and displaying items.
 * To use this class:
 * <ol type="1">
 * <li>Create an object of one of the search, browse, or display classes.</li>
 * <li>Make appropriate methods calls on this object to set up search, browse, or display service options.</li>
 * <li>Submit the request, e.g., <code>myobj = LookupEngine.launchSearch( searchObj );</code></li>
 * <li>Use the returned IRecordSet object to process the returned data.</li>
 * </ol>
 */
public class LookupEngine {

    /**
     * Create an item search options object with all options turned off.
     * @return A new {@link SearchItemOptions} object with all options turned off.
     */
    public static SearchItemOptions getDefaultSearchOptions() {
        // Each call returns a new object, so options one caller changes never reach another
        // caller.
        return new SearchItemOptions();
    }

    /**
     * Create an item browse options object with all options turned on.
     * @return A new {@link CallNumberBrowseOptions} object with all options turned on.
     */
    public static CallNumberBrowseOptions getDefaultBrowseOptions() {
        return new CallNumberBrowseOptions();
    }

    /**
     * Create an item display options object with all options turned on.
     * @return A new {@link DisplayItemOptions} object with all options turned on.
     */
    public static DisplayItemOptions getDefaultDisplayOptions() {
        return new DisplayItemOptions();
    }

    //-------------------------------------------------------------------------------------------
    // SEARCH
    //-------------------------------------------------------------------------------------------

    /**
     * Do an item search operation and create an IRecordSet object to hold the returned data.
     * Possible search types include
     * <ul>
     * <li>keyword</li>
     * <li>exact title</li>
     * <li>exact call number</li>
     * </ul>
     * @param search The item search criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws InterruptedIOException A socket communication timeout occurred.
     * @throws CommunicationException A socket communication error occurred.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchSearch(SearchItemPartA search) throws InterruptedIOException, CommunicationException, HatWrapperException {
        // The station's user environment is stamped onto the request before sending, overwriting
        // whatever the caller set. launchExact does the same for its follow-up search.
        search.setUserEnvironment(StationPreference.getUserEnvironment());

        DataSpace space = search.sendAndReceive();

        // An exact hypertext search fails unless the "ww" response code is absent or "SV".

        if ((search instanceof HypertextSearchItemPartA) &&
                (((HypertextSearchItemPartA) search).getRequestType() == ItemRequestType.EXACT)) {
            // Only exact requests made through a HypertextSearchItemPartA are checked. A plain
            // SearchItemPartA or a non-exact hypertext request goes straight to the result.
            SimpleData d = space.finddata("ww");
            if (d != null && !Clib.strEqual(d.getData(), "SV")) {
                // The error is raised after the reply has arrived, so the response data is
                // discarded and no result set is built.
                throw new HatWrapperException(16316, "$(16316)");
            }
        }
        return new ItemSearchResult(search, space);
    }

    /**
     * Do a cross reference search.
     * @param search The cross reference search criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws InterruptedIOException A socket communication timeout occurred.
     * @throws CommunicationException A socket communication error occurred.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchSearch(SearchItemPartD search) throws InterruptedIOException, CommunicationException, HatWrapperException {
        DataSpace space = search.sendAndReceive();
        // The cross reference result is built from the response alone; the search object is not
        // passed on.
        return new CrossReferenceSearchResult(space);
    }

    /**
     * Send the specified authority search request to the circ host system.
     * <br>
     * Use the {@link IRecordSet#getDisplayableValue(int,int)} method to retrieve specific data.
     * <br>
     * @param transaction The authority display to send to the circ server.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     */
    public static IRecordSet launchSearch(Display1Authority transaction) throws HatWrapperException {
        DataSpace space = transaction.sendAndReceive();

        // An anonymous subclass, so that toString reports the authority display that produced
        // these results. The captured transaction parameter must stay unassigned for the inner
        // class to use it.
        CompositeResultSet rs = new CompositeResultSet() {
            public String toString() {
                return transaction.toString();
            }
        };
        // Only these two fields form the display policy, in this order, so column 0 reads "ag" and
        // column 1 reads "ab".
        String[] fields = {"ag", "ab"};
        List fieldList = DisplayPolicy.createDisplayPolicy(fields);
        rs.setDisplayPolicy(fieldList);
        // The whole response data list becomes the set's content, since this display has no
        // dedicated result class.
        rs.add(space.getDataList());

        return rs;
    }

    /**
     * Do a serctl search operation.
     * @param search The serctl search criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws InterruptedIOException A socket communication timeout occurred.
     * @throws CommunicationException A socket communication error occurred.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchSearch(SearchSerctl search) throws InterruptedIOException, CommunicationException, HatWrapperException {
        DataSpace space = search.sendAndReceive();
        // Serctl, bar or SICI, order, invoice, vendor, booking and display requests all share
        // ItemSearchResult, which receives the request along with its response.
        return new ItemSearchResult(search, space);
    }

    /**
     * Do a bar or SICI search operation.
     * @param search The serial bar or SICI search criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws InterruptedIOException A socket communication timeout occurred.
     * @throws CommunicationException A socket communication error occurred.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchSearch(SearchSerctlBarSICI search) throws InterruptedIOException, CommunicationException, HatWrapperException {
        DataSpace space = search.sendAndReceive();
        return new ItemSearchResult(search, space);
    }

    /**
     * Do an order search operation.
     * @param search The order search criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws InterruptedIOException A socket communication timeout occurred.
     * @throws CommunicationException A socket communication error occurred.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchSearch(SearchOrder search) throws InterruptedIOException, CommunicationException, HatWrapperException {
        DataSpace space = search.sendAndReceive();
        return new ItemSearchResult(search, space);
    }

    /**
     * Do an order id browse operation.
     * @param orderBrowse The browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(OrderIDBrowsePartA orderBrowse) throws HatWrapperException {
        DataSpace space = orderBrowse.sendAndReceive();
        // Each browse type has its own result class, built from the browse request and its
        // response.
        return new OrderIDBrowseResultSet(orderBrowse, space);
    }

    /**
     * Do an order requisition number browse operation.
     * @param orderBrowse The browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(OrderReqNumberBrowsePartA orderBrowse) throws HatWrapperException {
        DataSpace space = orderBrowse.sendAndReceive();
        return new OrderReqNumberBrowseResultSet(orderBrowse, space);
    }

    /**
     * Do an order packing list number browse operation.
     * @param orderBrowse The browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(OrderPackingListBrowsePartA orderBrowse) throws HatWrapperException {
        DataSpace space = orderBrowse.sendAndReceive();
        return new OrderPackingListBrowseResultSet(orderBrowse, space);
    }

    /**
     * Do an invoice id search.
     * @param search The invoice search criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws InterruptedIOException A socket communication timeout occurred.
     * @throws CommunicationException A socket communication error occurred.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchSearch(SearchInvoice search) throws InterruptedIOException, CommunicationException, HatWrapperException {
        DataSpace space = search.sendAndReceive();
        return new ItemSearchResult(search, space);
    }

    /**
     * Do an invoice id browse operation.
     * @param browse The browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(InvoiceIDBrowsePartA browse) throws HatWrapperException {
        DataSpace space = browse.sendAndReceive();
        return new InvoiceIDBrowseResultSet(browse, space);
    }

    /**
     * Do an invoice control number browse operation.
     * @param browse The browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(InvoiceCtrlNumBrowsePartA browse) throws HatWrapperException {
        DataSpace space = browse.sendAndReceive();
        return new InvoiceCtrlNumBrowseResultSet(browse, space);
    }

    /**
     * Do an invoice check number browse operation.
     * @param browse The browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(InvoiceCheckNumberBrowsePartA browse) throws HatWrapperException {
        DataSpace space = browse.sendAndReceive();
        return new InvoiceCheckNumberBrowseResultSet(browse, space);
    }

    /**
     * Do a vendor browse search.
     * @param search The browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(VendorBrowsePartA search) throws HatWrapperException {
        DataSpace space = search.sendAndReceive();
        return new VendorBrowseResultSet(search, space);
    }

    /**
     * Do a vendor search operation.
     * @param search The vendor search criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws InterruptedIOException A socket communication timeout occurred.
     * @throws CommunicationException A socket communication error occurred.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchSearch(SearchVendor search) throws InterruptedIOException, CommunicationException, HatWrapperException {
        DataSpace space = search.sendAndReceive();
        return new ItemSearchResult(search, space);
    }

    //-------------------------------------------------------------------------------------------
    // BROWSE
    //-------------------------------------------------------------------------------------------

    /**
     * Do an authority browse operation.
     * @param browse The authority browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(BrowseAuthorityPartA browse) throws HatWrapperException {
        // Forces an overlap of one hit, overriding any value the caller set. The change stays on
        // the caller's browse object after the call.
        browse.setNumberOfHitsToOverlap((short) 1);

        DataSpace space = browse.sendAndReceive();
        // Only the term and the display count are passed on; the result set does not keep the
        // browse object.
        return new BrowseAuthorityResultSet(browse.getTerm(), space, browse.getNumberOfHitsToDisplay());
    }

    /**
     * Do a heading browse operation.
     * @param browse The heading browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(HeadingBrowsePartA browse) throws HatWrapperException {
        // Make sure that the term is the first hit.
        browse.setPositionOfMatchTerm((short) 1);
        DataSpace space = browse.sendAndReceive();
        // The library, term and display count are read only at this point, after the reply has
        // arrived.
        return new HeadingBrowseResultSet(browse.getLibrary(), browse.getTerm(), space, browse.getNumberOfHitsToDisplay());
    }

    /**
     * Do a catalog browse operation.
     * @param browse The catalog browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(CatalogBrowsePartA browse) throws HatWrapperException {
        // Get preceding terms.
        browse.setNumberOfTermsToOverlap((short) 1);

        // As with the other browses, this overwrites the caller's value on the browse object
        // itself.
        DataSpace space = browse.sendAndReceive();
        // The request's shadow setting is handed to the result set along with the search key.
        return new CatalogBrowseResultSet(browse.getSearchKeyData(), space, browse.getNumberOfHitsToDisplay(), browse.getShadow());
    }

    /**
     * Do a call number browse operation.
     * @param browse The call number browse criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchBrowse(CallNumberBrowsePartA browse) throws HatWrapperException {
        DataSpace space = browse.sendAndReceive();

        // Supply the shadow code when the response has none.
        if (space.finddata("cZ") == null && browse != null) {
            // The options supply the "cZ" value only when the response lacks one, so a "cZ" from
            // the host is kept. With no options set, nothing is added.
            CallNumberBrowseOptions options = browse.getOptions();
            if (options != null) {
                space.addSimpleData(new SimpleData("cZ", options.getShadow().getCode()));
            }
        }

        // The result set receives a clone rather than the caller's options object.
        return new CallNumberBrowseResultSet(browse.getLibrary(), browse.getTerm(), space, browse.getNumberOfHitsToDisplay(),
                (browse.getOptions() != null) ? (CallNumberBrowseOptions) (browse.getOptions()).clone() : null);
    }

    //-------------------------------------------------------------------------------------------
    // DISPLAY
    //-------------------------------------------------------------------------------------------

    /**
     * Display item data.
     * @param display The display criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchSearch(Display1Item display) throws HatWrapperException {
        DataSpace space = display.sendAndReceive();
        return new ItemSearchResult(display, space);
    }

    /**
     * Display reviewed item record data.
     * @param display The display criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchSearch(Display1ItemReviewRecord display) throws HatWrapperException {
        DataSpace space = display.sendAndReceive();
        return new ItemSearchResult(display, space);
    }

    /**
     * Perform an exact item search or display an item.
     * @param exact The exact search criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchExact(ItemExact exact) throws HatWrapperException {
        IRecordSet recordSet = null;

        DataSpace space = exact.sendAndReceive();

        // The "cr" value is the heading key. A missing "cr" counts as 0 and leads to the heading
        // browse below.
        SimpleData d = space.finddata("cr");
        long headingKey = (d != null) ? d.getLong() : 0;

        // A positive heading key means the exact lookup found a heading, so its titles are fetched
        // with a second request. Zero or a negative key keeps the first response as a heading
        // list.
        if (headingKey > 0) {
            // The follow-up copies term, library, qualifier and search options from the exact
            // request and asks for an exact lookup of keyword type.
            SearchItemPartA search = new SearchItemPartA();
            search.setTerm(exact.getTerm());
            search.setLibrary(exact.getLibrary());
            search.setLookupType(ItemLookupType.EXACT);
            search.setRequestType(ItemRequestType.KEYWORD);
            search.setQualifier(exact.getQualifier());
            search.setSearchOptions(exact.getSearchOptions());
            // Heading browse data is filled from the first response before the key is set, so the
            // key read from "cr" is the value that gets sent.
            search.getHeadingBrowseData().initialize(space);
            search.getHeadingBrowseData().setHeadingKey(headingKey);
            // As in launchSearch, the station's user environment is set last, just before sending.
            search.setUserEnvironment(StationPreference.getUserEnvironment());

            DataSpace space2 = search.sendAndReceive();
            recordSet = new ItemSearchResult(search, space2);
        } else {
            // Without a heading key, the first response is shown as a heading browse list using
            // the exact request's library, term and display count.
            recordSet = new HeadingBrowseResultSet(exact.getLibrary(), exact.getTerm(), space,
                    exact.getNumberOfHitsToDisplay());
        }

        return recordSet;
    }

    //-------------------------------------------------------------------------------------------
    // BOOKING
    //-------------------------------------------------------------------------------------------

    /**
     * Do a booking search.
     * @param search The booking search criteria and options.
     * @return An {@link IRecordSet} object that contains the returned data.
     * @throws HatWrapperException A HAT error occurred.
     * @see RecordSet
     */
    public static IRecordSet launchSearch(SearchBooking search) throws HatWrapperException {
        DataSpace space = search.sendAndReceive();
        return new ItemSearchResult(search, space);
    }
}
