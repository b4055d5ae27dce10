/*
 * Lists BEST_SELLERS_LIST_CFG policies in one folder and opens ModifyBestSellersListCfgPolicy for
 * both modify and display, passing true and false respectively.
 */
package Wizards.workflows.Policywfs;

/**
 * ListBestSellersListCfgPolicy
 * (Policy类型：BEST_SELLERS_LIST_CFG)
 */
public class ListBestSellersListCfgPolicy extends ListPolicies {
   //~ Static fields/initializers -----------------------------------------------------
	
	public static final int BEST_SELLERS_LIST_CFG_ID = 1;

	public ListBestSellersListCfgPolicy() {
        super("BEST_SELLERS_LIST_CFG");
    }

	protected void addFolders() {
		addFolder(BEST_SELLERS_LIST_CFG_ID, "$<best_sellers_list_config:c>");
	}

	/**
	 * Uses the same wizard class as display, and only the boolean argument differs.
	 */
	protected void modify() {
		call(new ModifyBestSellersListCfgPolicy(true));
	}

    protected void display() {
        call(new ModifyBestSellersListCfgPolicy(false));
    }
}
