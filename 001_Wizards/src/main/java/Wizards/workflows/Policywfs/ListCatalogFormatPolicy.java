package Wizards.workflows.Policywfs;

/**
 * Summary description for ListCatalogFormatPolicy.
 */
public class ListCatalogFormatPolicy extends ListFormatPolicy {

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is CATALOG.
    */
   public ListCatalogFormatPolicy() {
      // Same "CATALOG" type code as ListCatalogEntryIdPolicy, but built on ListFormatPolicy.
      super("CATALOG");
   }
}
