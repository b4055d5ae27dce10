package Wizards.workflows.Policywfs;

/**
 * Summary description for ListCatalogEntryIdPolicy.
 */
public class ListCatalogEntryIdPolicy extends ListEntryIdPolicy {

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is CATALOG.
    */
   public ListCatalogEntryIdPolicy() {
      // Default construction is the same as passing url false.
      this(false);
   }

   /**
    * init Policy create type is CATALOG.
    *
    * @param url
    *            flag passed on to ListEntryIdPolicy
    */
   public ListCatalogEntryIdPolicy(boolean url) {
      // Type code "CATALOG"; the url flag goes to ListEntryIdPolicy unchanged.
      super("CATALOG", url);
   }
}
