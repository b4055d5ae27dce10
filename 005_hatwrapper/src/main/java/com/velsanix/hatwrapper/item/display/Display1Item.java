package com.velsanix.hatwrapper.item.display;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

/**
 * This class represents the DA and DALA transactions. These transactions return
 * information about the location of an item.
 * 
 */
public final class Display1Item extends Transaction
{
   /** The item for which location information is to be retrieved */
   private ItemIdentifier m_ItemIdentifier;

   /** The Catalog Flexible Key */
   private String m_strCatalogFlexibleKey;

   /** The Customization Options */
   private DisplayItemOptions m_Options;

   /** Flag indicating that the call number begins with a keyword */
   private boolean m_bPartialCallNumberLookup;

   /** Flag indicating whether to do an exact item id search */
   private boolean m_bExactItemIDSearch = false;

   /** sort options */
   private Flag m_Sort880s;

   /**
    * Creates an instance of the Display1Item class.
    */
   public Display1Item()
   {
      // Defaults to the "DA" transaction code with no stack space. Both constructors pass "DALA"
      // and 6 to the superclass, so only the logical system code varies between instances.
      this (null, "DA"); //$NON-NLS-1$
   }

   /**
    * Creates an instance of the Display1Item class.
    * 
    * @param space - the software transaction used by the data space factory to
    * manage transactions.
    * @param strLogicalSystem the transaction code
    */
   public Display1Item(StackSpace space, String strLogicalSystem)
   {
      // The third and fourth superclass arguments are fixed here, so every instance shares them
      // whatever transaction code is passed in.
      super(space, strLogicalSystem, "DALA", 6); //$NON-NLS-1$
   }

   /**
    * Sets the catalog flexible key for which location information is to be
    * retrieved.
    * 
    * @param strKey the catalog flexible key
    */
   public void setCatalogFlexibleKey(String strKey)
   {
      m_strCatalogFlexibleKey = strKey;
   }

   /**
    * Gets the catalog flexible key for which location information is to be
    * retrieved. If no catalog flexible key is present, this method will return
    * null.
    * 
    * @return the catalog flexible key
    */
   public String getCatalogFlexibleKey()
   {
      return m_strCatalogFlexibleKey;
   }

   /**
    * Sets the item for which location information is to be retrieved. If a
    * value of null is supplied, this call is ignored.
    * 
    * @param itemIdentifier the object representing the item to be looked up
    */
   public void setItemIdentifier(ItemIdentifier itemIdentifier)
   {
      // A null argument leaves the current identifier in place, so this setter cannot clear it.
      // reset() is the way to replace it with an empty identifier.
      if (itemIdentifier != null)
         m_ItemIdentifier = itemIdentifier;
   }

   /**
    * Gets the ItemIdentifier object containing the item to be looked up.
    * 
    * @return the ItemIdentifier
    */
   public ItemIdentifier getItemIdentifier()
   {
      return m_ItemIdentifier;
   }

   /**
    * Sets the display options for this transaction. If a value of null is
    * supplied, this call is ignored.
    * <p>
    * If no options are provided, the default options will be included in the
    * request.
    * </p>
    * 
    * @param displayOptions the customization options
    */
   public void setDisplayOptions(DisplayItemOptions displayOptions)
   {
      // A null argument keeps the current options object. Callers cannot clear the options through
      // this method.
      if (displayOptions != null)
         m_Options = displayOptions;
   }

   /**
    * Returns the display options. If none were set, the default options will be
    * returned.
    * 
    * @return the DisplayItemOptions
    */
   public DisplayItemOptions getDisplayOptions()
   {
      return m_Options;
   }

   /**
    * Sets the partial call number status for the lookup. If set true, then the
    * call number will be lengthened with a "$" and default to a keyword search.
    * 
    * @param partialCallNumberLookup true if the key field is a partial
    * callnumber, false if it is exact
    */
   public void setPartialCallNumberLookup(boolean partialCallNumberLookup)
   {
      m_bPartialCallNumberLookup = partialCallNumberLookup;
   }

   /**
    * Gets the Partial Call Number lookup status for this object. Returns true if
    * this is a Partial Call Number lookup, otherwise returns false.
    * 
    * @return the bPartialCallNumber
    */
   public boolean getPartialCallNumberLookup()
   {
      return m_bPartialCallNumberLookup;
   }

   /**
    * Sets the identifier search status for the lookup. If set to true, an exact
    * search for an item id is performed. Otherwise, a browse list list around
    * the id number is performed.
    * 
    * @param bExactItemIDSearch true if an exact item id search, false otherwise.
    * default is false
    */
   public void setExactItemIDSearch(boolean bExactItemIDSearch)
   {
      m_bExactItemIDSearch = bExactItemIDSearch;
   }

   /**
    * Gets the exact item id search status for the lookup. If set to true, exact
    * item id searches are performed. otherwise, a browse list search around the
    * id number is performed.
    * 
    * @return exact item ID search flag
    */
   public boolean getExactItemIDSearch()
   {
      return m_bExactItemIDSearch;
   }

   /**
    * Sets the sort 880 fields flag. A value of YES will cause the server to
    * sort the 880 fields with the main field in the returned data. An 880 field
    * consists of an alternate script, contradicting the defined character set,
    * and must be paired with a field containing the appropriate script in order
    * to be sorted with the main field.
    * <p>
    * This field is set to YES only if the paired_fields_global system
    * configuration option is Y and the station character set is UTF8.
    * Otherwise it is left unchanged and, while null, not sent in the request.
    * </p>
    */
   public void setSort880s()
   {
      // Both conditions must hold. If either fails, the flag keeps whatever it held before, so a
      // YES set by an earlier call stays YES. Only reset() returns it to null.
      if (Clib.strEqual(
            StationPreference.getCharacterSet(),
            "UTF8") && //$NON-NLS-1$
            Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), "Y")) //$NON-NLS-1$ //$NON-NLS-2$
      {
         m_Sort880s = Flag.YES;
      }
   }

   /**
    * Copies the data for this item lookup into the request buffer.
    * 
    * @param request the request to be sent
    */
   protected void addToRequest(Request request)
   {
      // The catalog key is added on its own, separately from the item lookup below, so one request
      // may carry both the key and the item data.
      if (m_strCatalogFlexibleKey != null)
         request.addNode("IU", m_strCatalogFlexibleKey, //$NON-NLS-1$
               14);
      // Requires m_ItemIdentifier and m_Options to be non-null. reset() or the setters provide
      // them.
      String callNumber = m_ItemIdentifier.getCallNumber();
      // A partial lookup sends only an IQ node with "$" appended, for example "QA76" becomes
      // "QA76$", in place of the identifier's own nodes. A null or empty call number falls back to
      // the full identifier.
      if (m_bPartialCallNumberLookup && callNumber != null &&
            callNumber.length() > 0)
      {
         request.addNode("IQ", callNumber + "$"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
      {
         m_ItemIdentifier.addToRequest(request);
      }
      // The options are always added after the lookup fields.
      m_Options.addToRequest(request);
      // YA is sent only after setSort880s() has set the flag. While the flag is null, no node is
      // added.
      if (m_Sort880s != null)
      {
         request.addNode("YA", m_Sort880s); //$NON-NLS-1$
      }
   }

   /**
    * Reinitializes this transaction to its originally constructed state. This
    * effectively clears all entered data, flags, and options.
    */
   public void reset()
   {
      // Fresh identifier and options objects are created instead of nulls, so addToRequest(),
      // equals() and clone() can use them without null checks.
      m_ItemIdentifier = new ItemIdentifier();
      m_strCatalogFlexibleKey = null;
      m_Options = new DisplayItemOptions();
      m_bPartialCallNumberLookup = false;
      m_bExactItemIDSearch = false;
      m_Sort880s = null;
   }

   /**
    * Compares this object to another object that may or may not be a
    * Display1Item. If the two objects are not exactly of the same class, this
    * method will return false. Otherwise, every key field, including any
    * associated data, must be identical in every way before this method will
    * return true.
    * 
    * @param that the other object against which to measure equality
    * @return true if the two objects are equal, otherwise false
    */
   public boolean equals(Object that)
   {
      // The class is final, so the exact class test gives the same result as instanceof for any
      // non-null argument.
      if (that == null || that.getClass() != this.getClass())
      {
         return false;
      }
      Display1Item other = (Display1Item)that;
      // m_Sort880s is compared by reference. It only ever holds null or the YES constant.
      return super.equals(that) &&
            m_ItemIdentifier.equals(other.m_ItemIdentifier) &&
            com.velsanix.util.Utils.equals(m_strCatalogFlexibleKey,
                  other.m_strCatalogFlexibleKey) &&
            m_Options.equals(other.m_Options) &&
            m_bPartialCallNumberLookup == other.m_bPartialCallNumberLookup &&
            m_Sort880s == other.m_Sort880s;

   }

   /**
    * Creates a clone of the Display1Item.
    * 
    * @return the cloned Display1Item
    */
   public Object clone()
   {
      // The identifier and options are cloned so the copy can be changed without affecting this
      // instance. The key string is shared, which is enough for an immutable String.
      Display1Item item = (Display1Item)super.clone();
      item.setItemIdentifier((ItemIdentifier)m_ItemIdentifier.clone());
      item.setCatalogFlexibleKey(m_strCatalogFlexibleKey);
      item.setDisplayOptions((DisplayItemOptions)m_Options.clone());
      item.setPartialCallNumberLookup(m_bPartialCallNumberLookup);
      // setSort880s() takes no value and reads station settings, so the field is copied directly.
      item.m_Sort880s = m_Sort880s;
      return item;
   }

   /**
    * Gets a string representation of this transaction.
    * 
    * @return a string representation of this transaction.
    */
   public String toString()
   {
      StringBuffer str = new StringBuffer();
      // The lookup type shown is always EXACT, even when a partial call number lookup was
      // requested.
      ItemLookupType lookupType = ItemLookupType.EXACT;

      // Determine what type of search was performed
      SpecialItemSearchQualifier searchType;
      String desc;

      // The description is chosen in this order: item ID, then call number, then the catalog
      // flexible key. An empty string is treated like null.
      desc = m_ItemIdentifier.getItemID();
      if (desc != null && desc.length() > 0)
      {
         searchType = SpecialItemSearchQualifier.ITEM_ID;
      }
      else
      {
         desc = m_ItemIdentifier.getCallNumber();

         if (desc != null && desc.length() > 0)
         {
            searchType = SpecialItemSearchQualifier.CALL_NUMBER;
         }
         else
         {
            searchType = SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER;
            // The key may be null here. StringBuffer.append then writes the text "null".
            desc = getCatalogFlexibleKey();
         }
      }

      str.append(lookupType.toString());
      str.append(' ');
      str.append(searchType.toString());
      str.append(' ');
      str.append(desc);

      return str.toString();
   }
}
