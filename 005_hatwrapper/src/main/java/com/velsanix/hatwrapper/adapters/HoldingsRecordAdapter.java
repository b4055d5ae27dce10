package com.velsanix.hatwrapper.adapters;

import com.velsanix.cat.shared.util.ObjectUtilities;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.edit.EditItemPartB;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.MarcRecordDataField;
import com.velsanix.hatwrapper.record.MarcRecordField;
import com.velsanix.hatwrapper.record.MarcRecordFieldPosition;
import com.velsanix.hatwrapper.record.MarcRecordFixedControlField;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.property.StationPreference;

import java.util.Iterator;

/**
 * HoldingsRecordAdapter wraps the CatalogRecord interface to provide access to
 * and modifications of MARC holdings records, along with their fixed fields.
 */
public class HoldingsRecordAdapter extends RecordAdapter
{
   /**
    * The identifier of the item the holdings belong to. Required.
    */
   private ItemIdentifier m_itemId;
   
   /**
    * The holdings record's ID.
    */
   private String m_holdingsRecId = null;

   /**
    * Constructs an instance of HoldingsRecordAdapter for the given data space
    * and item's identifier.
    * @param dataSpace The data space from which the client context may be
    * retrieved for the session.
    * @param itemId The identifier that uniquely identifies an item associated
    * with a holdings record.
    */
   public HoldingsRecordAdapter(DataSpace dataSpace, ItemIdentifier itemId)
   {
      super(dataSpace);
      // Every transaction this adapter builds needs the item identifier, so a null is rejected at
      // once.
      if (itemId == null)
         throw new IllegalArgumentException();
      m_itemId = itemId;
      // The ID is read once here, and every transaction built later carries this value. If it is
      // null, getHoldingsRecId throws, but the saving actions still pass the null on.
      m_holdingsRecId = getStringSafe("nU");
   }
   
   /**
    * Prepends a default "c" subfield delimiter to the contents of field 852
    * if the contents do not already begin with a delimiter.
    */
   protected String prependDefaultSubfild(String tagNumber, String data)
   {
       // If the tag number is 852, prepend a delimiter.
       String result = data;
       // Only tag 852 (any case) is changed, and a null tag or null data comes back unchanged. For
       // example, "abc" becomes "|cabc", while "|aabc" is left as it is.
       if ((tagNumber != null) && tagNumber.equalsIgnoreCase("852"))
           if ((data != null) && !data.startsWith("|"))
           {
              result = "|c" + data;
           }
       return result;
   }
   
   /**
    * Returns the current holdings record ID.
    */
   public String getHoldingsRecId()
   {
      // This throws IllegalStateException when the constructor read no ID.
      if (m_holdingsRecId == null)
         throw new IllegalStateException();
      return m_holdingsRecId;
   }
   
   public String getEntriesListCode()
   {
      return "LJ";
   }
   
   public String getFixedEntriesListCode()
   {
      return "LR";
   }
   
   protected String getDefaultRecordFormat()
   {
      Policies policies = HatWrapper.getPolicies();
      ICodeValuePair format = null;
      try
      {
         // The first format in the holding list is the default. An empty list, a null list or a
         // wrong element type all end as IllegalStateException.
         return((ICodeValuePair)policies.getFormatList("PURPOSE|HOLDING")
              .get(0)).getCode();
      }
      catch (Exception e)
      {
         e.printStackTrace();
         throw new IllegalStateException("There are no valid policies");
      }
   }

   /**@see RecordAdapter#createAddSavingAction*/
   protected AddSavingAction createAddSavingAction()
   {
      return new HoldingsRecordAdapter.HoldingsAddSavingAction();
   }

   /**@see RecordAdapter#createDeleteSavingAction*/
   protected DeleteSavingAction createDeleteSavingAction()
   {
      return new HoldingsRecordAdapter.HoldingsDeleteSavingAction();
   }

   /**
    * See createModifyFixedFieldsSavingAction. This class performs the actions
    * necessary to save modified fixed fields.
    */
   private class HoldingsModifyFixedFieldsSavingAction
      extends ModifyFixedFieldsSavingAction
   {
      void initializeTransaction()
      {
         EditItemPartB transaction = new EditItemPartB();
         transaction.setItemIdentifier(m_itemId);
         // Fixed-field saves use the fixed entries list code, while add, modify and delete use the
         // entries list code.
         transaction.setListCodeType(getFixedEntriesListCode());
         transaction.setHoldingsRecordID(m_holdingsRecId);
         transaction.setCatModName(StationPreference.getUserAccess());
         // Each processField call sets new data on this one transaction and sends it, so it is
         // reused for every field in the save.
         m_transaction = transaction;
      }

      String processField(Iterator iter)
      {
         // Extract the position's id and value.
         MarcRecordFieldPosition field = (MarcRecordFieldPosition)iter.next();
         String positionId = ObjectUtilities.asString(field
              .getProperty("fixed_position_id"));
         String value = field.getValue();
         MarcRecordFixedControlField fixedField =
              (MarcRecordFixedControlField)field.getParent().getParent();
         // Now use the retrieved parameters to send the save request.
         EditItemPartB transaction = (EditItemPartB)m_transaction;
         transaction.setFixedFieldInfo((short) -1, 
              positionId, value);
         // An empty message means success, so a null message would throw here. Only saved
         // positions leave the list, so the failed ones remain in it.
         String errorMessage = sendTransaction();
         if (errorMessage.length() == 0)
         {
            // Save was successful. Remove the field from the list.
            iter.remove();
         }
         return errorMessage;
      }
   }

   /**
    * The modify fixed fields saving action.
    * @see RecordAdapter#createModifyFixedFieldsSavingAction
    */
   protected ModifyFixedFieldsSavingAction createModifyFixedFieldsSavingAction()
   {
      return new HoldingsModifyFixedFieldsSavingAction();
   }

   /**
    * The modify (data field) saving action.
    * @see RecordAdapter#createModifySavingAction
    */
   protected ModifySavingAction createModifySavingAction()
   {
      return new HoldingsRecordAdapter.HoldingsModifySavingAction();
   }

   /**
    * See createModifySavingAction. This class performs the actions
    * necessary to save modified records.
    */
   private class HoldingsModifySavingAction extends ModifySavingAction
   {
      void initializeTransaction()
      {
         EditItemPartB transaction = new EditItemPartB();
         transaction.setItemIdentifier(m_itemId);
         transaction.setListCodeType(getEntriesListCode());
         transaction.setHoldingsRecordID(m_holdingsRecId);
         transaction.setCatModName(StationPreference.getUserAccess());
         m_transaction = transaction;
      }

      String processField(Iterator iter)
      {
         // Extract the tag's absolute tag number and other tag data.
         MarcRecordField field = (MarcRecordField)iter.next();
         short originalAbsTagNum = getAdjacentTagId(field, 0);
         short prevAbsTagNum = getAdjacentTagId(field, -1);
         short nextAbsTagNum = getAdjacentTagId(field, 1);
         // A -1 from getAdjacentTagId for the field itself or either neighbour stops the whole
         // save with an exception, not an error message.
         if (originalAbsTagNum == -1 || prevAbsTagNum == -1 ||
              nextAbsTagNum == -1)
         {
            throw new IllegalStateException("There is an invalid tag.");
         }

         // Retrieve the tag and contents.
         String tagNumber = field.getTag().getValue();
         String indicators = "";
         // Only data fields carry indicators; control fields are sent with an empty string.
         if (field instanceof MarcRecordDataField)
         {
            // Extract the data field indicators.
            indicators = trimIndicators(((MarcRecordDataField)field)
                 .getIndicators().getValue());
         }
         String contents = field.getContents().getValue();

         // Now use the retrieved parameters to send the save request.
         EditItemPartB transaction = (EditItemPartB)m_transaction;
         transaction.setAddedTagData(originalAbsTagNum, prevAbsTagNum,
              nextAbsTagNum, tagNumber, indicators, contents);
         // Failed saves leave the field in the list. The message returned for them is formatted
         // with the tag number.
         String errorMessage = sendTransaction();
         if (errorMessage.length() == 0)
         {
            // Save was successful. Remove the field from the list.
            iter.remove();
            // The template marker is cleared only once the field has been saved, so a failed field
            // stays marked.
            field.removeProperty("empty_template_field");
         }
         else
         {
            // Save must not have been successful.
            errorMessage = formatErrorMessage(errorMessage, tagNumber);
         }
         return errorMessage;

      }
   }

   /**
    * See createDeleteSavingAction. This class performs the actions
    * necessary to save deleted records.
    */
   private class HoldingsDeleteSavingAction extends DeleteSavingAction
   {
      void initializeTransaction()
      {
         EditItemPartB transaction = new EditItemPartB();
         transaction.setItemIdentifier(m_itemId);
         transaction.setListCodeType(getEntriesListCode());
         transaction.setHoldingsRecordID(m_holdingsRecId);
         transaction.setCatModName(StationPreference.getUserAccess());
         m_transaction = transaction;
      }

      /**
       * If the absolute tag number list is not empty, store it with the
       * transaction and perform the save.
       */
      public String save()
      {
         // The base save runs first. The collected tag numbers go out as one final transaction
         // only if that succeeded and the buffer is non-empty; otherwise the base result is
         // returned as is.
         String errorMessage = super.save();
         if ((errorMessage.length() == 0) && (m_absTagNumberListBuffer.length()
               > 0))
         {
            // Store the list of tag numbers to be deleted and send the
            // transaction now.
            String absTagNumberList = m_absTagNumberListBuffer.toString();
            EditItemPartB transaction = (EditItemPartB)m_transaction;
            transaction.setAbsoluteTagNumberList(absTagNumberList);
            errorMessage = sendTransaction();
         }
         return errorMessage;
      }
   }

   /**
    * See createAddSavingAction. This class performs the actions necessary to
    * save newly added records.
    */
   private class HoldingsAddSavingAction extends AddSavingAction
   {
      void initializeTransaction()
      {
         EditItemPartB transaction = new EditItemPartB();
         transaction.setItemIdentifier(m_itemId);
         transaction.setListCodeType(getEntriesListCode());
         transaction.setHoldingsRecordID(m_holdingsRecId);
         transaction.setCatModName(StationPreference.getUserAccess());
         m_transaction = transaction;
      }

      String processField(Iterator iter)
      {
         String errorMessage = processField((MarcRecordField)iter.next());
         // The field leaves the list only on an empty message. A null or non-empty message keeps
         // it.
         if ((errorMessage != null) && (errorMessage.length() == 0))
         {
            // Save was successful. Remove the field from the list.
            iter.remove();
         }
         return errorMessage;
      }

      String processField(CatalogRecordField field)
      {
         String errorMessage = "";
         // Extract the tag's display number, absolute tag number, and other
         // tag data.
         String tagNumber = field.getTag().getValue();
         short prevAbsTagNum = getAdjacentTagId(field, -1);
         short nextAbsTagNum = getAdjacentTagId(field, 1);
         short insertedAbsTagNum = getAdjacentTagId(field, 0);
         
         // Trim the indicators if there are any.
         String indicators = "";
         if (!isControlFieldTag(tagNumber))
         {
            // This cast assumes every tag that is not a control field is a MarcRecordDataField.
            // Any other field type throws ClassCastException here.
            indicators = trimIndicators(
                 ((MarcRecordDataField)field).getIndicators().getValue());
         }
         String contents = field.getContents().getValue();

         // Now use the retrieved parameters to send the save request.
         EditItemPartB transaction = (EditItemPartB)m_transaction;
         transaction.setAddedTagData(insertedAbsTagNum, prevAbsTagNum,
              nextAbsTagNum, tagNumber, indicators, contents);
         errorMessage = sendTransaction();
         if (errorMessage.length() == 0)
         {
            // Save was successful. Add property to the field to enable deletion.
            field.setProperty("absolute_tag_number", new Short(
                 insertedAbsTagNum));
            field.removeProperty("new_field_absolute_tag_number");
         }
         else
         {
            // Save must not have been successful.
            errorMessage = formatErrorMessage(errorMessage, tagNumber);
         }
         return errorMessage;
      }
   }
}
