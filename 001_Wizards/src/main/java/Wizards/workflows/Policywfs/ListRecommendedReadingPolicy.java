/*
 * Lists REC_READING_LISTS_CFG policies; the base list state calls modify after locking the
 * selected policy, and display without a lock, each opening ModifyRecommendedReadingPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListRecommendedReadingPolicy extends ListPolicies{

    public static final int REC_READING_LIST_CFG_ID = 1;

    public ListRecommendedReadingPolicy() {
	super("REC_READING_LISTS_CFG");
    }
    protected void addFolders() {
	addFolder(REC_READING_LIST_CFG_ID,"$<rec_reading_list:c>");
    }

    protected void modify() {
	call(new ModifyRecommendedReadingPolicy(true));
    }

    protected void display() {
	call(new ModifyRecommendedReadingPolicy(false));
    }
}
