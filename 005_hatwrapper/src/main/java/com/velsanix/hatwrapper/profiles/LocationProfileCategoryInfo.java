package com.velsanix.hatwrapper.profiles;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;

/**
 * Category totals for a location profile, as read from a server reply.
 */
public final class LocationProfileCategoryInfo extends ProfileCategoryInfo
{
   private int totalNew;
   private int totalCore;
   private int totalCollection;
   private int totalNewCollection;


   /**
    * The constructor.
    *
    * @param dl The data to use.
    */
   public LocationProfileCategoryInfo(DataList dl)
   {
      super(dl);

      // Each total is optional. A missing node leaves that total at 0.
      SimpleData sdNew = dl.finddata("wa");
      if (sdNew != null)
         totalNew = sdNew.getInteger();
      SimpleData sdCore = dl.finddata("wb");
      if (sdCore != null)
         totalCore = sdCore.getInteger();
      SimpleData sdcollection = dl.finddata("we");
      if (sdcollection != null)
         totalCollection = sdcollection.getInteger();
      SimpleData sdnewcollection = dl.finddata("wL");
      if (sdnewcollection != null)
         totalNewCollection = sdnewcollection.getInteger();
   }

   /**
    * A category built from a name alone has all four totals at 0.
    */
   public LocationProfileCategoryInfo(String name)
   {
      super(name);
   }


   /**
    * Copy the data from this object.
    *
    * @return A clone of this object.
    */
   public Object clone()
   {
      final LocationProfileCategoryInfo that = (LocationProfileCategoryInfo) super.clone();
      that.totalCollection = this.totalCollection;
      that.totalCore = this.totalCore;
      that.totalNew = this.totalNew;
      return that;
   }

   /**
    * Returns the totalNew instance.
    *
    * @return The new total count.
    */
   public int getTotalNew()
   {
      return totalNew;
   }

   /**
    * Returns the totalCore instance.
    *
    * @return The core total count.
    */
   public int getTotalCore()
   {
      return totalCore;
   }

   /**
    * Returns the core total + new total.
    *
    * @return The newly combined total.
    */
   public int getTotal()
   {
      // Core plus new, for example 40 + 10 = 50. This is int addition with no overflow check.
      return getTotalCore() + getTotalNew();
   }

   /**
    * Returns the total core collection.
    *
    * @return The total core collection.
    */
   public int getTotalCoreCollection()
   {
      return totalCollection;
   }

   /**
    * Returns the new collection total.
    *
    * @return The new collection total.
    */
   public int getTotalNewCollection()
   {
      return totalNewCollection;
   }

   /**
    * Returns the totalcore+totalnew collection or the collection total.
    *
    * @return The combined collection total.
    */
   public int getTotalCollection()
   {
      // Core collection plus new collection, for example 120 + 30 = 150.
      return getTotalCoreCollection() + getTotalNewCollection();
   }
}
