/*
 * Sends location profile and profile category requests over one StackSpace and turns the replies
 * into LocationProfileInfo and LocationProfileCategoryInfo objects. Each method builds a Request
 * with a command code, adds data-code nodes, calls sendAndReceive and parses what comes back; no
 * state is kept between calls besides the stack. The three profile list queries share
 * buildProfileList, which reads the "Ly" list of the reply, while the category list is read from
 * "Lw". HatWrapperException from any request is passed to the caller.
 */
package com.velsanix.hatwrapper.profiles;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;

public final class LocationProfiles
{
   private StackSpace stack;
   

   /**
    * Builds a new instance on every call; two instances count as equal when they hold the same
    * stack.
    */
   public static LocationProfiles getInstance(StackSpace stack)
   {
      return new LocationProfiles(stack);
   }

   private LocationProfiles(StackSpace stack)
   {
      this.stack = stack;
   }


   /**
    * Dm with no filter node, so the reply's "Ly" list decides which profiles are returned.
    */
   public ArrayList getProfilesList() throws HatWrapperException
   {
      Request request = new Request(this.stack, "Dm");
      DataSpace dl = request.sendAndReceive();
      return buildProfileList(dl);
   }

   /**
    * Same Dm request narrowed by location through the zO node.
    */
   public ArrayList getProfilesList(int idLocation) throws HatWrapperException
   {
      Request request = new Request(this.stack, "Dm");
      request.addNode("zO", idLocation);
      DataSpace dl = request.sendAndReceive();
      return buildProfileList(dl);
   }

   public ArrayList getProfilesList(String materialType) throws HatWrapperException
   {
      Request request = new Request(this.stack, "Dm");
      request.addNode("zR", materialType);
      DataSpace dl = request.sendAndReceive();
      return buildProfileList(dl);
   }

   /**
    * Dm with both location and material type; the reply is read as a single profile's data list
    * rather than an "Ly" list, so it must carry every code the package constructor reads.
    */
   public LocationProfileInfo getProfile(int idLocation, String materialType) throws HatWrapperException
   {
      Request request = new Request(this.stack, "Dm");
      request.addNode("zO", idLocation);
      request.addNode("zR", materialType);
      DataSpace dl = request.sendAndReceive();
      return new LocationProfileInfo(dl.getDataList());
   }

   /**
    * Returns an empty list when the DM reply has no "Lw" list; each element is cast to DataList.
    */
   public ArrayList getProfileCategoryList(LocationProfileInfo profile) throws HatWrapperException
   {
      ArrayList list = new ArrayList();
      Request request = new Request(this.stack, "DM");
      request.addNode("yK", profile.getKey());
      ListData ldprofile = request.sendAndReceive().findlist("Lw");
      if (ldprofile != null)
      {
         Iterator it = ldprofile.iterator();
         while (it.hasNext())
            list.add(new LocationProfileCategoryInfo((DataList) it.next()));
      }
      return list;
   }


   /**
    * Wm copies the profile identified by key to the location sent as zT; the reply is not read.
    */
   public void copyProfile(LocationProfileInfo profile, int idTargetLocation) throws HatWrapperException
   {
      Request request = new Request(this.stack, "Wm");
      request.addNode("yK", profile.getKey());
      request.addNode("zT", idTargetLocation);
      request.sendAndReceive();
   }


   /**
    * Ratio and adjustment are sent as strings, e.g. ratio 1.0 becomes "1.0"; the returned object
    * is built from the reply, so its key comes from the reply's yK rather than the 0 or
    * NO_STANDARD_PROFILE of the argument.
    */
   public LocationProfileInfo addProfile(LocationProfileInfo profile) throws HatWrapperException
   {
      Request request = new Request(this.stack, "Nm");
      request.addNode("zO", profile.getLocation());
      request.addNode("zR", profile.getMaterialType());
      request.addNode("yT", profile.getTarget());
      request.addNode("yr", String.valueOf(profile.getRatio()));
      request.addNode("ya", String.valueOf(profile.getProfileAdjustment()));
      DataSpace dl = request.sendAndReceive();
      return new LocationProfileInfo(dl.getDataList());
   }

   /**
    * Identifies the profile by key; location is not sent, so a setLocation change is not passed on
    * by this request.
    */
   public LocationProfileInfo updateProfile(LocationProfileInfo profile) throws HatWrapperException
   {
      Request request = new Request(this.stack, "Fm");
      request.addNode("yK", profile.getKey());
      request.addNode("zR", profile.getMaterialType());
      request.addNode("yT", profile.getTarget());
      request.addNode("yr", String.valueOf(profile.getRatio()));
      request.addNode("ya", String.valueOf(profile.getProfileAdjustment()));
      DataSpace dl = request.sendAndReceive();
      return new LocationProfileInfo(dl.getDataList());
   }

   public void removeProfile(LocationProfileInfo profile) throws HatWrapperException
   {
      Request request = new Request(this.stack, "Xm");
      request.addNode("yK", profile.getKey());
      request.sendAndReceive();
   }

   /**
    * CM adds the category under the profile's key; percents and exchange rate come from the
    * category's getters and are sent as strings.
    */
   public LocationProfileCategoryInfo addProfileCategory(LocationProfileInfo profile, LocationProfileCategoryInfo category) throws HatWrapperException
   {
      Request request = new Request(this.stack, "CM");
      request.addNode("yK", profile.getKey());
      request.addNode("wk", category.getName());
      request.addNode("wc", String.valueOf(category.getCorePercent()));
      request.addNode("wn", String.valueOf(category.getNewPercent()));
      request.addNode("wR", String.valueOf(category.getExchangeRate()));
      DataSpace dl = request.sendAndReceive();
      return new LocationProfileCategoryInfo(dl.getDataList());
   }

   /**
    * Uses the same Fm command code as updateProfile; the request carries the category nodes wK,
    * wk, wc, wn and wR beside the profile key.
    */
   public LocationProfileCategoryInfo updateProfileCategory(LocationProfileInfo profile, LocationProfileCategoryInfo category) throws HatWrapperException
   {
      Request request = new Request(this.stack, "Fm");
      request.addNode("yK", profile.getKey());
      request.addNode("wK", category.getKey());
      request.addNode("wk", category.getName());
      request.addNode("wc", String.valueOf(category.getCorePercent()));
      request.addNode("wn", String.valueOf(category.getNewPercent()));
      request.addNode("wR", String.valueOf(category.getExchangeRate()));
      DataSpace dl = request.sendAndReceive();
      return new LocationProfileCategoryInfo(dl.getDataList());
   }

   /**
    * RM names both the profile key and the category key; the reply is not read.
    */
   public void removeProfileCategory(LocationProfileInfo profile, LocationProfileCategoryInfo category) throws HatWrapperException
   {
      Request request = new Request(this.stack, "RM");
      request.addNode("yK", profile.getKey());
      request.addNode("wK", category.getKey());
      request.sendAndReceive();
   }



   /**
    * Equality depends only on the stack, as it is the only field.
    */
   public boolean equals(Object o)
   {
      if (o != null && o instanceof LocationProfiles)
      {
         LocationProfiles that = (LocationProfiles) o;
         return Utils.equals(this.stack, that.stack);
      }

      return false;
   }


   /**
    * Returns an empty list when the reply holds no "Ly" list, so a failed match yields no profiles
    * rather than null.
    */
   private ArrayList buildProfileList(DataSpace dl)
   {
      ArrayList list = new ArrayList();
      ListData ldprofiles = dl.findlist("Ly");
      if (ldprofiles != null)
      {
         Iterator it = ldprofiles.iterator();
         while (it.hasNext())
            list.add(new LocationProfileInfo((DataList) it.next()));
      }
      return list;
   }
}
