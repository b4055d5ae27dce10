/*
 * Lists BEST_SELLERS_LIST policies in one folder and opens ModifyBestSellersListPolicy for modify
 * (true) and display (false).
 */
package Wizards.workflows.Policywfs;

/**
 * ListBestSellersListPolicy
 * (Policy类型：BEST_SELLERS_LIST)
 */
public class ListBestSellersListPolicy extends ListPolicies {
   //~ Static fields/initializers -----------------------------------------------------
	
	public static final int BEST_SELLERS_LIST_ID = 1;

	public ListBestSellersListPolicy() {
        super("BEST_SELLERS_LIST");
    }

	/**
	 * Uses the same folder label key as ListBestSellerPolicy, so the two lists share a folder
	 * title key.
	 */
	protected void addFolders() {
		addFolder(BEST_SELLERS_LIST_ID, "$<best_sellers_list:c>");
	}

	protected void modify() {
		call(new ModifyBestSellersListPolicy(true));
	}

    protected void display() {
        call(new ModifyBestSellersListPolicy(false));
    }
}
