/*
 * Turns the reply DataSpace of one of several search requests into a RecordSet of DataList rows
 * that can be paged and, for some searches, sorted. Each constructor finds the list in the reply
 * that holds the rows, or builds a one-row list from single fields. It then sets the total count
 * and block size, fills the inherited cache, and picks the display columns. Rows are cached under
 * absolute indexes from start to end. getElement loads missing blocks either by sending the PartB
 * request again or by rereading the stored review DataSpace. sortOn sends the PartA request again
 * and copies state from a new instance; toString and the qualifier getters check which request
 * field the constructor set.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.CachedMap;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordSet;
import com.velsanix.hatwrapper.RecordSetElement;
import com.velsanix.hatwrapper.Sortable;
import com.velsanix.hatwrapper.item.SortingParameter;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.display.Display1ItemReviewRecord;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Iterator;

// ********************************************************************
//< ItemSearchResult > - extends RecordSet
//
// The purpose of this class is to go through the resultset and
// create a hashtable out of array elements.
//
// ********************************************************************

public class ItemSearchResult extends RecordSet implements Sortable {
    // ** ItemSearchResultsList fields **//
    private int start = 0;
    /**
     * end and start above are the first and last absolute row indexes now in the cache, both
     * inclusive; getElement compares requested indexes against them to decide whether a new block
     * must be loaded.
     */
    private int end = 0;
    /**
     * Number of rows one load brings into the cache; getElement uses it to place the block that
     * ends at an index below start.
     */
    private int blockSize = 0;
    /**
     * Total number of rows in the whole result, not only the cached block; getCount returns it, so
     * it bounds every index passed to getElement.
     */
    private int totalCount = 0;
    private String procIndex = null;
    private String library = null;
    /**
     * Set only by the PartA constructor, and only when the reply's MN value is 193; otherwise it
     * stays null.
     */
    private String searchMessage = null;

    // ** ItemSearchResultsList fields **//
    private SearchItemPartA requestPartA = null;
    private SearchItemPartB requestPartB = null;
    private Display1Item display1Item = null;
    private SearchSerctl searchSerctl = null;
    private SearchSerctlBarSICI searchSerctlBarSICI = null;
    private SearchOrder searchOrder = null;
    private SearchInvoice searchInvoice;
    private SearchVendor searchVendor;
    private SearchBooking searchBooking;
    private Display1ItemReviewRecord display1ItemReviewRecord = null;

    // ** ItemSearchResultsList fields **//
    private DataSpace display1ItemReviewDataSpace = null;
    private DataSpace searchOrderDataSpace;
    private DataSpace searchInvoiceDataSpace;
    
    /**
     * Static, so the station character set is read once when the class loads and is shared by
     * every instance.
     */
    private static boolean unicode = Clib.strEqual(StationPreference.getCharacterSet(), "UTF8");
	/**
	 * Read once from system configuration; getDisplayableValue only acts on the values
	 * "880ORREGULAR" and "REGULARAND880".
	 */
	private static String use880 = ConfigLib.getSystem("use880_global");


    //==========================================================================
    //  
    // * CONSTRUCTORS * //
    //
    //==========================================================================

    public ItemSearchResult(SearchItemPartA request, DataSpace PartA) {
        // Keeping the PartA request makes this result sortable: sortOn sends it again and
        // getElement reads its sort order.
        requestPartA = request;

        // The PartB request is built from this reply and kept, so that later page loads can ask
        // the server for other blocks of the same query.
        requestPartB = new SearchItemPartB();
        requestPartB.initialize(PartA);
        procIndex = requestPartB.getProcessIndex();
        library = request.getLibrary();

        SimpleData theData = null;
        ListData theList = null;

        // DO holds the total hit count, which can be larger than the rows sent in this reply.
        theData = PartA.finddata("DO");
        if (theData != null) {
            totalCount = theData.getInteger();
        }

        // The LB list size in the first reply becomes the block size for every later page load.
        theList = PartA.findlist("LB");
        if (theList != null) {
            blockSize = theList.size();
        }

        // MA is read as the search message only when MN is 193.
        theData = PartA.finddata("MN");
        if (theData != null && theData.getInteger() == 193) {
            theData = PartA.finddata("MA");
            if (theData != null) {
                searchMessage = theData.getData();
            }
        }

        // Fills the cache from LB (or LT) starting at the DM position and returns how many rows
        // this reply carried.
        int numberOfRecords = readDataSpace(PartA);
        ArrayList list = new ArrayList();
        String[] fieldList = null;
        // Each of the four configured columns is added only when its flag is exactly "Y", and in
        // this fixed order: IB, IA, I9, JP.
        if (Clib.strEqual(ConfigLib.getSystem("cathitlistheader_usecol1"), "Y")) {
            list.add("IB");
        }
        if (Clib.strEqual(ConfigLib.getSystem("cathitlistheader_usecol2"), "Y")) {
            list.add("IA");
        }
        if (Clib.strEqual(ConfigLib.getSystem("cathitlistheader_usecol3"), "Y")) {
            list.add("I9");
        }
        if (Clib.strEqual(ConfigLib.getSystem("cathitlistheader_usecol4"), "Y")) {
            list.add("JP");
        }

        // Configured columns are used only when at least one is enabled and more than one row came
        // back. For example, if only col1 and col3 are "Y" and five rows arrive, the columns are
        // IB, I9, IF; if one row arrives, the defaults IB, IA, IF are used.
        if ((list.size() > 0) && (numberOfRecords > 1)) {
            // IF is always the last column here, and because the loop below finds no heading for
            // it, it keeps its default name.
            list.add("IF");
            fieldList = new String[list.size()];
            for (int i = 0; (i < list.size()); i++) {
                fieldList[i] = (String) list.get(i);
            }

            ArrayList policy = DisplayPolicy.createDisplayPolicy(fieldList);
            for (int i = 0; i < fieldList.length; i++) {
                String header;
                if (Clib.strEqual(fieldList[i], "IB")) {
                    header = ConfigLib.getSystem("cathitlistheader_col1hdng");
                } else if (Clib.strEqual(fieldList[i], "IA")) {
                    header = ConfigLib.getSystem("cathitlistheader_col2hdng");
                } else if (Clib.strEqual(fieldList[i], "I9")) {
                    header = ConfigLib.getSystem("cathitlistheader_col3hdng");
                } else if (Clib.strEqual(fieldList[i], "JP")) {
                    header = ConfigLib.getSystem("cathitlistheader_col4hdng");
                } else {
                    header = null;
                }

                // A missing or empty configured heading leaves the column's default name from
                // createDisplayPolicy.
                if ((header != null) && (header.length() > 0)) {
                    ((DisplayPolicyElement) policy.get(i)).setName(header);
                }
            }

            this.setDisplayPolicy(policy);
        }
        else {
            // The fallback used when no column is configured or the reply has at most one row.
            ArrayList policy = DisplayPolicy.createDisplayPolicy(new String[]{"IB", "IA", "IF"});

            this.setDisplayPolicy(policy);
        }
    }
    
    /**
     * For a Unicode station with 880 display turned on, the IA, IB, I9 and JP columns are swapped
     * for their X1, X2, X3 and X4 fields. With "880ORREGULAR" the call returns only the 880
     * string. With "REGULARAND880" it returns a two-element String array of the regular value and
     * the 880 value. Any other case uses the superclass value.
     */
    public Object getDisplayableValue(int index, int columnNumber) throws InterruptedIOException,CommunicationException, HatWrapperException {

		Object value = "";
		// This path applies only to results built from a PartA request or a review record; every
		// other kind, and non-Unicode stations, use the superclass value.
		if ( (unicode) && ((this.requestPartA!=null) || (this.display1ItemReviewRecord!=null)) && (Clib.strEqual(ItemSearchResult.use880,"880ORREGULAR") || Clib.strEqual(ItemSearchResult.use880,"REGULARAND880"))) {
			// getElement may load a new block, so this call can go to the server.
			IRecordSetElement row = this.getElement(index);
			if (row != null) {
				// fields is the inherited display policy list, so columnNumber indexes the columns
				// chosen in the constructor.
				DisplayPolicyElement displayElement = (DisplayPolicyElement)this.fields.get(columnNumber);
				String item = displayElement.getCode();
				String item_880 = null;
				if (Clib.strEqual(item,"IA")) {
					item_880 = row.getField("X1");
				}else if (Clib.strEqual(item,"IB")) {
					item_880 = row.getField("X2");
				}else if (Clib.strEqual(item,"I9")) {
					item_880 = row.getField("X3");
				}else if (Clib.strEqual(item,"JP")) {
					item_880 = row.getField("X4");
				}
				
				// An empty or missing 880 field falls back to the regular value, so rows without
				// 880 data still show something.
				if (item_880 != null && item_880.length()>0) {
					if (Clib.strEqual(ItemSearchResult.use880,"880ORREGULAR")) {
						return item_880;
					}else {
						// temp[0] is the regular field of the same code, e.g. IA, and temp[1] its
						// 880 counterpart, e.g. X1; callers must handle a String array as well as
						// a plain value.
						String[] temp = new String[2];
						        temp[0] = row.getField(item);
								temp[1] = item_880;
				
						return temp;
					}
				}else {
					// When getElement returns null, value stays the empty string set above and is
					// returned as is.
					value = super.getDisplayableValue(index, columnNumber);
				}
			}
		}else {
			value =  super.getDisplayableValue(index, columnNumber);
		}
		
    	return value;
    }

    
    
    /**
     * A result built from a Display1Item is never sortable; every other kind defers to the
     * superclass rule for the column.
     */
    @Override
	public boolean isSortable(int columnNumber) {
	    boolean result = false;
	    
	    if(display1Item == null){
	        result = super.isSortable(columnNumber);
	    }
	    return result;
	}

	/**
	 * Builds a result from a Display1Item reply, which holds either a single record (LT) or a list
	 * (LB); this kind cannot be sorted and has no PartB request for paging.
	 */
	public ItemSearchResult(Display1Item item, DataSpace PartA) {
        display1Item = item;

        SimpleData theData = null;
        ListData theList = null;

        // fG and DX, when present, give the process index and library, because no search request
        // object supplies them here.
        theData = PartA.finddata("fG");
        if (theData != null) {
            procIndex = theData.getData();
        }

        theData = PartA.finddata("DX");
        if (theData != null) {
            library = theData.getData();
        }

        // An LT list means a single record, so the count and block size are both 1; otherwise the
        // LB size is used for both, as the whole list arrives at once.
        theList = PartA.findlist("LT");
        if (theList != null) {
            blockSize = 1;
            totalCount = 1;
            blockSize = 1;
        } else {
            theList = PartA.findlist("LB");
            if (theList != null) {
                blockSize = theList.size();
                totalCount = blockSize;
            }
        }

        // Passing true grows the cache to the LB size when that size exceeds its capacity, so
        // every returned row fits without eviction.
        readDataSpace(PartA, true);

        // Display1Item results always show IB, IA and I4, with no column configuration.
        ArrayList policy = DisplayPolicy.createDisplayPolicy(new String[]{"IB", "IA", "I4"});
        this.setDisplayPolicy(policy);
    }

    /**
     * Builds a result from a review DataSpace that already holds all rows; the DataSpace is kept
     * so that later blocks are read from it locally.
     */
    public ItemSearchResult(Display1ItemReviewRecord record, DataSpace reviewDataSpace) {
        display1ItemReviewRecord = record;
        display1ItemReviewDataSpace = reviewDataSpace;

        ListData theList = null;

        theList = reviewDataSpace.findlist("LT");
        if (theList != null) {
            blockSize = 1;
            totalCount = 1;
        } else {
            // For an LB list, totalCount is the full list size and blockSize is capped at the
            // cache capacity. For example, 120 rows with a 50-entry cache give totalCount 120 and
            // blockSize 50.
            theList = reviewDataSpace.findlist("LB");
            if (theList != null) {
                totalCount = theList.size();
                blockSize = totalCount > this.cache.cacheSize() ? this.cache.cacheSize() : totalCount;
            }
        }

        // Loads only the first block, from row 0; loadNewElements reads later rows from the same
        // DataSpace.
        int numberOfRecords = readDataSpace(reviewDataSpace, 0);
        ArrayList list = new ArrayList();
        String[] fieldList = null;
        if (Clib.strEqual(ConfigLib.getSystem("cathitlistheader_usecol1"), "Y")) {
            list.add("IB");
        }
        if (Clib.strEqual(ConfigLib.getSystem("cathitlistheader_usecol2"), "Y")) {
            list.add("IA");
        }
        if (Clib.strEqual(ConfigLib.getSystem("cathitlistheader_usecol3"), "Y")) {
            list.add("I9");
        }
        if (Clib.strEqual(ConfigLib.getSystem("cathitlistheader_usecol4"), "Y")) {
            list.add("JP");
        }

        ArrayList policy;
        // Same column configuration as the PartA constructor, but no IF column is appended, and
        // the fallback is IB and IA.
        if ((list.size() > 0) && (numberOfRecords > 1)) {
            fieldList = new String[list.size()];
            for (int i = 0; (i < list.size()); i++) {
                fieldList[i] = (String) list.get(i);
            }

            policy = DisplayPolicy.createDisplayPolicy(fieldList);
            for (int i = 0; i < fieldList.length; i++) {
                String header;
                if (Clib.strEqual(fieldList[i], "IB")) {
                    header = ConfigLib.getSystem("cathitlistheader_col1hdng");
                } else if (Clib.strEqual(fieldList[i], "IA")) {
                    header = ConfigLib.getSystem("cathitlistheader_col2hdng");
                } else if (Clib.strEqual(fieldList[i], "I9")) {
                    header = ConfigLib.getSystem("cathitlistheader_col3hdng");
                } else if (Clib.strEqual(fieldList[i], "JP")) {
                    header = ConfigLib.getSystem("cathitlistheader_col4hdng");
                } else {
                    header = null;
                }

                if ((header != null) && (header.length() > 0)) {
                    ((DisplayPolicyElement) policy.get(i)).setName(header);
                }
            }
        } else {
            policy = DisplayPolicy.createDisplayPolicy(new String[]{"IB", "IA"});
        }
        // Sorting is turned off in both directions for every column, since the rows come from a
        // stored DataSpace and not from a request that could be sent again.
        Iterator iter = policy.iterator();
        DisplayPolicyElement element;
        while (iter.hasNext()) {
            element = (DisplayPolicyElement) iter.next();
            element.setSortingParam(true, SortingParameter.NONE);
            element.setSortingParam(false, SortingParameter.NONE);
        }
        this.setDisplayPolicy(policy);
    }

    /**
     * Serial results copy the library from the request; rows and columns are built in
     * createSerialSearchResultsList.
     */
    public ItemSearchResult(SearchSerctl serctlSearch, DataSpace PartA) {
        this.searchSerctl = serctlSearch;
        this.library = searchSerctl.getLibrary();
        this.createSerialSearchResultsList(PartA);
    }

    /**
     * Booking results take their rows from the LK list and show the bw, bx and IB columns.
     */
    public ItemSearchResult(SearchBooking searchBooking, DataSpace PartA) {
        this.searchBooking = searchBooking;

        ListData theList = null;
        SimpleData theData = null;
        DataList aDataList = null;
        boolean directAccessFromProfile = false;

        theList = PartA.findlist("LK");

        // The count defaults to 1 and takes the LK size only when LK has more than one entry.
        blockSize = 1;
        totalCount = 1;
        if ((theList != null) && (theList.size() > 1)) {
            blockSize = theList.size();
            totalCount = blockSize;
        }

        if (directAccessFromProfile && (theList.size() == 1)) {
            aDataList = theList.getEntry(0);
            theData = PartA.finddata("IB");
            this.addFieldToEntry(aDataList, theData);
        }

        // addDataList replaces the cache with the LK rows from index 0, so start is 0 and end is
        // the list size minus 1.
        if (theList != null) {
            this.addDataList(theList, 0);
        }

        if (directAccessFromProfile) {
            this.setDisplayPolicy(DisplayPolicy.createDisplayPolicy(new String[]{"bx", "IB"}));
        } else {
            this.setDisplayPolicy(DisplayPolicy.createDisplayPolicy(new String[]{"bw", "bx", "IB"}));
        }

    }

    /**
     * A barcode result always has exactly one row, built from single fields of the reply rather
     * than from a list.
     */
    public ItemSearchResult(SearchSerctlBarSICI searchSerctlBarSICI, DataSpace PartA) {
        this.searchSerctlBarSICI = searchSerctlBarSICI;
        this.library = searchSerctlBarSICI.getLibrary();
        blockSize = 1;
        totalCount = 1;

        ListData tempList = null;
        DataList oneList = null;

        // The new TL list is added to the reply DataSpace as well as loaded into the cache, so the
        // caller's DataSpace changes.
        tempList = new ListData("TL", null);
        if (tempList != null) {
            PartA.addListData(tempList);
            oneList = new DataList(null);
            if (oneList != null) {
                // addFieldToEntry skips fields missing from the reply, so the row holds only those
                // of TT, IB, IQ, NQ and GA that exist.
                this.addFieldToEntry(oneList, PartA.finddata("TT"));
                this.addFieldToEntry(oneList, PartA.finddata("IB"));
                this.addFieldToEntry(oneList, PartA.finddata("IQ"));
                this.addFieldToEntry(oneList, PartA.finddata("NQ"));
                this.addFieldToEntry(oneList, PartA.finddata("GA"));
                tempList.add(oneList);
            }
            this.addDataList(tempList, 0);
        }
        // Only TT and IB are shown, although the row may also hold IQ, NQ and GA.
        this.setDisplayPolicy(DisplayPolicy.createDisplayPolicy(new String[]{"TT", "IB"}));
    }

    //==========================================================================
    //  createSerialSearchResultsList
    //==========================================================================
    private void createSerialSearchResultsList(DataSpace PartA) {
        ListData theList = null;
        SimpleData theData = null;

        DataList oneList = null;

        // A single TL field means the server sent one record as separate fields, so a one-row TL
        // list is built from them and added to PartA; otherwise the rows are expected in LM.
        theData = PartA.finddata("TL");
        if (theData != null) {
            blockSize = 1;
            totalCount = 1;
            theList = new ListData("TL", null);
            if (theList != null) {
                PartA.addListData(theList);
                oneList = new DataList(null);
                if (oneList != null) {
                    this.addFieldToEntry(oneList, PartA.finddata("TT"));
                    this.addFieldToEntry(oneList, PartA.finddata("IB"));
                    this.addFieldToEntry(oneList, PartA.finddata("IQ"));
                    this.addFieldToEntry(oneList, PartA.finddata("NQ"));
                    theList.add(oneList);
                }
            }
        } else {
            // If neither TL nor LM exists, the counts stay 0 and the cache is left unchanged.
            theList = PartA.findlist("LM");
            if (theList != null) {
                blockSize = theList.size();
                totalCount = blockSize;
            }
        }

        if (theList != null) {
            this.addDataList(theList, 0);
        }

        // Serial results always show TT and IB, whichever branch supplied the rows.
        this.setDisplayPolicy(DisplayPolicy.createDisplayPolicy(new String[]{"TT", "IB"}));

    }

    /**
     * Order results pick their row list from the search qualifier; when that list is empty or
     * missing but QA exists, a single row is built from single fields.
     */
    public ItemSearchResult(SearchOrder orderSearch, DataSpace PartA) {
        this.searchOrder = orderSearch;
        // The reply is kept so that callers can read it through getSearchOrderDataSpace.
        this.searchOrderDataSpace = PartA;

        String listName = null;
        SimpleData extraInfo = PartA.finddata("QA");
        ListData theList = null;
        DataList oneList = null;

        OrderSearchQualifier orderSearchQualifier = orderSearch.getQualifier();
        library = orderSearch.getLibrary();

        // Qualifiers other than these three leave listName null, so no rows are loaded and no
        // display policy is set.
        if (orderSearchQualifier == OrderSearchQualifier.ORDER_ID) {
            listName = "LM";
        } else if (orderSearchQualifier == OrderSearchQualifier.PACKING_LIST) {
            listName = "Lz";
        } else if (orderSearchQualifier == OrderSearchQualifier.REQUISITION_NUMBER) {
            listName = "Lu";
        }

        if (listName != null) {
            theList = PartA.findlist(listName);
            // A non-empty list is taken as the complete result, so the count and block size both
            // equal its size.
            if ((theList != null) && (theList.size() > 0)) {
                blockSize = theList.size();
                totalCount = blockSize;
            } else if (extraInfo != null) {
                blockSize = 1;
                totalCount = 1;
                blockSize = 1;
                theList = new ListData(listName, null);
                if (theList != null) {
                    PartA.addListData(theList);
                    oneList = new DataList(null);
                    if (oneList != null) {
                        // Each qualifier gets different fields; SA is added only for packing-list
                        // and requisition searches.
                        this.addFieldToEntry(oneList, PartA.finddata("QA"));
                        if (orderSearchQualifier != OrderSearchQualifier.ORDER_ID) {
                            this.addFieldToEntry(oneList, PartA.finddata("SA"));
                        }
                        this.addFieldToEntry(oneList, PartA.finddata("AH"));
                        this.addFieldToEntry(oneList, PartA.finddata("VA"));
                        this.addFieldToEntry(oneList, PartA.finddata("QH"));
                        if (orderSearchQualifier == OrderSearchQualifier.ORDER_ID) {
                            this.addFieldToEntry(oneList, PartA.finddata("QD"));
                            this.addFieldToEntry(oneList, PartA.finddata("QE"));
                            this.addFieldToEntry(oneList, PartA.finddata("QP"));
                            this.addFieldToEntry(oneList, PartA.finddata("QF"));
                            this.addFieldToEntry(oneList, PartA.finddata("QH"));
                            this.addFieldToEntry(oneList, PartA.finddata("QO"));
                            this.addFieldToEntry(oneList, PartA.finddata("QB"));
                            this.addFieldToEntry(oneList, PartA.finddata("QC"));

                        } else if (orderSearchQualifier == OrderSearchQualifier.PACKING_LIST) {
                            this.addFieldToEntry(oneList, PartA.finddata("IB"));
                            this.addFieldToEntry(oneList, PartA.finddata("SW"));
                            this.addFieldToEntry(oneList, PartA.finddata("Sk"));
                            this.addFieldToEntry(oneList, PartA.finddata("St"));
                            this.addFieldToEntry(oneList, PartA.finddata("Su"));

                        } else if (orderSearchQualifier == OrderSearchQualifier.REQUISITION_NUMBER) {
                            // The Sd field is not in the reply; it holds the search expression in
                            // upper case, so the requisition column shows the value the user
                            // searched for.
                            this.addFieldToEntry(oneList, new SimpleData("Sd", orderSearch.getExpression().toUpperCase()));

                        }
                        theList.add(oneList);
                    }
                }
            }
        }
        // addDataList resets start to 0 and replaces the cache with this list.
        if (theList != null) {
            this.addDataList(theList, 0);
        }

        // Column widths are set by position in the field array, so changing the array order here
        // also changes which column gets which width or name.
        if (orderSearchQualifier == OrderSearchQualifier.ORDER_ID) {
            ArrayList policy = DisplayPolicy.createDisplayPolicy(new String[]{"QA", "AH", "VA", "QD", "QE", "QP", "QF", "QH", "QO", "QB", "QC"});
            ((DisplayPolicyElement) policy.get(0)).setPreferredWidth(10);
            ((DisplayPolicyElement) policy.get(1)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(2)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(3)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(4)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(5)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(6)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(8)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(9)).setPreferredWidth(10);
            ((DisplayPolicyElement) policy.get(10)).setName("$<P257:u>");
            ((DisplayPolicyElement) policy.get(10)).setPreferredWidth(10);

            this.setDisplayPolicy(policy);
        } else if (orderSearchQualifier == OrderSearchQualifier.PACKING_LIST) {
            // Column 3 (IB) has sorting turned off in the forward direction; sorting calls only
            // take effect for results with a PartA request anyway.
            ArrayList policy = DisplayPolicy.createDisplayPolicy(new String[]{"QA", "SA", "AH", "IB", "VA", "QH", "SW", "Sk", "St", "Su"});
            ((DisplayPolicyElement) policy.get(0)).setPreferredWidth(15);
            ((DisplayPolicyElement) policy.get(1)).setName("$<line_cs>");
            ((DisplayPolicyElement) policy.get(1)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(2)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(3)).setPreferredWidth(25);
            ((DisplayPolicyElement) policy.get(3)).setSortingParam(true, SortingParameter.NONE);
            ((DisplayPolicyElement) policy.get(6)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(7)).setName("$<received_quantity:u>");
            ((DisplayPolicyElement) policy.get(7)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(8)).setPreferredWidth(5);
            ((DisplayPolicyElement) policy.get(9)).setPreferredWidth(5);

            this.setDisplayPolicy(policy);
        } else if (orderSearchQualifier == OrderSearchQualifier.REQUISITION_NUMBER) {
            // Requisition results use default widths and names.
            this.setDisplayPolicy(DisplayPolicy.createDisplayPolicy(new String[]{"QA", "SA", "AH", "VA", "QH", "Sd"}));
        }
    }

    /**
     * Invoice results choose their rows from the ww value: DE builds one row from single fields,
     * LE reads the Lv list and LF reads the L1 list.
     */
    public ItemSearchResult(SearchInvoice invoiceSearch, DataSpace PartA) {
        this.searchInvoice = invoiceSearch;
        // Kept for callers through getSearchInvoiceDataSpace.
        this.searchInvoiceDataSpace = PartA;

        ListData theList = null;
        String listName = null;

        // With no ww value, or a value other than DE, LE and LF, no rows are loaded, the counts
        // stay 0 and no display policy is set.
        SimpleData theData = PartA.finddata("ww");

        if (theData != null) {
            if (Clib.strEqual(theData.getData(), "DE")) {
                // Unlike the other one-row cases, this Lv list is not added to PartA; it only
                // feeds the cache.
                blockSize = 1;
                totalCount = 1;
                theList = new ListData("Lv", null);
                if (theList != null) {
                    listName = "Lv";
                    DataList oneList = new DataList(null);
                    if (oneList != null) {
                        this.addFieldToEntry(oneList, PartA.finddata("if"));
                        this.addFieldToEntry(oneList, PartA.finddata("ik"));
                        this.addFieldToEntry(oneList, PartA.finddata("VA"));
                        this.addFieldToEntry(oneList, PartA.finddata("iG"));
                        this.addFieldToEntry(oneList, PartA.finddata("ii"));
                        theList.add(oneList);
                    }
                }
            } else if (Clib.strEqual(theData.getData(), "LE")) {
                // LE and LF take the whole list, so totalCount equals its size; a missing list
                // gives 0.
                listName = "Lv";
                theList = PartA.findlist(listName);
                blockSize = (theList != null) ? theList.size() : 0;
                totalCount = blockSize;

            } else if (Clib.strEqual(theData.getData(), "LF")) {
                listName = "L1";
                theList = PartA.findlist(listName);
                blockSize = (theList != null) ? theList.size() : 0;
                totalCount = blockSize;
            }
        }

        if (theList != null) {
            this.addDataList(theList, 0);
        }

        // The Lv layout omits ik, which the DE row does hold, while the L1 layout shows six
        // columns, including im.
        if (listName != null) {
            if (Clib.strEqual(listName, "Lv")) {
                this.setDisplayPolicy(DisplayPolicy.createDisplayPolicy(new String[]{"if", "VA", "iG", "ii"}));
            } else {
                this.setDisplayPolicy(DisplayPolicy.createDisplayPolicy(new String[]{"if", "ik", "VA", "iG", "ii", "im"}));
            }
        }
    }

    /**
     * Vendor results use the LK list when it has rows; otherwise one row is built from the VA, VZ,
     * VL and Al fields and added to PartA as LK.
     */
    public ItemSearchResult(SearchVendor vendorSearch, DataSpace PartA) {
        this.searchVendor = vendorSearch;

        ListData theList = PartA.findlist("LK");
        if ((theList != null) && (theList.size() > 0)) {
            blockSize = theList.size();
            totalCount = blockSize;
        } else {
            blockSize = 1;
            totalCount = 1;

            theList = new ListData("LK", null);
            if (theList != null) {
                PartA.addListData(theList);
                DataList aDataList = new DataList(null);
                if (aDataList != null) {
                    this.addFieldToEntry(aDataList, PartA.finddata("VA"));
                    this.addFieldToEntry(aDataList, PartA.finddata("VZ"));
                    this.addFieldToEntry(aDataList, PartA.finddata("VL"));
                    this.addFieldToEntry(aDataList, PartA.finddata("Al"));
                    theList.add(aDataList);
                }
            }
        }

        // theList is never null at this point, because either branch above supplies it, so the
        // cache is always replaced.
        this.addDataList(theList, 0);
        this.setDisplayPolicy(DisplayPolicy.createDisplayPolicy(new String[]{"VA", "VZ", "VL", "Al"}));
    }

    /**
     * Skips a missing container or field so that rows built from single fields simply lack the
     * fields the reply did not send.
     */
    private void addFieldToEntry(DataList curItem, SimpleData newItem) {
        if ((curItem != null) && (newItem != null)) {
            curItem.add(newItem);
        }
    }

    //==========================================================================
    //
    // *protected/private* MEHTODS *//
    //
    //==========================================================================
    protected void reset(RecordSet theSet) {
        // Copies the state of another result into this one, so the object held by the caller shows
        // new rows, for example after sortOn.
        super.reset(theSet);

        // A set that is not an ItemSearchResult gets only the superclass reset, and the fields of
        // this class stay as they were.
        if ((theSet != null) && (theSet instanceof ItemSearchResult)) {
            ItemSearchResult itemSet = (ItemSearchResult) theSet;
            this.start = itemSet.start;
            this.end = itemSet.end;
            this.blockSize = itemSet.blockSize;
            this.totalCount = itemSet.totalCount;
            this.requestPartA = itemSet.requestPartA;
            this.requestPartB = itemSet.requestPartB;
            this.display1Item = itemSet.display1Item;
            this.display1ItemReviewDataSpace = itemSet.display1ItemReviewDataSpace;
            this.searchOrder = itemSet.searchOrder;
            this.searchSerctl = itemSet.searchSerctl;
            this.searchSerctlBarSICI = itemSet.searchSerctlBarSICI;
            this.searchInvoice = itemSet.searchInvoice;
            this.searchVendor = itemSet.searchVendor;
            this.procIndex = itemSet.procIndex;
            this.searchMessage = itemSet.searchMessage;
            this.searchOrderDataSpace = itemSet.searchOrderDataSpace;
            this.searchInvoiceDataSpace = itemSet.searchInvoiceDataSpace;
        }
    }

    /**
     * Sorting sends the PartA request again with the sort order chosen for the column; the reply
     * replaces this object's rows through reset.
     */
    public void sortOn(int index, boolean reversed) throws HatWrapperException, InterruptedIOException, CommunicationException {
        // if there's no sortable search request, then this search was done by contextual profile & can't be sorted!
        if (requestPartA == null)
            return;

        DisplayPolicyElement element = this.getDisplayPolicyElement(index);
        SortingParameter currentParam = element.getSortingParam(reversed);
        // A column whose parameter in this direction is NONE is left as is, with no request sent.
        if (currentParam == SortingParameter.NONE)
            return;

        // The sort order stays stored in the request, so getElement later reads it to decide
        // whether to reverse indexes.
        this.requestPartA.getSearchOptions().setSortOrder(currentParam);
        DataSpace result = this.requestPartA.sendAndReceive();

        SimpleData theData = null;
        theData = result.finddata("MN");
        // MN 689 in the reply is raised as a HatWrapperException with that number, and this result
        // keeps its old rows.
        if (theData != null && theData.getInteger() == 689) {
            throw new HatWrapperException(theData.getInteger());
        }

        // Running the PartA constructor on the new reply rebuilds the count, cache and columns,
        // and reset copies them into this instance.
        this.reset(new ItemSearchResult(requestPartA, result));
    }

    /**
     * The total hit count, not the number of cached rows.
     */
    public int getCount() {
        return totalCount;
    }

    /**
     * Maps a display index to a cached row, loading another block first when the index lies
     * outside start to end.
     */
    public IRecordSetElement getElement(int index) throws InterruptedIOException, CommunicationException, IndexOutOfBoundsException, HatWrapperException {
        // Only results with a PartA request can be reversed; all others use NONE and keep indexes
        // as given.
        SortingParameter currentParam = (requestPartA != null) ? requestPartA.getSearchOptions().getSortOrder() : SortingParameter.NONE;
        // In reversed order the display index counts from the end. For example, with 50 rows,
        // index 0 maps to 49 and index 49 to 0.
        if (currentParam.isReversed())
            index = getCount() - index - 1;
        
        RecordSetElement recordElement = null;
        DataList aDataList = null;
        int myindex = index;

        // Checked after the reverse mapping, so any index outside 0 to getCount() - 1 fails in
        // both orders.
        if ((myindex < 0) || (myindex >= getCount())) {
            throw new IndexOutOfBoundsException();
        }

        // Past the cached block, the new block starts at the requested index. Below it, the new
        // block ends there. For example, with start 20, block size 10 and index 15, the load
        // starts at 6, so rows 6 to 15 arrive; for index 5, 5 - 10 + 1 is negative, so it starts
        // at 0.
        if (myindex > end) {
            loadNewElements(myindex);
        } else if (myindex < start) {
            // load the block that ends at the requested index
            loadNewElements(((myindex - blockSize + 1) > 0) ? (myindex - blockSize + 1) : 0);
        }

        // If the load did not bring this index into the cache, the get can return null and the
        // element wraps a null list.
        aDataList = (DataList) this.cache.get(myindex);
        recordElement = new RecordSetElement(this, aDataList);
        return recordElement;
    }

    /**
     * Reads a server reply without growing the cache; this is the path for the first reply and for
     * each later PartB page.
     */
    protected int readDataSpace(DataSpace resultSpace) {
        return readDataSpace(resultSpace, false);
    }

    /**
     * Loads the reply rows into the cache at their absolute positions. DM is 1-based, so a DM of
     * 21 with ten LB rows gives start 20, keys 20 to 29, end 29, and a result of 10.
     */
    private int readDataSpace(DataSpace resultSpace, boolean resizeCache) {
        int recordCount = 0;
        int listSize = 0;

        // Reset first, so a null reply leaves start and end at 0 and returns 0.
        start = 0;
        end = 0;

        if (resultSpace != null) {
            SimpleData theData = resultSpace.finddata("DM");
            if (theData != null) {
                start = theData.getInteger() - 1;
            }

            ListData theList = resultSpace.findlist("LB");
            if (theList != null) {
                listSize = theList.size();
                // The cache grows only when asked to and only when the list does not fit; it is
                // never made smaller here.
                if (resizeCache && (listSize > this.cache.cacheSize())) {
                    this.cache = new CachedMap(listSize);
                }
                for (recordCount = 0; recordCount < listSize; recordCount++) {
                   DataList aDataList = (DataList) theList.get(recordCount);
                    // Null entries are skipped but still advance the position, so later rows keep
                    // their absolute indexes.
                    if (aDataList != null) {
                        this.cache.put((start + recordCount), validate(aDataList));
                    }
                }
            } else {
                // An LT list marks a single record whose fields sit on the DataSpace itself, so
                // the whole DataSpace list is cached at key 0.
                theList = resultSpace.findlist("LT");
                if (theList != null) {
                    DataList aDataList = resultSpace.getDataList();
                    if (aDataList != null) {
                        listSize = 1;
                        this.cache.put(recordCount++, aDataList);
                    }
                }
            }
            // With no rows read, end becomes start - 1, which is below start.
            end = start + recordCount - 1;
        }
        return listSize;
    }

    /**
     * Reads one block from a stored list that holds every row, with list positions used directly
     * as absolute indexes. For example, 25 LB rows, block size 10 and index 20 give a count of
     * min(10, 25 - 20) = 5, keys 20 to 24 and end 24.
     */
    protected int readDataSpace(DataSpace resultSpace, int index) {
        int recordCount = 0;
        int count = 0;

        // start is set to the requested index even if the reply has neither list.
        start = index;
        end = start;

        if (resultSpace != null) {
            ListData theList = resultSpace.findlist("LB");
            if (theList != null) {
                count = ((theList.size() - index) > blockSize) ? blockSize : (theList.size() - index);
                for (recordCount = index; recordCount < (index + count); recordCount++) {
                    DataList aDataList = (DataList) theList.get(recordCount);
                    if (aDataList != null) {
                        this.cache.put(recordCount, validate(aDataList));
                    }
                }
            } else {
                theList = resultSpace.findlist("LT");
                if (theList != null) {
                    DataList aDataList = resultSpace.getDataList();
                    if (aDataList != null) {
                        count = 1;
                        this.cache.put(recordCount++, aDataList);

                    }
                }
            }
            // end follows the last position the loop reached; for the LT case that is 0.
            end = recordCount - 1;
        }

        return count;
    }

    /**
     * Changes the row in place: when its MN is 434, IB is set to the translated message for that
     * number (and added if missing) and IA is cleared, so the row shows the message in place of
     * the IB and IA values.
     */
    private DataList validate(DataList list) {
        if (list != null) {
            SimpleData msg = list.finddata("MN");
            if (msg != null && msg.getInteger() == 434) {
                SimpleData availability = list.finddata("IB");
                SimpleData copies = list.finddata("IA");
                if (availability != null) {
                    availability.setData(Translation.translate("$(434)"));
                } else {
                    list.add(new SimpleData("IB", Translation.translate("$(434)")));
                }
                if (copies != null) {
                    copies.clearData();
                }
            }
        }
        return list;
    }

    /**
     * Fetches the block for current: through the PartB request when one exists, otherwise from the
     * stored review DataSpace; with neither, nothing loads.
     */
    private void loadNewElements(int current) throws HatWrapperException {
        if (requestPartB != null) {
            // Positions go to the server 1-based, so the cached block start 20 to end 29 is sent
            // as first 21 and last 30.
            this.requestPartB.setLastDocumentDisplayedOnPreviousList(this.end + 1);
            this.requestPartB.setFirstDocumentDisplayedOnPreviousList(this.start + 1);
            // The requested index is also sent 1-based, e.g. 49 becomes 50; the server's DM value
            // in the reply then sets the new start.
            this.requestPartB.setBrowseDirection(current + 1);

            // The reply replaces start and end and adds its rows to the cache through
            // readDataSpace.
            DataSpace result = this.requestPartB.sendAndReceive();
            readDataSpace(result);
        }
        else if(display1ItemReviewDataSpace != null)
        {
            readDataSpace(display1ItemReviewDataSpace, current);
        }
    }

    /**
     * Builds a caption from the request description, the library name on multi-library setups and
     * the record count, with the parts in reverse order for right-to-left stations.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        if (StationPreference.getLeftToRight()) {
            // The first request field that is set supplies the description, checked in this order;
            // a result with none of them gets only the count.
            if (this.requestPartA != null) {
                if (this.requestPartA instanceof HypertextSearchItemPartA) {
                    buffer.append(((HypertextSearchItemPartA) requestPartA).toString());
                } else {
                    buffer.append(this.requestPartA.toString());
                }
            } else if (display1Item != null) {
                buffer.append(display1Item.toString());
            } else if (searchSerctl != null) {
                buffer.append(searchSerctl.toString());
            } else if (searchSerctlBarSICI != null) {
                buffer.append(searchSerctlBarSICI.toString());
            } else if (searchOrder != null) {
                buffer.append(searchOrder.toString());
            } else if (searchInvoice != null) {
                buffer.append(searchInvoice.toString());
            } else if (searchVendor != null) {
                buffer.append(searchVendor.toString());
            } else if (display1ItemReviewRecord != null) {
                buffer.append(display1ItemReviewRecord.toString());
            } else if (searchBooking != null) {
                buffer.append(searchBooking.toString());
            }

            // The library name is added only when _CFG_MULTI is configured to one and the name
            // lookup gives a value.
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && (getLibraryName(getLibrary()) != null)) {
                buffer.append(", ");
                buffer.append(getLibraryName(getLibrary()));
            }

            buffer.append(": ");
            buffer.append((new Integer(this.totalCount)).toString());
            buffer.append(" ");
            // Only counts above 1 use the plural, so both 0 and 1 give the singular word.
            buffer.append(Translation.translate((this.totalCount > 1) ? "$<records>" : "$<record>"));
        } else {
            // The right-to-left form puts the count first and uses " :" and " ," so the separators
            // read correctly when mirrored.
            buffer.append(Translation.translate((this.totalCount > 1) ? "$<records>" : "$<record>"));
            buffer.append(" ");
            buffer.append((new Integer(this.totalCount)).toString());
            buffer.append(" :");
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && (getLibraryName(getLibrary()) != null)) {
                buffer.append(getLibraryName(getLibrary()));
                buffer.append(" ,");
            }

            if (this.requestPartA != null) {
                if (this.requestPartA instanceof HypertextSearchItemPartA) {
                    buffer.append(((HypertextSearchItemPartA) requestPartA).toString());
                } else {
                    buffer.append(this.requestPartA.toString());
                }
            } else if (display1Item != null) {
                buffer.append(display1Item.toString());
            } else if (searchSerctl != null) {
                buffer.append(searchSerctl.toString());
            } else if (searchSerctlBarSICI != null) {
                buffer.append(searchSerctlBarSICI.toString());
            } else if (searchOrder != null) {
                buffer.append(searchOrder.toString());
            } else if (searchInvoice != null) {
                buffer.append(searchInvoice.toString());
            } else if (searchVendor != null) {
                buffer.append(searchVendor.toString());
            } else if (display1ItemReviewRecord != null) {
                buffer.append(display1ItemReviewRecord.toString());
            } else if (searchBooking != null) {
                buffer.append(searchBooking.toString());
            }
        }
        return buffer.toString();
    }

    public void update(int start, int length) {
    }

    public void removeAll() {
    }

    // * Replaces the cache with the entries of the given list, placed
    // from the given index on.
    private void addDataList(ListData theList, int myindex) {
        DataList aDataList = null;
        int index = 0;
        // The new cache is sized to the list, so each row fits even when the list is larger than
        // the previous capacity.
        int listSize = theList.size();
        this.start = myindex;
        this.cache = new CachedMap(listSize);

        for (index = 0; index < listSize; index++) {
            aDataList = (DataList) theList.get(index);
            if (aDataList != null) {
                this.cache.put((myindex + index), validate(aDataList));
            }
        }
        // Gives end = myindex + size - 1, so three rows from 0 end at 2, and an empty list leaves
        // end at myindex - 1.
        end = myindex + index - 1;
    }

    public String getProcIndex() {
        return procIndex;
    }

    /**
     * Results without a PartB request, which are all except the PartA kind, report 0.
     */
    public long getQueryNumber() {
        return (this.requestPartB != null)
            ? this.requestPartB.getQueryNumber()
            : 0;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public String getLibrary() {
        return library;
    }

    public String getSearchMessage() {
        return searchMessage;
    }

    public OrderSearchQualifier getOrderSearchQualifier() {
        OrderSearchQualifier orderSearchQualifier = null;
        if (searchOrder != null) {
            orderSearchQualifier = searchOrder.getQualifier();
        }
        return orderSearchQualifier;
    }

    public boolean isBookingSearch() {
        return (searchBooking != null);
    }

    /**
     * Invoice results give their own qualifier, vendor results the vendor request's qualifier, and
     * all other kinds give null.
     */
    public InvoiceSearchQualifier getInvoiceSearchQualifier() {
        InvoiceSearchQualifier invoiceSearchQualifier = null;
        if (searchInvoice != null) {
            invoiceSearchQualifier = searchInvoice.getQualifier();
        } else if (searchVendor != null) {
            invoiceSearchQualifier = searchVendor.getQualifier();
        }
        return invoiceSearchQualifier;
    }

    public DataSpace getReviewDataSpace() {
        return display1ItemReviewDataSpace;
    }

    public DataSpace getSearchOrderDataSpace() {
        return searchOrderDataSpace;
    }

    public DataSpace getSearchInvoiceDataSpace() {
        return searchInvoiceDataSpace;
    }

    public boolean isBarSICISearch() {
        return (searchSerctlBarSICI != null);
    }

    /**
     * True only for a Display1Item result whose item is flagged as an exact item ID search.
     */
    public boolean isExactItemIDSearch() {
        return (display1Item != null) && display1Item.getExactItemIDSearch();
    }

    /**
     * Clears the flag on the shared Display1Item, so other holders of that item see the change
     * too.
     */
    public void clearExactItemIDSearch() {
        if (isExactItemIDSearch()) {
            display1Item.setExactItemIDSearch(false);
        }
    }
}
