/*
 * Base node of the exchange progress tree. Each node holds running totals added up from data lists
 * and an ordered list of child nodes. Subclasses decide how entries are passed on to children and
 * how the node is named.
 */
package com.velsanix.hatwrapper.collectionexchange;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class ExchangeProgressNode {

    protected StackSpace stack;
    
    /**
     * Like every other total, this one only grows, through add.
     */
    private int alreadyShipped = 0;
    
    private int pendingCount;

    private int targetCount;
    
    private int depositedCount;
    
    private int toReceiveCount;
    
    private int toSendCount;
    
    private int wantCount;
    
    private boolean inItalics = false;
    
    /**
     * Child nodes, in insertion order until a subclass calls sortNodes.
     */
    private ArrayList nodes = new ArrayList();

    public ExchangeProgressNode(StackSpace s) {
        stack = s;
    }
    
    /**
     * Calls the overridable add before any subclass constructor body runs. Subclass fields with
     * initializers are reset afterwards, and fields set in the subclass body are still unset
     * during this call.
     */
    public ExchangeProgressNode(DataList list, StackSpace s) {
        this(s);
        
        add(list);
    }
    
    /**
     * Adds each count found in the list to the running total; a missing key adds 0. For example,
     * entries with "yZ" 3 and "yZ" 2 give a target of 5.
     */
    public void add(DataList list) {
        SimpleData count = list.finddata("yz");
        pendingCount += ( count != null ) ? count.getInteger() : 0;

        count = list.finddata("yZ");
        targetCount += ( count != null ) ? count.getInteger() : 0;

        count = list.finddata("vz");
        depositedCount += ( count != null ) ? count.getInteger() : 0;
        
        count = list.finddata("tz");
        toReceiveCount += ( count != null ) ? count.getInteger() : 0;
        
        count = list.finddata("sz");
        toSendCount += ( count != null ) ? count.getInteger() : 0;
        
        count = list.finddata("Wz");
        wantCount += ( count != null ) ? count.getInteger() : 0;

        count = list.finddata("As");
        alreadyShipped += ( count != null ) ? count.getInteger() : 0;
        
        // Recomputed from the cumulative target after every add, so a node is italic only while
        // its summed target is zero or negative.
        inItalics = targetCount <= 0;
    }


    public int getNodeCount() {
        return nodes.size();
    }

    public ExchangeProgressNode getNode(int n) {
        return ((ExchangeProgressNode) nodes.get(n));
    }

    public abstract String getName();
    
    public int getTargetCount() {
        return targetCount;
    }
    
    public int getPendingCount() {
        return pendingCount;
    }
    
    /**
     * Target minus pending. For example, a target of 10 with 4 pending gives 6; the result can be
     * negative.
     */
    public int getMissingCount() {
        return targetCount - pendingCount;
    }
    public String toString() {
        return getName();
    }

    protected void addNode(ExchangeProgressNode node) {
        nodes.add(node);
    }
    
    protected void sortNodes(Comparator comp) {
        Collections.sort(nodes, comp);
    }

    public int getDepositedCount() {
        return depositedCount;
    }

    public int getToSendCount() {
        return toSendCount;
    }

    public int getWantCount() {
        return wantCount;
    }

    public int getToReceiveCount() {
        return toReceiveCount;
    }

    public int getAlreadyShipped() {
        return alreadyShipped;
    }

    public boolean isItalics() {
        return inItalics;
    }
}
