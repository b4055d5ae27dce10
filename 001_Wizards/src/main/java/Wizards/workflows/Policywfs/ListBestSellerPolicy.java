/*
 * Lists BEST_SELLER policies in one folder and hands modify and display to ModifyBestSellerPolicy,
 * with true for modify and false for display.
 */
package Wizards.workflows.Policywfs;

/**
 * ListBestSellerPolicy
 * (Policy类型：BEST_SELLER)
 */
public class ListBestSellerPolicy extends ListPolicies {
   //~ Static fields/initializers -----------------------------------------------------
	
	public static final int BEST_SELLER_ID = 1;

	public ListBestSellerPolicy() {
        super("BEST_SELLER");
    }

	/**
	 * Shares its folder label key with ListBestSellersListPolicy.
	 */
	protected void addFolders() {
		addFolder(BEST_SELLER_ID, "$<best_sellers_list:c>");
	}

	protected void modify() {
		call(new ModifyBestSellerPolicy(true));
	}

    protected void display() {
        call(new ModifyBestSellerPolicy(false));
    }
}
