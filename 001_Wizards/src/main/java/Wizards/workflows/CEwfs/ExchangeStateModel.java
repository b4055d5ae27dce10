package Wizards.workflows.CEwfs;

import com.velsanix.hatwrapper.collectionexchange.ExchangeProgress;
import com.velsanix.hatwrapper.collectionexchange.ExchangeProgressNode;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.treetable.AbstractTreeTableModel;
import com.velsanix.uiextensions.treetable.TreeTableModel;

/**
 * This is the model. It supplies the data to the JTreeTable to show the exchange
 * data tables.
 *
 */

public class ExchangeStateModel extends AbstractTreeTableModel {
	private ExchangeProgress exchangeProgress = null;
	/**
	 * When true, the model uses the six reduced columns instead of the full eight. The
	 * one-argument constructor leaves it false.
	 */
	private boolean myState = false;

	/**
	 * Constructor for this implementation. Defaults are given to
	 * all of the fields so the initialization of the table model only
	 * requires the root node.
	 * @param root
	 */
	public ExchangeStateModel(ExchangeProgress root) {
		super(root);
		update(root);
	}
	
	/**
	 * Constructor for this implementation. Defaults are given to
	 * all of the fields so the initialization of the table model only
	 * requires the root node.
	 * @param root
	 */
	public ExchangeStateModel(ExchangeProgress root, boolean myState) {
		super(root);
		this.myState = myState;
		update(root);
	}

	/**
	 * This is necessary to set the fields in this model. The tree tables work off of object hierarchies
	 * so the root needs to be set for the model to propagate its operations down through the hierarchy.
	 * @param root
	 */
	public void update(ExchangeProgress root) {
		// Sets both the base class root, which the tree table walks, and the local reference, so
		// the two always point at the same object.
		this.root = root;
		this.exchangeProgress = root;
	}

	/**
	 *
	 * The model is basically a hierarchy of nodes, with each node having one or more children nodes.
	 * The tree table methods allow this model to get the number of nodes for the parent, and send the
	 * tree table control the appropriate nodes based on the passed parent and the passed index.
	 * Here, the parent node has knowledge of how many child nodes it has.
	 * @see com.velsanix.uiextensions.treetable.TreeTableModel#getChildCount(java.lang.Object)
	 */
	public Object getChild(Object parent, int cnt) {
		// Every node passed in, including the root, must be an ExchangeProgressNode, or the cast
		// throws ClassCastException.
		ExchangeProgressNode eP = (ExchangeProgressNode) parent;
		return (Object) eP.getNode(cnt);
	}

	/**
	 * The model, for each type of exchange progress node, needs to be able to tell
	 * the tree table control how many nodes there are for a particular parent.
	 * @see com.velsanix.uiextensions.treetable.TreeTableModel#getChildCount(java.lang.Object)
	 */
	public int getChildCount(Object parent) {
		ExchangeProgressNode eP = (ExchangeProgressNode) parent;
		return eP.getNodeCount();
	}

	/*
	 * Set of labels that goes at the top of each displayed table.
	 */
	private static final String[] colNames =
		{Translation.translate("$<Exchange_Libraries>"),
		 Translation.translate("$<Target_Count>"),
		 Translation.translate("$<pending_shipping_global>"),
		 Translation.translate("$<inexchange>"),
		 Translation.translate("$<pending_shipping_current>"),
		 Translation.translate("$<ce_lib_want>"),
		 Translation.translate("$<deficit>"),
		 Translation.translate("$<already_shipped>")};

	/*
	 * Set of types for each column, so we can build the correct type
	 * of control to go into each location.
	 */
	private static final Class[] colTypes =
		{TreeTableModel.class,
		 ItalicValue.class,
		 ItalicValue.class,
		 ItalicValue.class,
		 ItalicValue.class,
		 ItalicValue.class,
		 ItalicValue.class,
		 ItalicValue.class};

	/**
	 * The reduced layout drops the global pending and in-exchange columns. Its second column shows
	 * the target count under "$<this_exchange>".
	 */
	private static final String[] colNamesReduced = {
	      Translation.translate("$<Exchange_Libraries>"),
		 Translation.translate("$<this_exchange>"),
		 Translation.translate("$<pending_shipping_current>"),
		 Translation.translate("$<items_to_send>"),
		 Translation.translate("$<deficit>"),
		 Translation.translate("$<already_shipped>")};
		
	private static final Class[] colTypesReduced = {
		 TreeTableModel.class,
		 ItalicValue.class,
		 ItalicValue.class,
		 ItalicValue.class,
		 ItalicValue.class,
		 ItalicValue.class};
	
	/**
	 * @see com.velsanix.uiextensions.treetable.TreeTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		if ( myState ) {
			return colNamesReduced.length;
		} else {
			return colNames.length;
		}		
	}

	/**
	 * @see com.velsanix.uiextensions.treetable.TreeTableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		// A column outside the current layout throws ArrayIndexOutOfBoundsException here and in
		// getColumnClass.
		if ( myState ) {
			return colNamesReduced[column];
		} else {
			return colNames[column];
		}
	}

	public Class getColumnClass(int column) {
		if ( myState ) {
			return colTypesReduced[column];
		} else {
			return colTypes[column];
		}
	}

	/**
	 * In this method, we return the data in each cell, based
	 * on the exchange progress node (the row object that is passed). In the case
	 * of the node, we want to show the toString() value of the passed object,
	 * and we want to honor the switch to see that the value is in italics.
	 *
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(Object nodeObj, int column) { //return the columm value
		// An unknown column returns "", not an ItalicValue. Every cell carries the node's italics
		// flag.
		Object returnVal = "";
		ExchangeProgressNode node = (ExchangeProgressNode)nodeObj;

		if ( !this.myState ) {
			switch (column){
				case 0:
					returnVal = new ItalicValue(node.getName(), node.isItalics());
					break;
				case 1:
					returnVal = new ItalicValue(node.getTargetCount(), node.isItalics());
					break;
				case 2:
					// The full layout shows getToReceiveCount under "$<pending_shipping_global>".
					returnVal = new ItalicValue(node.getToReceiveCount(), node.isItalics());
					break;
				case 3:
					returnVal = new ItalicValue(node.getDepositedCount(), node.isItalics());
					break;
				case 4:
					returnVal = new ItalicValue(node.getPendingCount(), node.isItalics());
					break;
				case 5:
					returnVal = new ItalicValue(node.getWantCount(), node.isItalics());
					break;
				case 6:
					returnVal = new ItalicValue(node.getToSendCount(), node.isItalics());
					break;
				case 7:
					returnVal = new ItalicValue(node.getAlreadyShipped(), node.isItalics());
					break;
			}
		} else {
			switch (column){
				case 0:
					returnVal = new ItalicValue(node.getName(), node.isItalics());
					break;
				case 1:
					returnVal = new ItalicValue(node.getTargetCount(), node.isItalics());
					break;
				case 2:
					returnVal = new ItalicValue(node.getPendingCount(), node.isItalics());
					break;
				case 3:
					returnVal = new ItalicValue(node.getWantCount(), node.isItalics());
					break;
				case 4:
					returnVal = new ItalicValue(node.getToSendCount(), node.isItalics());
					break;
				case 5:
					returnVal = new ItalicValue(node.getAlreadyShipped(), node.isItalics());
					break;
			}			
		}
		return returnVal;
	}

	/**
	 * Editability is left to the base implementation.
	 */
	public boolean isCellEditable(Object node, int column) {
		return super.isCellEditable(node,column);
	}

	/**
	 * A cell value together with a flag telling whether it is shown in italics.
	 *
	 */
	public static class ItalicValue {
	    boolean inItalics;
	    Object value;

	    public ItalicValue(Object value, boolean inItalics) {
	    	this.value = value;
	    	this.inItalics = inItalics;
	    }

	    public ItalicValue(int value, boolean inItalics) {
	    	this.value = new Integer(value);
	    	this.inItalics = inItalics;
	    }

	    /**
	     * Returns 0 for values that are not Integer, such as the name in column 0.
	     */
	    public int getValue() {
	    	if ( this.value instanceof Integer ) {
	    		return ((Integer)this.value).intValue();
	    	} else {
	    		return 0;
	    	}
	    }

	    public boolean isItalics() {
	        return inItalics;
	    }

	    public String toString() {
	        // Throws NullPointerException if the value is null.
	        return value.toString();
	    }
	 }
}
