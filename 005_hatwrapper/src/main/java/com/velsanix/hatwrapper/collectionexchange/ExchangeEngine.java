package com.velsanix.hatwrapper.collectionexchange;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibrary;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JProgressBar;

/**
 * Collection exchange requests.
 *
 * @stereotype utility
 */
public class ExchangeEngine {

    /** pending item constant*/
    public static final int ITEM_PENDING = 1;
    /** item transfered constant*/
    public static final int ITEM_TRANSFERED = 2;
    /** error during transfer*/
    public static final int ITEM_IN_ERROR = 3;

    /**
     * Holds only static methods and is never instantiated.
     */
    private ExchangeEngine() {
    }

    /**
     * Validates sending an item from a group of locations to a
     * destination library. The status object will indicate whether
     * the item can be sent at this time.
     */
    public static ExchangeItemStatus validateItemExchange(ItemIdentifier id,
                                                          ExchangeLibraryHeading[] origins,
                                                          int destination)
            throws HatWrapperException {
        Request request = new Request(null, "xA", "", 6);
        id.addToRequest(request);

        // Origin keys are sent as one pipe-joined string, so keys 4, 7 and 9 give "4|7|9". A null
        // or empty array sends no zO node at all.
        if (origins != null && origins.length > 0) {
            StringBuffer list = new StringBuffer("");
            for (int i = 0; i < origins.length; i++) {
                list.append(origins[i].getKey());
                if (i < origins.length - 1) {
                    list.append('|');
                }
            }
            request.addNode("zO", list.toString());
        }
        // The destination is always sent, even when no origins are.
        request.addNode("ZN", destination);

        DataSpace dataSpace = request.sendAndReceive();
        return new ExchangeItemStatus(dataSpace);
    }

    /**
     * Sends an item to the destination location and transfers any
     * returned exchange entries.
     */
    public static int exchangeItem(ItemIdentifier ident, ExchangeLibraryHeading destinationLoc, boolean applyHold,
                                    HashMap pendingMap)
            throws HatWrapperException {
        // Stays ITEM_PENDING when the response carries no "Le" list.
        int status = ITEM_PENDING;

        Request askReq = new Request(null, "xV", "", 6);
        ident.addToRequest(askReq);
        askReq.addNode("zO", destinationLoc.getKey());
        // applyHold is sent under "43".
        askReq.addNode(new SimpleData("43", applyHold));

        DataSpace dSpace = askReq.sendAndReceive();

        // If entries came back, transfer them; a failure leaves the item in the pending map
        ListData list = dSpace.findlist("Le");
        // pendingMap must be non-null here. Any entry already held under this item ID, even one
        // from before this call, also gives ITEM_IN_ERROR.
        if (list != null) {
            transferItem(list, pendingMap, null);
            if (pendingMap.containsKey(ident.getItemID())) {
                status = ITEM_IN_ERROR;
            }
            else {
                status = ITEM_TRANSFERED;
            }
        }
        return status;
    }

    /**
     * Returns exchange progress for the current origin location.
     */
    public static ExchangeProgress getExchangeProgress(StackSpace stack) throws HatWrapperException {
        Request request = new Request(null, "DP", "", 6);
        DataSpace dataSpace = request.sendAndReceive();

        return new ExchangeProgress(dataSpace, stack);
    }

    /**
     * Returns exchange progress for a unicorn library
     */
    public static ExchangeProgress getExchangeProgressForLocation(StackSpace stack,
                                                                  int location) throws HatWrapperException {
        Request request = new Request(null, "DP", "", 6);
        request.addNode("zO", location);
        request.addNode("Z0", "Y");
        DataSpace dataSpace = request.sendAndReceive();

        return new ExchangeProgress(dataSpace, stack);
    }

    /**
     * Returns exchange progress class for an array of heading locations
     * sending a null origin array will send no zO data.
     */
    public static ExchangeProgress getExchangeProgress(StackSpace stack,
                                                       ExchangeLibraryHeading[] origins)
            throws HatWrapperException {
        Request request = new Request(null, "DP", "", 6);
        if (origins != null && origins.length > 0) {
            StringBuffer list = new StringBuffer("");
            for (int i = 0; i < origins.length; i++) {
                list.append(origins[i].getKey());
                if (i < origins.length - 1) {
                    list.append('|');
                }
            }
            request.addNode("zO", list.toString());
        }
        DataSpace dataSpace = request.sendAndReceive();
        return new ExchangeProgress(dataSpace, stack);
    }

    /**
     * Returns exchange progress class for an array of heading locations
     * using a HashMap for progress retrieval persistence
     */
    public static ExchangeProgress getExchangeProgress(StackSpace stack,
                                                       ExchangeLibraryHeading[] origins,
                                                       HashMap progressByOrigin)
            throws HatWrapperException {
        DataSpace ds = new DataSpace(null);
        ListData list = new ListData("Ls", null);

        // If a map is passed in, its earlier entries are kept and merged too. Each origin's entry
        // is replaced by its key.
        if (progressByOrigin == null) {
            progressByOrigin = new HashMap();
        }

        if (origins != null && origins.length > 0) {
            for (int i = 0; i < origins.length; i++) {
                //don't add origin location
                if (!origins[i].getLibraryName().equalsIgnoreCase(stack.finddata("FE").getData())) {
                    Request request = new Request(null, "DP", "", 6);
                    request.addNode("zO", origins[i].getKey());
                    DataSpace tempDSpace = request.sendAndReceive();
                    progressByOrigin.put(new Integer(origins[i].getKey()), tempDSpace);
                }
            }
            // Merges the "Ls" entries of every stored response, including those from earlier calls
            // that used the same map.
            for ( Iterator i = progressByOrigin.values().iterator(); i.hasNext(); ) {
                DataSpace xDspace = (DataSpace) i.next();
                ListData list2 = xDspace.findlist("Ls");
                if (list2 == null) {
                    continue;
                }
                for (int j = 0; j < list2.size(); j++) {
                    DataList dl = list2.getEntry(j);
                    if (dl != null) {
                        list.add(dl);
                    }
                }
            }
            // With null or empty origins, ds gets no "Ls" list, even if the map already held
            // responses.
            ds.addListData(list);
        }
        return new ExchangeProgress(ds, stack);
    }

    /**
     * Returns a list of incompletes sets for all locations.
     */
    public static IncompleteSets getIncompleteSets() throws HatWrapperException {
        Request request = new Request(null, "Di", "", 6);
        DataSpace dataSpace = request.sendAndReceive();

        return new IncompleteSets(dataSpace);
    }

    /**
     * Confirms the shipping for this library specifying which library
     * items should be retained.
     */
    public static DataSpace confirmShipping(ExchangeLibraryHeading nextDestination,
                                            boolean keepItemsAtHome,
                                            HashMap pendingMap)
            throws HatWrapperException {
        // Delegates by key without a progress bar.
        return confirmShipping(nextDestination.getKey(), keepItemsAtHome, pendingMap, null);
    }

    /**
     * Confirms the shipping for this library specifying which library
     * items should be retained - using a progress bar in this case...
     */
    public static DataSpace confirmShipping(ExchangeLibrary nextDestination,
                                            boolean keepItemsAtHome,
                                            HashMap pendingMap,
                                            JProgressBar progress)
            throws HatWrapperException {
        return confirmShipping(nextDestination.getKey(), keepItemsAtHome, pendingMap, progress);
    }

    /**
     * Confirms the shipping for this library specifying which library
     * items should be retained (using a progress bar).
     */
    public static DataSpace confirmShipping(int nextDestinationKey,
                                            boolean keepItemsAtHome,
                                            HashMap pendingMap,
                                            JProgressBar progress)
            throws HatWrapperException {
        DataSpace respSpace;
        HashMap memento;

        // keepItemsAtHome is sent under "ko" together with the next destination key.
        Request request = new Request(null, "xC", "", 7);
        request.addNode("zO", nextDestinationKey);
        request.addNode("ko", keepItemsAtHome);

        respSpace = request.sendAndReceive();
        // Entries in "l6" are recorded as pending (NQ mapped to MA) before any transfer.
        // pendingMap must be non-null.
        ListData resultList = respSpace.findlist("l6");

        if (resultList != null) {
            for (Iterator i = resultList.iterator(); i.hasNext(); ) {
                DataList item = (DataList) i.next();
                pendingMap.put(item.finddata("NQ").getData(),
                               item.finddata("MA").getData());
            }
        }

        ListData shippingList = respSpace.findlist("Le");
        ListData transitList = respSpace.findlist("Li");
        //Set the Maximum value of the progress bar
        int listSize = 0;
        // The maximum is the shipping count plus the transit count. For 5 + 3 = 8, transfers move
        // the bar through 1..5 and transits through 6..8.
        if (progress != null) {
            if (shippingList == null) {
                listSize = 0;
            }
            else {
                listSize = shippingList.size();
            }
            if (transitList == null) {
                listSize += 0;
            }
            else {
                listSize += transitList.size();
            }
            progress.setMaximum(listSize);
            progress.setStringPainted(true);
        }

        if (shippingList != null) {
            memento = transferItem(shippingList, pendingMap, progress);
            // IZ is the full shipping list size, and it counts failed transfers too.
            respSpace.addSimpleData(new SimpleData("IZ", shippingList.size()));
        }
        else {
            // An empty memento means transits use the keys exactly as listed.
            memento = new HashMap();
        }
        if (transitList != null) {
            // Must run after transferItem so that failed items are skipped and changed keys are
            // used.
            putItemsInTransit(transitList, pendingMap, memento, progress);
        }
        return respSpace;
    }

    /* sends a transit request for every item in the list */
    private static void putItemsInTransit(ListData list, HashMap pendingMap, HashMap memento, JProgressBar progress) {
        Iterator it = list.iterator();
        // Starts from the bar's current value, so transit ticks continue after the transfer ticks.
        int listSize = (progress == null ? 0 : progress.getValue());
        while (it.hasNext()) {
            DataList entry = (DataList) it.next();
            if (entry != null) {
                String itemKey = entry.finddata("NQ").getData();
                /* just don't add items that have previously failed*/
                if (pendingMap.containsKey(itemKey)) {
                    continue;
                }

                /* use the key the item was given on transfer*/
                if (memento.containsKey(itemKey)) {
                    // memento maps the original key to the key the item received on transfer.
                    itemKey = (String) memento.get(itemKey);
                }
                String origin_In = entry.finddata("nt").getData();
                String origin_Id = entry.finddata("nu").getData();
                String destin_In = entry.finddata("nx").getData();
                String destin_Id = entry.finddata("nr").getData();

                /* send the transit request*/
                Request req = new Request(null, "hE", "", 7);
                req.addNode("nt", origin_In);
                req.addNode("nu", origin_Id);
                req.addNode("nx", destin_In);
                req.addNode("nr", destin_Id);
                req.addNode("NQ", itemKey);
                // A failed request is recorded under the key that was sent, and the loop
                // continues. Progress advances either way.
                try {
                    req.sendAndReceive();
                }
                catch (Exception exe) {
                    if (pendingMap != null) {
                        pendingMap.put(itemKey, exe.getMessage());
                    }
                }
                finally {
                    if (progress != null) {
                        listSize++;
                        progress.setValue(listSize);
                    }
                }
            }
        }
    }

    /**
     * Transfer all items in list. List must contain CE Tree items.
     * Returns old item keys mapped to the new ones where they changed.
     */
    private static HashMap transferItem(ListData cetree, HashMap pendingMap, JProgressBar progress) {
        // Only changed keys are recorded. A response without NQ, or with the same key, adds
        // nothing.
        HashMap memento = new HashMap();
        // Starts at 0 on each call, so the bar counts transfers from 1 whatever its prior value.
        int listSize = 0;
        for (Iterator it = cetree.iterator(); it.hasNext(); ) {
            DataList entry = (DataList) it.next();
            if (entry != null) {
                String ceTreeKey = entry.finddata("nN").getData();
                String itemKey = entry.finddata("NQ").getData();

                Request request = new Request(null, "Ig", "", 7);
                request.addNode("nN", ceTreeKey);
                request.addNode("NQ", itemKey);
                try {
                    DataSpace respSpace = request.sendAndReceive();
                    if (progress != null) {
                        listSize++;
                        progress.setValue(listSize);
                    }
                    SimpleData simple = respSpace.finddata("NQ");
                    if (simple != null) {
                        String newItemKey = simple.getData();
                        if (!itemKey.equals(newItemKey)) {
                            memento.put(itemKey, newItemKey);
                        }
                    }
                }
                catch (Exception exe) {
                    // Failures also advance the bar, so it can still reach its maximum.
                    if (progress != null) {
                        listSize++;
                        progress.setValue(listSize);
                    }
                    if (pendingMap != null) {
                        // Recorded under the original item key. exchangeItem checks this key to
                        // decide on ITEM_IN_ERROR.
                        pendingMap.put(itemKey, exe.getMessage());
                    }
                }
            }
        }
        return memento;
    }

    /**
     * Cancels a pending item transfer.
     */
    public static ListData removePendingItem(ItemIdentifier identifier,
                                             boolean keepHeadingInfo,
                                             HashMap pendingMap)
            throws HatWrapperException {
        Request request = new Request(null, "xp", "", 6);

        identifier.addToRequest(request);
        // keepHeadingInfo is sent under "43".
        request.addNode("43", keepHeadingInfo);

        DataSpace dSpace = request.sendAndReceive();

        // Transfer any entries returned after removal.
        ListData list = dSpace.findlist("Le");
        if (list != null) {
            transferItem(list, pendingMap, null);
        }
        // Returns null when the response has no "LB" list.
        return dSpace.findlist("LB");
    }

    /**
     * Verify the status of a require item. The message field on the
     * response may contain the reason for why the item could not be
     * processed.
     */
    public static VerifyItemResult verifyItem(ItemIdentifier itemId)
            throws HatWrapperException {
        Request request = new Request(null, "xk", "", 6);
        itemId.addToRequest(request);

        DataSpace dSpace = request.sendAndReceive();
        VerifyItemResult result = new VerifyItemResult();
        SimpleData data = dSpace.finddata("MA");
        // A missing MA or IB becomes an empty string, never null.
        result.message = (data != null ? data.getData() : "");

        data = dSpace.finddata("IB");
        result.title = (data != null ? data.getData() : "");
        result.itemId = itemId;

        return result;
    }

    /**
     * Result from a status check on one item.
     */
    public static class VerifyItemResult {
        public String title;
        public ItemIdentifier itemId;
        public String message;
    }

}
