/*
 * Builds a tree of collection-exchange totals from the "Ls" list of a data space, with the
 * progress object as the root. Each entry is added to the root's totals. Runs of entries with the
 * same "zO" location ID become location nodes, which split by "zR" type, which split by "zS"
 * category. Each node adds up the counts of every entry that reaches it. Location names come from
 * a lazily fetched exchange library list, and type and category names come from policies cached
 * statically. Child nodes are kept sorted by display name.
 */
package com.velsanix.hatwrapper.collectionexchange;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryList;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;

import java.util.Comparator;

public class ExchangeProgress extends ExchangeProgressNode {

    /**
     * Cached on the first call to getExchangeList and shared by every location node built by this
     * instance; it stays null if the lookup throws.
     */
    private ExchangeLibraryList list = null;
    
    /**
     * Orders nodes by getName(), so location and type display names decide the order. Any pair
     * that is not two nodes compares equal and so keeps its relative order in Collections.sort.
     */
    private static final Comparator comp = new Comparator() {
        public int compare(Object o1, Object o2) {
            if( o1 instanceof ExchangeProgressNode && o2 instanceof ExchangeProgressNode ) {
                return ((ExchangeProgressNode) o1).getName().compareTo(((ExchangeProgressNode) o2).getName());
            } else {
                return 0;
            }
        }
    };
    
    /**
     * Entries must arrive grouped by location ID, because only consecutive matches are merged. A
     * location ID that comes back later in the list gets a second node with the same name.
     */
    public ExchangeProgress(DataSpace ds, StackSpace stack) {
        super(stack);
        
        ExchangeProgressLocation loc = null;
        
        ListData ld = ds.findlist("Ls");
        if( ld != null ) {
            DataList dl = null;

            int nextLocID = 0;

            for( int i = 0; i < ld.size(); i++ ) {
                dl = ld.getEntry(i);
                
                // Every entry is also counted at the root, so the root totals cover all locations.
                super.add(dl);
                
                nextLocID = dl.finddata("zO").getInteger();
                
                // Consecutive entries for the same location are merged into one node
                if( loc != null && loc.getLocID() == nextLocID) {
                    loc.add(dl);
                } else {
                    // The node constructor already counts this entry and creates its first type
                    // child through the overridden add.
                    loc = new ExchangeProgressLocation(dl, getExchangeList(stack), stack);
                    addNode(loc);
                }
            }
            // The sort runs after grouping, so the input order alone decides which entries merge.
            sortNodes(comp);
        }
    }

    /**
     * Lazily loads the location list, once per instance if it succeeds. After a failure the trace
     * is printed and null is returned, and the next call tries again.
     */
    ExchangeLibraryList getExchangeList(StackSpace stack) {
        try {
            if( list == null ) {
                list = CEModule.getExchangeLocationList(stack, false);
            }
        } catch (HatWrapperException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The root has no name of its own.
     */
    public String getName() {
        return "";
    }

    /**
     * Leaf level: it never creates children. It only adds up the counts of the entries whose "zS"
     * category matches.
     */
    private static class ExchangeProgressCategory extends ExchangeProgressNode {
        
        /**
         * Static, so the first successful lookup is shared by all categories in all trees; after a
         * failure it stays null and later calls retry.
         */
        private static Policy categoryPolicy;
        
        private String cat;
                
        public ExchangeProgressCategory(DataList list, StackSpace stack) {
            super(list, stack);
            cat = list.finddata("zS").getData();
        }
        
        static Policy getCategoryPolicy(StackSpace stack) {
            
            try {
                if( categoryPolicy == null ) {
                    categoryPolicy = HatWrapper.getPolicies(stack).getCollectionCategoryList(false);
                }
            } catch (HatWrapperException e) {
                e.printStackTrace();
            }
            return categoryPolicy;
        }
                
        public String getCategory() {
            return cat;
        }
        
        /**
         * Children are re-sorted after each insert, so index order is name order, not insertion
         * order.
         */
        protected void addNode(ExchangeProgressNode node) {
            super.addNode(node);
            sortNodes(comp);
        }

        /**
         * Shows the policy value for the category code, or the raw code when no policy could be
         * loaded.
         */
        public String getName() {
            Policy cp = getCategoryPolicy(stack);
            if( cp == null ) {
                return cat;
            }
            return cp.find(cat).getValue();
        }

    }

    private static class ExchangeProgressType extends ExchangeProgressNode {
        
        /**
         * Static cache like the category policy, loaded from the material-type list.
         */
        private static Policy typePolicy;

        /**
         * Set during the superclass constructor's first call to add; with no initializer it keeps
         * that value.
         */
        private ExchangeProgressCategory lastCategory;
        
        private String type;
                
        public ExchangeProgressType(DataList list, StackSpace stack) {
            super(list, stack);
            type = list.finddata("zR").getData();
        }
        
        static Policy getTypePolicy(StackSpace stack) {
            
            try {
                if( typePolicy == null ) {
                    typePolicy = HatWrapper.getPolicies(stack).getCollectionMaterialTypeList(false);
                }
            } catch (HatWrapperException e) {
                e.printStackTrace();
            }
            return typePolicy;
        }
                
        public String getType() {
            return type;
        }
        
        /**
         * Counts the entry at the type level, then passes it to its category child. The local type
         * holds the "zS" category code, not this node's "zR" type.
         */
        public void add(DataList dl) {
            super.add(dl);
            
            String type = dl.finddata("zS").getData();
            
            int nn = getNodeCount();
            // Because addNode re-sorts by name, getNode(nn - 1) is the alphabetically last
            // category, not necessarily the one added most recently, so the most recently
            // added category is kept in lastCategory.
            if( nn > 0 && lastCategory != null && lastCategory.getCategory().equals(type) ) {
                lastCategory.add(dl);
            }  else {
                lastCategory = new ExchangeProgressCategory(dl, stack);
                addNode(lastCategory);
            }
        }

        protected void addNode(ExchangeProgressNode node) {
            super.addNode(node);
            sortNodes(comp);
        }

        public String getName() {
            Policy tp = getTypePolicy(stack);
            if( tp == null ) {
                return type;
            }
            return tp.find(type).getValue();
        }
    }

    /**
     * Groups one location's entries by "zR" type. The library list is kept only for naming.
     */
    private static class ExchangeProgressLocation extends ExchangeProgressNode {
        
        private ExchangeLibraryList list;
        
        private int locID;
                
        public ExchangeProgressLocation(DataList dl, ExchangeLibraryList list, StackSpace stack) {
            super(dl, stack);
            // Runs after the superclass constructor has already called add, so locID is unset
            // while the first type child is made.
            locID = dl.finddata("zO").getInteger();
            this.list = list;
        }
        
        public int getLocID() {
            return locID;
        }
        
        /**
         * Merges an entry into the last type child when the type matches, so only consecutive
         * entries of the same type share a node.
         */
        public void add(DataList dl) {
            super.add(dl);
            String type = dl.finddata("zR").getData();
            
            int nn = getNodeCount();
            // Location does not override addNode and never re-sorts, so the last child is the most
            // recently added type.
            if( nn > 0 && ((ExchangeProgressType) getNode(nn - 1)).getType().equals(type) ) {
                getNode(nn - 1).add(dl);
            }  else {
                addNode(new ExchangeProgressType(dl, stack));
            }
        }
        
        /**
         * Falls back to the numeric ID as text when the library list could not be loaded.
         */
        public String getName() {
            if( list == null ) {
                return String.valueOf(locID);
            }
            return list.getLocationName(locID);
        }
    }
}
