package com.velsanix.platform.helpviewer;

/**
 * Serve as a record-based data structure
 * for a specific context topic.
 * 
 *
 */
public class ContextHelpTopic {

	private String context;
	private String helpTopicId;

	/**
	 * Constructor
	 * @param context  String
	 * @param helpTopicId String
	 */
	public ContextHelpTopic(String context, String helpTopicId) {
		this.context = context;
		this.helpTopicId = helpTopicId;

	}

	/**
	 * compare the context
	 */
	public boolean matchHelpContext(String context) {
		// Throws NullPointerException if this topic was built with a null context. A null argument
		// just returns false.
		return this.context.equals(context);
	}

	/**
	 * compare helpTopic
	 */
	public boolean matchHelpTopic(String helpTopic) {
		return this.helpTopicId.equals(helpTopic);
	}
	
	/**
	 * returns the context
	 */
	public String getHelpContext(){
		return this.context;
	}
	
	/**
	 * returns the help topic
	 */
	public String getHelpTopic(){
		return this.helpTopicId;
	}
	
	/**
	 * Returns the context and the help topic separated by '|'.
	 */
	public String toString(){
		// For example, context "search" and topic "Find_Item" give "search|Find_Item".
		return context+"|"+helpTopicId;
	}
}
/* [End of file ContextHelpTopic.java] */
