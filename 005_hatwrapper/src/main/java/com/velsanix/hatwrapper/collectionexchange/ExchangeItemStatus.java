/*
 * Parses the response DataSpace of an exchange validation into flags and values that are then read
 * through getters. The constructor reads each code once: a missing item ID or next-library code
 * clears canExchange, the set fields are read only when the in-set code is present, and each
 * notification entry both becomes a Notification and, through fillHashes, marks its libraries in
 * one of three per-library maps. Those maps back hasExceededQuota, hasDuplicates and
 * hasNonReturnPeriod, and the raw response is kept for getSimpleData.
 */
package com.velsanix.hatwrapper.collectionexchange;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * This class represents the result from validateItemExchange method.
 */
public class ExchangeItemStatus {
    public static final int SEND_BACK_TO_ORIGIN = 0;
    public static final int SEND_BACK_TO_PREVIOUS = 1;
    private String itemId;
    private String title;
    /**
     * Defaults to empty; the constructor sets it empty again when the status code is absent, so
     * getStatus never returns null.
     */
    private String status = "";
    /**
     * Zero means no message; hasMessage tests exactly this value.
     */
    private short messageId = 0;
    private int nextLibrary;
    /**
     * Stays null when the response has no notification list; hasNotification covers both null and
     * an empty array.
     */
    private Notification[] notifications;
    private boolean isInSet = false;
    private boolean isSetComplete = false;
    /**
     * Starts true and is lowered only by the constructor's missing-code branches or by
     * setCanExchange.
     */
    private boolean canExchange = true;
    private boolean sendBackTo = false;
    private boolean itemLevelHold = false;
    /**
     * Set in fillHashes only for a quota notification on an item whose in-set flag was already
     * read as true.
     */
    private boolean setExceededQuota = false;
    private int sendBackToLocation;
    private int setID = 0;
    private String setName = "";
    private DataSpace dataSpace = null;
    /**
     * Keys are Integer library IDs and values are Boolean.TRUE; a missing key means false in the
     * matching has-method.
     */
    private HashMap QuotasMap = new HashMap();
    private HashMap DuplicatesMap = new HashMap();
    private HashMap NonReturnPeriodMap = new HashMap();

    public ExchangeItemStatus(DataSpace reponseSpace) {
        SimpleData dataValue = reponseSpace.finddata("MN");
        if (dataValue != null) {
            messageId = dataValue.getShort();
        }

        dataValue = reponseSpace.finddata("NQ");
        if (dataValue != null) {
            itemId = dataValue.getData();
        }
        else {
            // Without an item ID, itemId stays null, and every Notification built further down
            // carries that null.
            canExchange = false;
        }

        dataValue = reponseSpace.finddata("IB");
        if (dataValue != null) {
            title = dataValue.getData();
        }
        else {
            // A translated placeholder stands in for a missing title, so getTitle does not return
            // null.
            title = Translation.translate("$<not_available>");
        }

        dataValue = reponseSpace.finddata("Qs");
        if (dataValue != null) {
            status = dataValue.getData();
        }
        else {
            status = "";
        }

        dataValue = reponseSpace.finddata("zO");
        if (dataValue != null) {
            nextLibrary = dataValue.getInteger();
        }
        else {
            // nextLibrary stays 0 when the code is absent, so getDestination returns 0 for such a
            // status.
            canExchange = false;
        }

        dataValue = reponseSpace.finddata("ZN");
        if (dataValue != null) {
            // The presence of the code alone sets the flag; sendBackToLocation otherwise stays 0.
            sendBackTo = true;
            sendBackToLocation = dataValue.getInteger();
        }

        dataValue = reponseSpace.finddata("tS");
        if (dataValue != null) {
            itemLevelHold = dataValue.getBoolean();
        }

        dataValue = reponseSpace.finddata("48");
        if (dataValue != null) {
            // This is read before the notification list on purpose, because fillHashes checks
            // isInSet when a quota notification arrives.
            isInSet = dataValue.getBoolean();

            dataValue = reponseSpace.finddata("43");
            if (dataValue != null) {
                isSetComplete = dataValue.getBoolean();
            }

            dataValue = reponseSpace.finddata("YA");
            if (dataValue != null) {
                setID = dataValue.getInteger();
            }

            dataValue = reponseSpace.finddata("4y");
            if (dataValue != null) {
                setName = dataValue.getData();
            }
        }

        ListData list = reponseSpace.findlist("Lw");
        if (list != null) {
            int count = list.size();
            notifications = new Notification[count];
            for (int i = 0; i < count; i++) {
                DataList entry = list.getEntry(i);
                // The code is wrapped as a translation key, for example 17657 becomes "$(17657)".
                String msgCode = entry.finddata("MN").getData();
                String libraries = entry.finddata("zO").getData(); //Note there might be many locations. Must Parse before view
                notifications[i] = new Notification(itemId, title, "$(" + msgCode + ")", libraries);
                // The same pipe-separated string is parsed twice: once into the Notification's int
                // array and once here into the per-library maps.
                fillHashes(libraries, msgCode);
            }
        }

        this.dataSpace = reponseSpace;
    }

    private void fillHashes(String libraries, String msgCode) {
        // Example: libraries "12|34" with code "17657" put 12 and 34 into QuotasMap; a non-numeric
        // token makes Integer.valueOf throw NumberFormatException.
        StringTokenizer tok = new StringTokenizer(libraries, "|");
        while (tok.hasMoreTokens()) {
            String lib = tok.nextToken();
            // Codes other than these three are skipped here, but they still produce a Notification
            // in the constructor.
            if (Clib.strEqual(msgCode, "17657")) { //exceeded quota
                QuotasMap.put(Integer.valueOf(lib), Boolean.TRUE);
                if (isInSet) {
                    setExceededQuota = true;
                }
            }
            else if (Clib.strEqual(msgCode, "17660")) {
                DuplicatesMap.put(Integer.valueOf(lib), Boolean.TRUE);
            }
            else if (Clib.strEqual(msgCode, "17659")) {
                NonReturnPeriodMap.put(Integer.valueOf(lib), Boolean.TRUE);
            }
        }
    }


    public int getSetID() {
        return setID;
    }

    public String getSetName() {
        return setName;
    }

    public String getTitle() {
        return title;
    }

    public boolean getCanExchange() {
        return canExchange;
    }

    /** if this exceeded his quota of sets*/
    public boolean setHasExceededQuota() {
        boolean status = false;
        // True only when both flags hold; setExceededQuota is never set unless isInSet was already
        // true.
        if (isInSet && setExceededQuota) {
            status = true;
        }
        return status;
    }

    /** if this item exceeded its library quota */
    public boolean hasExceededQuota(int library) {
        // The lookup key is built with new Integer, which matches the Integer.valueOf keys by
        // value through equals and hashCode.
        Boolean value = (Boolean) QuotasMap.get(new Integer(library));
        return value == null ? false : value.booleanValue();
    }

    /** if this item has duplicates */
    public boolean hasDuplicates(int library) {
        Boolean value = (Boolean) DuplicatesMap.get(new Integer(library));
        return value == null ? false : value.booleanValue();
    }

    /** if this item has hit the non return period*/
    public boolean hasNonReturnPeriod(int library) {
        Boolean value = (Boolean) NonReturnPeriodMap.get(new Integer(library));
        return value == null ? false : value.booleanValue();
    }

    public void setCanExchange(boolean canExchange) {
        this.canExchange = canExchange;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Indicate if this status object has an accompanying messageId
     */
    public boolean hasMessage() {
        return messageId != 0;
    }

    /**
     * Returns the next library for this item.
     *
     *  @return Next Library for this item
     */
    public int getDestination() {
        return nextLibrary;
    }

    /**
     * Indicate if this status object has an accompanying notification
     */
    public boolean hasNotification() {
        return notifications != null && notifications.length > 0;
    }

    /**
     * Get Array of Notification objects accompanying shipping validation.
     */
    public Notification[] getNotifications() {
        return notifications;
    }

    public short getMessageId() {
        return messageId;
    }

    public String getMessage() {
        // The key is built from messageId even when it is zero, giving "$(0)", so callers check
        // hasMessage first.
        return Translation.translate("$(" + messageId + ")");
    }

    /*indicates whether item is in a set*/
    public boolean isInSet() {
        return isInSet;
    }

    /*indicates whether the set is complete*/
    public boolean isSetComplete() {
        return isSetComplete;
    }

    /*indicates whether the item must be sent one step back*/
    public boolean isSendBackTo() {
        return sendBackTo;
    }

    /*indicates whether the item has an item level hold*/
    public boolean isItemLevelHold() {
        return itemLevelHold;
    }

    /* Gets which location the item must be sent to*/
    public int getSendBackToLocation() {
        return sendBackToLocation;
    }

    /** fetches a single value from the response data*/
    public SimpleData getSimpleData(String code) {
        // Reads from the kept response; the constructor treats a null result from finddata as an
        // absent code.
        return dataSpace.finddata(code);
    }


    /**
     * Represents a notification accompanying shipping validation
     */
    public static class Notification {
        private String messageId;
        private int[] libraryIds;
        private String itemId;
        private String title;

        public Notification(String itemId, String title, String messageId, String libraries) {
            this.itemId = itemId;
            this.title = title;
            this.messageId = messageId;
            StringTokenizer tok = new StringTokenizer(libraries, "|");
            // The array is sized by token count, so an empty string yields an empty array, and
            // consecutive pipes produce no empty entries.
            libraryIds = new int[tok.countTokens()];
            int index = 0;
            while (tok.hasMoreElements()) {
                String lib = tok.nextToken();
                libraryIds[index++] = Integer.valueOf(lib).intValue();
            }
        }

        public Notification(String itemId, String title, int msgId, String libraries) {
            // The int is boxed by the cast, so 17659 becomes the key "$(17659)", the same form the
            // constructor builds.
            this(itemId, title, "$(" + ((Integer) msgId).toString() + ")", libraries);
        }

        public String getMessage() {
            // The stored "$(...)" key is translated on each call, not at construction.
            return Translation.translate(messageId);
        }

        public int[] getLibraries() {
            // The internal array itself is returned, so changes a caller makes to it show up in
            // later calls.
            return libraryIds;
        }

        public String getTitle() {
            return title;
        }

        public String getItemId() {
            return itemId;
        }
    }

}
