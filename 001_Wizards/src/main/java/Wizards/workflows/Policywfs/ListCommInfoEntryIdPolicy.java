package Wizards.workflows.Policywfs;

/**
 * Summary description for ListCommInfoEntryIdPolicy.
 */
public class ListCommInfoEntryIdPolicy extends ListEntryIdPolicy {

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is COMMUNITY_INFO.
    */
   public ListCommInfoEntryIdPolicy() {
      // Default construction is the same as passing url false.
      this(false);
   }

   /**
    * init Policy create type is COMMUNITY_INFO.
    *
    * @param url
    *            flag passed on to ListEntryIdPolicy
    */
   public ListCommInfoEntryIdPolicy(boolean url) {
      // Type code "COMMUNITY_INFO"; the url flag goes to ListEntryIdPolicy unchanged.
      super("COMMUNITY_INFO", url);
   }
}
