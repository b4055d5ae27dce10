package com.velsanix.hatwrapper.item.display;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.policies.item.DisplayBills;
import com.velsanix.hatwrapper.policies.item.DisplayCharges;
import com.velsanix.hatwrapper.policies.item.DisplayHolds;
import com.velsanix.hatwrapper.policies.item.DisplayOrders;
import com.velsanix.hatwrapper.policies.item.HoldsLibraryType;
import com.velsanix.hatwrapper.policies.item.SelectionStatus;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * This class represents the GA transaction type.
 * 
 */
public final class Display2Item extends Transaction
{
   /** Definition of the item for which circulation information is to be displayed */
   private ItemIdentifier itemIdentifier;

   /** Specifies whether bill data is to be displayed */
   private DisplayBills displayBills;

   /** Specifies whether orders for this item are to be displayed */
   private DisplayOrders displayOrders;

   /** Specifies whether hold information is to be displayed */
   private DisplayHolds displayHolds;

   /** Specifies whether charge information is to be displayed */
   private DisplayCharges displayCharges;
   
   /** The holds library type flag. */   
   private HoldsLibraryType holdsLibraryType;

   /**
    * This is an optional filter. It is sent as R2 only when it is set.
    */
   private SelectionStatus selectionStatus;

   /** The Acquisitions library. */   
   private String acquisitionsLibrary;

   /** The Holds library. */   
   private String holdsLibrary;

   /** The Bills library. */
   private String billsLibrary;

   /** The Charge library. */
   private String chargeLibrary;

   /**
    * These flags are sent in every request and default to true, so the server gets explicit values
    * even when callers never set them. reset() leaves them unchanged.
    */
   private boolean displayChargeLibrary = true;
   
   private boolean displayBooking = true;
   
   private boolean displayComment = true;
   
   private boolean displaySerialControls = true;
   
   /**
    * Sent as Zb in every request. It defaults to false.
    */
   private boolean useEffectiveValue = false;

   /**
    * Creates an instance of a Display2Item object.
    * @param itemIdentifier the item identifier
    */
   public Display2Item(ItemIdentifier itemIdentifier)
   {
      // The identifier is stored even if it is null, unlike setItemIdentifier(), which ignores
      // null. addToRequest() needs it to be non-null.
      this(null, itemIdentifier);
   }

   /**
    * Creates an instance of a Display2Item object.
    * @param space the stack space
    * @param itemIdentifier the item identifier
    */
   public Display2Item(StackSpace space, ItemIdentifier itemIdentifier)
   {
      // The transaction code is always "GA".
      super(space, "GA", null, 3); //$NON-NLS-1$
      this.itemIdentifier = itemIdentifier;
   }

   /**
    * Sets the itemIdentifier field to point to the supplied ItemIdentifier
    * instance. If an value of null is supplied, then the method silently
    * returns.
    * 
    * @param itemIdentifier the object identifying the item
    */
   public void setItemIdentifier(ItemIdentifier itemIdentifier)
   {
      // A null argument keeps the current identifier. reset() is the way to get an empty one.
      if (itemIdentifier != null) this.itemIdentifier = itemIdentifier;
   }

   /**
    * Gets the ItemIdentifier object identifying the item whose records
    * are to be viewed.
    * 
    * @return the ItemIdentifier
    */
   public ItemIdentifier getItemIdentifier()
   {
      return itemIdentifier;
   }

   /**
    * Sets how, if at all, bills are to be displayed. If the supplied value
    * is <b>null</b>, no bill setting is sent in the request.
    */
   public void setDisplayBills(DisplayBills displayBills)
   {
      this.displayBills = displayBills;
   }

   /**
    * Retrieve the setting for displaying bills for the item.
    */
   public DisplayBills getDisplayBills()
   {
      return displayBills;
   }  
   
   /**
    * Sets how, if at all, orders are to be displayed. If the supplied value
    * is <b>null</b>, no order setting is sent in the request.
    */
   public void setDisplayOrders(DisplayOrders displayOrders)
   {
      this.displayOrders = displayOrders;
   }

   /**
    * Retrieve the setting for how orders are to be displayed.
    * @return the order display indication.
    */
   public DisplayOrders getDisplayOrders()
   {
      return displayOrders;
   }     
   
   /** Sets the selection status definition for this data request. The
    *  selection status is used as a filter to represent certain types of
    *  holds, items, titles, and borrowers associated with a particular title.
    *  @param value the selection status
    */
   public void setSelectionStatus(SelectionStatus value)
   {
      this.selectionStatus = value;
   }
      
   /** Retreive the representation of the selection status filter.
    */
   public SelectionStatus getSelectionStatus()
   {
      return selectionStatus;
   }


   /**
    *  Sets how, if at all, holds are to be displayed. If the supplied
    *  value is <b>null</b>, no hold setting is sent in the request.
    */
   public void setDisplayHolds(DisplayHolds displayHolds)
   {
      this.displayHolds = displayHolds;
   }
   
   /** Retrieve the setting for how holds are to be displayed.
    */
   public DisplayHolds getDisplayHolds()
   {
      return displayHolds;
   }
      
   /**
    *  Sets how, if at all, charges are to be displayed. If the supplied
    *  value is <b>null</b>, no charge setting is sent in the request.
    */
   public void setDisplayCharges(DisplayCharges displayCharges)
   {
      this.displayCharges = displayCharges;
   }
   
   /** Retrieve the setting for how charges are to be displayed.
    */
   public DisplayCharges getDisplayCharges()
   {
      return displayCharges;
   }
      
   /**
    *  Sets a library in which to do acquisitions-related work
    *  as the effective library for this data request. If null, no
    *  acquisitions library is sent in the request.
    *  @param value a library code
    */
   public void setAcquisitionsLibrary(String value)
   {
      this.acquisitionsLibrary = value;
   }

   /**
    *  Retrieves the library in which to do acquisitions-related work.
    *  @return a library code, or null if none was set
    */
   public String getAcquisitionsLibrary()
   {
      return this.acquisitionsLibrary;
   }
   
   /** Specifies a type of library for which to show holds on the title.
    */
   public void setHoldsLibraryType(HoldsLibraryType value)
   {
      holdsLibraryType = value;
   }
   
   /**
    * Retrieve a representation of which type of library should be used to filter
    * which holds to display.
    */
   public HoldsLibraryType getHoldsLibraryType()
   {
      return this.holdsLibraryType;
   }
   
   /** Sets a library in which to do hold-related work as the effective
    *  library for this data request.
    *  <P>
    *  This can be a library code, if only a particular library's holds are to
    *  be displayed, or null, if all libraries' holds are to be displayed.
    */
   public void setHoldsLibrary(String value)
   {
      holdsLibrary = value;
   }
   
   /** Retrieves the library in which to do hold-related work.
    */
   public String getHoldsLibrary()
   {
      return holdsLibrary;
   }
   
   /** Sets a library in which to do billing-related work as the effective
    *  library for this data request.
    *  <P>
    *  This can be a library code, if only a particular library's bills are to
    *  be displayed, or null, if all libraries' bills are to be displayed.
    */
   public void setBillsLibrary(String value)
   {
      billsLibrary = value;
   }

   /** Retrieves the library in which to do billing-related work.
    */
   public String getBillsLibrary()
   {
      return billsLibrary;
   }

   /** Sets a library in which to do charge-related work as the effective
    *  library for this data request.
    *  <P>
    *  This can be a library code, if only a particular library's charge are to
    *  be displayed, or null, if all libraries' charges are to be displayed.
    */
   public void setChargeLibrary(String value)
   {
      chargeLibrary = value;
   }

   /** Retrieves the library in which to do charge-related work.
    */
   public String getChargeLibrary()
   {
      return chargeLibrary;
   }
   
   /**
    * Adds the data for this item circulation lookup into the request buffer.
    * 
    * @param request the request to be sent
    */
   protected void addToRequest(Request request)
   {
      // Requires a non-null identifier. Its nodes come before all display settings.
      itemIdentifier.addToRequest(request);
      // Dn and DE are sent in every request, whether or not their setters were called.
      request.addNode("Dn", displayBooking); //$NON-NLS-1$
      request.addNode("DE", displayComment); //$NON-NLS-1$
      
      // The policy values are sent by their codes. A null setting omits the node.
      if (displayHolds != null)
         request.addNode("DG", displayHolds.getCode()); //$NON-NLS-1$
      if (displayCharges != null)
         request.addNode("DF", displayCharges.getCode()); //$NON-NLS-1$
      request.addNode("dJ", displayChargeLibrary); //$NON-NLS-1$
      request.addNode("dq", displaySerialControls); //$NON-NLS-1$
      request.addNode("Zb", useEffectiveValue); //$NON-NLS-1$
      if (holdsLibraryType != null)
         request.addNode("HS", //$NON-NLS-1$
            holdsLibraryType.getCode());
      // Each library filter is a pair: a boolean node that is always sent, plus the library code
      // only when the boolean is true. For example, "MAIN" gives HQ=true and HR=MAIN, while null
      // gives HQ=false with no HR, meaning all libraries.
      if (holdsLibrary == null)
         request.addNode("HQ", false); //$NON-NLS-1$
      else
      {
         request.addNode("HQ", true); //$NON-NLS-1$
         request.addNode("HR", holdsLibrary); //$NON-NLS-1$
      }
      // BR and BS follow the same pairing rule for bills.
      if (billsLibrary == null)
         request.addNode("BR", false); //$NON-NLS-1$
      else
      {
         request.addNode("BR", true); //$NON-NLS-1$
         request.addNode("BS", billsLibrary); //$NON-NLS-1$
      }
      // dK and dM follow the same pairing rule for charges.
      if (chargeLibrary == null)
         request.addNode("dK", false); //$NON-NLS-1$
      else
      {
         request.addNode("dK", true); //$NON-NLS-1$
         request.addNode("dM", chargeLibrary); //$NON-NLS-1$
      }
      if (displayBills != null)
         request.addNode("DD", displayBills.getCode()); //$NON-NLS-1$
      // The order setting is the only one here passed with an extra argument, 10.
      if (displayOrders != null)
         request.addNode("DP", displayOrders.getCode(), //$NON-NLS-1$
            10);
      if (acquisitionsLibrary != null)
         request.addNode("QT", acquisitionsLibrary); //$NON-NLS-1$
      if (selectionStatus != null)
         request.addNode("R2", selectionStatus.getCode()); //$NON-NLS-1$
   }

   /**
    * Compares this object to another object that may or may not be a
    * Display2Item. If the other object is not a Display2Item, this
    * method will return false. Otherwise, every key field, including any
    * associated data, must be identical in every way before this method will
    * return true.
    * 
    * @param that the other object against which to measure equality
    * @return true if the two objects are equal, otherwise false
    */
   public boolean equals(Object that)
   {
      // The class is final, so instanceof gives the same result as an exact class test.
      if ( that == null || !(that instanceof Display2Item) )
         return false;
      
      Display2Item other = (Display2Item)that;
      // The policy settings are compared by reference. holdsLibraryType and the library codes go
      // through Utils.equals.
      return super.equals(that) &&
         itemIdentifier.equals(other.itemIdentifier) &&
         displayBills == other.displayBills &&
         displayOrders == other.displayOrders &&
         displayHolds == other.displayHolds &&
         displayCharges == other.displayCharges &&
         selectionStatus == other.selectionStatus &&
         Utils.equals(holdsLibraryType, other.holdsLibraryType) &&
         Utils.equals(acquisitionsLibrary, other.acquisitionsLibrary) &&
         Utils.equals(holdsLibrary, other.holdsLibrary) &&
         Utils.equals(billsLibrary, other.billsLibrary) &&
         Utils.equals(chargeLibrary, other.chargeLibrary) &&
         displayChargeLibrary == other.displayChargeLibrary &&
         displayBooking == other.displayBooking &&
         displayComment == other.displayComment &&
         displaySerialControls == other.displaySerialControls &&
         useEffectiveValue == other.useEffectiveValue;
   }

   /**
    * Makes a clone of this object.
    * 
    * @return the cloned object
    */
   public Object clone()
   {
      Display2Item other = (Display2Item)super.clone();
      // The identifier is cloned so the copy's item can change without affecting this instance.
      // The library codes are immutable Strings and are shared.
      other.setItemIdentifier((ItemIdentifier)this.itemIdentifier.clone());
      other.setAcquisitionsLibrary(this.acquisitionsLibrary);
      other.setHoldsLibrary(this.holdsLibrary);
      other.setBillsLibrary(this.billsLibrary);
      other.setChargeLibrary(this.chargeLibrary);
      return other;
   }

   /**
    * Reset the object to an empty state.
    */
   public void reset()
   {
      // An empty identifier replaces the old one, so addToRequest() still has a non-null
      // identifier after reset.
      itemIdentifier      = new ItemIdentifier();
      displayBills        = null;
      displayOrders       = null;
      displayHolds        = null;
      displayCharges      = null;
      acquisitionsLibrary = null;
      holdsLibraryType    = null;
      holdsLibrary        = null;
      billsLibrary        = null;
      chargeLibrary       = null;
      selectionStatus     = null;
   }

   public boolean isDisplayBooking() {
      return displayBooking;
   }

   public boolean isDisplayComment() {
      return displayComment;
   }

   public boolean isDisplaySerialControls() {
      return displaySerialControls;
   }
   
   /**Controls use of effective value in calculation of due date for numerator-denominator transactions.*/
   public void setUseEffectiveValues(boolean yn) {
      // Sent as Zb in every request, defaulting to false.
      useEffectiveValue = yn;
   }
   /**
    * Sets the displayBooking.
    * @param displayBooking The displayBooking to set
    */
   public void setDisplayBooking(boolean displayBooking) {
      this.displayBooking = displayBooking;
   }
   
   /**
    * Sets the displayComment.
    * @param displayComment The displayComment to set
    */
   public void setDisplayComment(boolean displayComment) {
      this.displayComment = displayComment;
   }
   /**
    * Sets the displaySerialControls.
    * @param displaySerialControls The displaySerialControls to set
    */
   public void setDisplaySerialControls(boolean displaySerialControls) {
      this.displaySerialControls = displaySerialControls;
   }

   /**
    * Sets the displayChargeLibrary.
    * @param displayChargeLibrary The displayChargeLibrary to set
    */
   public void setDisplayChargeLibrary(boolean displayChargeLibrary) {
      this.displayChargeLibrary = displayChargeLibrary;
   }

   public boolean isDisplayChargeLibrary() {
      return displayChargeLibrary;
   }

} // end of class Display2Item
