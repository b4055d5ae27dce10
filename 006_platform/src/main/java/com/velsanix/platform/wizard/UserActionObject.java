package com.velsanix.platform.wizard;

public class UserActionObject extends ActionObject {
  
  private Object source;
  private int id;
  
	/**
	 * Constructor for UserActionObject with an action id of -1.
	 * @param src
	 * @param object
	 */
	public UserActionObject(Object src, Object object) {
		// -1 marks an action with no specific id.
		this(src, object, -1);
	}
  
  public UserActionObject(Object src, Object object, int _id) {
    // The object goes to ActionObject; src is held here apart from it and returned by getSource.
    super(ACTION_USER, object);
    source = src;
    id = _id;
  }

  /* (non-Javadoc)
   * @see com.velsanix.platform.wizard.ActionObject#getActionId()
   */
  public int getActionId() {
    return id;
  }
  
  public Object getSource() {
    return source;
  }

}
