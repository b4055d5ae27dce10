package Wizards.workflows.Policywfs;

/**
 * Summary description for ListCommInfoFormatPolicy.
 */
public class ListCommInfoFormatPolicy extends ListFormatPolicy {

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is COMMUNITY_INFO.
    */
   public ListCommInfoFormatPolicy() {
      // Same "COMMUNITY_INFO" type code as ListCommInfoEntryIdPolicy, but built on
      // ListFormatPolicy.
      super("COMMUNITY_INFO");
   }
}
