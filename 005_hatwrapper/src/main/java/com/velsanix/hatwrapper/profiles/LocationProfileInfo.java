/*
 * Holds one location profile's values (key, location, target, material type code, ratio, totals
 * and adjustment) and tracks whether it is new, modified or unchanged. Objects built from server
 * data start UNCHANGED; the other two constructors start NEW. setTarget, setRatio and
 * setProfileAdjustment move an UNCHANGED or MODIFIED object to MODIFIED, while a NEW object stays
 * NEW. toString shows the material type, preferring one set through setCollectionMaterialType.
 */
package com.velsanix.hatwrapper.profiles;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.CollectionMaterialType;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.util.Utils;

public final class LocationProfileInfo
{
   /**
    * Key given to copies made by the copy constructor, distinct from the key 0 used by the
    * location, target and material type constructor.
    */
   public static final int NO_STANDARD_PROFILE = -1;

   private int key;
   private int idLocation;
   private int target;
   private String materialType;
   private double ratio;
   private int totalNew;
   private int totalCore;
   private int totalCollection;
   private int profileAdjustment;
   /**
    * UNCHANGED is the default, so only the DataList constructor leaves it as is; the other
    * constructors set NEW.
    */
   private State state = State.UNCHANGED;
   /**
    * Display type for toString only; no constructor sets it, and equals ignores it.
    */
   private CollectionMaterialType matType;


   /**
    * Reads every field by its two-character data code; each code must be present in dl, because
    * each finddata result is used without a null check.
    */
   LocationProfileInfo(DataList dl)
   {
      this.key = dl.finddata("yK").getInteger();
      this.idLocation = dl.finddata("zO").getInteger();
      this.target = dl.finddata("yT").getInteger();
      this.materialType = dl.finddata("zR").getData();
      this.ratio = dl.finddata("yr").getDouble();
      this.totalNew = dl.finddata("yn").getInteger();
      this.totalCore = dl.finddata("yc").getInteger();
      this.totalCollection = dl.finddata("yl").getInteger();
      this.profileAdjustment = dl.finddata("ya").getInteger();
   }

   /**
    * mt must not be null, since its code is read; ratio starts at 1.0 and every total and the
    * adjustment start at 0.
    */
   public LocationProfileInfo(int location, int target, CollectionMaterialType mt)
   {
      this.state = State.NEW;
      this.key = 0;
      this.idLocation = location;
      this.target = target;
      this.materialType = mt.getCode();
      this.ratio = 1.0;
      this.totalNew = 0;
      this.totalCore = 0;
      this.totalCollection = 0;
      this.profileAdjustment = 0;
   }

   /**
    * Copies the values but not state or matType, so the copy is NEW with key NO_STANDARD_PROFILE
    * even when the source was UNCHANGED.
    */
   public LocationProfileInfo(LocationProfileInfo that)
   {
      this.state = State.NEW;
      this.key = NO_STANDARD_PROFILE;
      this.idLocation = that.idLocation;
      this.target = that.target;
      this.materialType = that.materialType;
      this.ratio = that.ratio;
      this.totalNew = that.totalNew;
      this.totalCore = that.totalCore;
      this.totalCollection = that.totalCollection;
      this.profileAdjustment = that.profileAdjustment;
   }


   /**
    * Sets the material type used by toString().
    * @param mt The collection material type.
    */
   public void setCollectionMaterialType(CollectionMaterialType mt)
   {
      this.matType = mt;
   }
   public String toString()
   {
      String sret = "";
      if (matType != null)
         sret = matType.toString();
      else
      {
         // If the code has no matching material type, the HatWrapperException is swallowed and
         // toString returns an empty string.
         try
         {
            sret = CollectionMaterialType.getMaterialType(this.materialType).toString();
         }
         catch (HatWrapperException hwe)
         {
         }
      }

      return sret;
   }


   /**
    * Returns the object's key.
    * @return The object's key value.
    */
   public int getKey()
   {
      return this.key;
   }

   public int getLocation()
   {
      return this.idLocation;
   }

   /**
    * Unlike the other setters, this does not call setModified, so a location change alone leaves
    * isModified false.
    */
   public void setLocation(int location)
   {
      this.idLocation = location;
   }

   public int getTarget()
   {
      return this.target;
   }

   public void setTarget(int target)
   {
      this.target = target;
      setModified();
   }

   public String getMaterialType()
   {
      return this.materialType;
   }

   public double getRatio()
   {
      return this.ratio;
   }

   public void setRatio(double ratio)
   {
      this.ratio = ratio;
      setModified();
   }

   public int getProfileAdjustment()
   {
      return this.profileAdjustment;
   }

   public void setProfileAdjustment(int adj)
   {
      this.profileAdjustment = adj;
      setModified();
   }

   public int getTotalNew()
   {
      return this.totalNew;
   }

   public int getTotalCore()
   {
      return this.totalCore;
   }

   public int getTotalCollection()
   {
      return this.totalCollection;
   }


   public boolean isModified()
   {
      return this.state == State.MODIFIED;
   }

   public boolean isNew()
   {
      return this.state == State.NEW;
   }


   /**
    * Checks for equality of two Objects.
    * @param o The object to test.
    * @return true if the two Objects are equal.
    */
   public boolean equals(Object o)
   {
      // Compares field values only, ignoring state and matType; ratio uses exact double equality.
      if (o != null && o instanceof LocationProfileInfo)
      {
         final LocationProfileInfo that = (LocationProfileInfo) o;
         return this.key == that.key
                && this.idLocation == that.idLocation
                && this.target == that.target
                && Utils.equals(this.materialType, that.materialType)
                && this.ratio == that.ratio
                && this.totalNew == that.totalNew
                && this.totalCore == that.totalCore
                && this.profileAdjustment == that.profileAdjustment
                && this.totalCollection == that.totalCollection;
      }
      
      return false;
   }


   /**
    * Marks this entry as modified unless it is new.
    */
   private void setModified()
   {
      // Example: UNCHANGED then setTarget gives MODIFIED; NEW then setRatio stays NEW, so isNew
      // still reports it.
      if (this.state != State.NEW)
         this.state = State.MODIFIED;
   }


   /**
    * Three instances compared by identity with ==; the private constructor-less class is used only
    * as a set of markers.
    */
   private static class State
   {
      public static State NEW = new State();
      public static State MODIFIED = new State();
      public static State UNCHANGED = new State();
   }
}
