/*
 * Lists XLOCATIONTYPE description policies in one folder. Modify and display run through anonymous
 * ModifyDescriptionPolicy subclasses that fix the create, edit and save commands as Za, gs and Zd.
 * Only the modify subclass also records a message when create returns 22.
 */
package Wizards.workflows.Policywfs;

public class ListCELibraryTypePolicy extends ListDescriptionPolicy {
   //~ Static fields/initializers -----------------------------------------------------

    /** TYPE_ID */
    public static final int TYPE_ID = 1;
    
    //~ Constructors -------------------------------------------------------------------
    
    /**
     * init Policy create type is XLOCATIONTYPE.
     */
    public ListCELibraryTypePolicy() {
       super("XLOCATIONTYPE");
    }
    
    //~ Methods ------------------------------------------------------------------------
    
    /* (non-Javadoc)
     * add a folder(catalog) to this policy
     */
    protected void addFolders() {
       addFolder(TYPE_ID, "$<ce_library>");
    }   

    /**
     * Replaces the inherited warning text with a message reference string.
     */
    protected String getWarningMessage() {
        return "$(18167)";
    }
    
    protected void modify() {
       call(new ModifyDescriptionPolicy(true){
          protected int createPolicy(){
             int r = sendCommand("Za");
             // When Za returns 22, MA is set to "$(22)", a reference built from the return code
             // itself. The code is then returned unchanged to the caller.
             if (r == 22){
                setSimpleData("MA", "$(" + r + ")");
             }
             return r;
          }
          protected int editPolicy(){
             return sendCommand("gs");
          }
          protected int savePolicy(){
             return sendCommand("Zd");
          }
       });
    }
	
	protected void display() {
		call(new ModifyDescriptionPolicy(false){
			protected int createPolicy(){
				return sendCommand("Za");
			}
			protected int editPolicy(){
				return sendCommand("gs");
			}
			protected int savePolicy(){
				return sendCommand("Zd");
			}
		});
	}
}
