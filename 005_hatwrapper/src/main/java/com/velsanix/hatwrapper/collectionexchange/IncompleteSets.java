/*
 * Groups the "Li" entries of a data space into sets keyed by their "4y" set name. The first entry
 * of a set builds it, with its title, expected count and going-together flag, and every later
 * entry adds one volume. Each set notes when its volume count reaches the expected count. It can
 * list received and missing volume numbers as "n/count" strings.
 */
package com.velsanix.hatwrapper.collectionexchange;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;

import java.util.ArrayList;
import java.util.HashMap;

public class IncompleteSets {

    /**
     * Keys are set names; the values are IncompleteSet objects.
     */
    HashMap sets = new HashMap();

    public IncompleteSets(DataSpace ds) {
        ListData ld = ds.findlist("Li");
        if( ld != null ) {
            DataList dl;
            // Entries without a set name are skipped.
            for( int i = 0; i < ld.size(); i++ ) {
                dl = ld.getEntry(i);
                SimpleData setName = dl.finddata("4y");
                if( setName != null ) {

                    String key = setName.getData();
                    IncompleteSet set = (IncompleteSet) sets.get(key);
                    if( set == null ) {
                        set = new IncompleteSet(dl);
                        sets.put(key, set);
                    } else {
                        set.addItem(dl);
                    }
                }
            }
        }
    }
    public int size() {
        return sets.size();
    }
    /**
     * Index must be in 0..size()-1. The key array is rebuilt on every call in HashMap key-set
     * order, which is not sorted by set name. An empty map gives null.
     */
    public IncompleteSet get(int index) {
        IncompleteSet set = null;

        if( sets.size() > 0 ) {
            Object keys[] = sets.keySet().toArray();

            set = (IncompleteSet) sets.get(keys[index]);
        }

        return set;
    }
    public static class IncompleteSet {

        private String title;
        private String setName;
        
        /**
         * Expected number of volumes, from the first entry's "Qq"; it stays 0 when that key is
         * missing.
         */
        private int count;
        
        private boolean setComplete = false;
        /**
         * Defaults to true when the first entry has no "NB" flag.
         */
        private boolean setGoingTogether = true;
      
        private ArrayList volumes = new ArrayList();

        /**
         * Only this first entry sets the set-level fields. Its volume is added only when both "Qp"
         * and "NQ" are present, and it takes the set title.
         */
        public IncompleteSet(DataList dl) {
        SimpleData data;
            data = dl.finddata("IB"); // title
            if( data != null ) {
                title = data.getData();
            }
            data = dl.finddata("Qq"); // number of items in set
            if( data != null ) {
                count = data.getInteger();
            }
            data = dl.finddata("4y"); // setName
            if( data != null ) {
                setName = data.getData();
            }
            data = dl.finddata("NB"); // flag set going together
            if( data != null ) {
                setGoingTogether = data.getBoolean();
            }
            
            SimpleData setNum = dl.finddata("Qp"); // this Item Set Number
            SimpleData id = dl.finddata("NQ"); // this Item Set ID
            if( setNum != null && id != null ) {
                volumes.add(new Volume(setNum.getData(), id.getData(), title));
                if( volumes.size() == count ) {
                    setComplete = true;
                }
            }
        }

        /**
         * Unlike the constructor, this always adds a volume. Missing keys give "" for the title
         * and "0" for the number and ID, and the volume keeps its own title.
         */
        private void addItem(DataList dl) {
            String itemTitle = "";
            String itemID = "0";
            String itemSetNumber = "0";

            // Add this item to our set
            SimpleData data = dl.finddata("IB"); // title
            if( data != null ) {
                itemTitle = data.getData();
            }
            data = dl.finddata("NQ"); // this Item Set ID
            if( data != null ) {
                itemID = data.getData();
            }
            data = dl.finddata("Qp"); // this Item Set Number
            if( data != null ) {
                itemSetNumber = data.getData();
            }
            
            volumes.add(new Volume(itemSetNumber, itemID, itemTitle));
            
            // Flag if the set is complete.
            if( volumes.size() == count) {
                setComplete = true;
            }
        }
        public int size() {
            return volumes.size();
        }
        
        public Volume get(int index) {
            return (Volume) volumes.get(index);
        }
        
        public String getTitle() {
            return title;
        }

        public String getSetName() {
            return setName;
        }
        
        /**
         * @return Returns the setComplete.
         */
        public boolean isComplete() {
            return setComplete;
        }
        
        public boolean isGoingTogether() {
            return setGoingTogether;
        }

        /**
         * Lists volumes in arrival order. For example, volumes 1 and 3 of a 4-volume set give
         * "1/4,3/4", and no volumes give "".
         */
        public String getReceivedVolumes() {
            StringBuffer buf = new StringBuffer();
            
            for( int i = 0; i < volumes.size(); i++ ) {
                Volume vol = (Volume) volumes.get(i);
                buf.append(vol.getSetNumber());
                buf.append("/");
                buf.append(count);
                buf.append(",");
            }
            
            if( buf.length() > 0 ) {
                buf.deleteCharAt(buf.length() - 1); // Remove last ","
            }
            
            return buf.toString();
        }

        /**
         * Marks each number from 1 to count that was received, then lists the rest. For example,
         * volumes 1 and 3 of 4 give "2/4,4/4". Numbers outside the range, such as the "0" default,
         * are ignored, and a count of 0 gives "".
         */
        public String getMissingVolumes() {
            StringBuffer buf = new StringBuffer();

            boolean[] foundSetNumber = new boolean[count];

            for( int i = 0; i < volumes.size(); i++ ) {
                Volume vol = (Volume) volumes.get(i);
                // The set number text must parse as an int, or parseInt throws
                // NumberFormatException.
                int setNumber = Integer.parseInt(vol.getSetNumber());
                int index = setNumber - 1;
                if( index >= 0 && index < count ) {
                    foundSetNumber[index] = true;
                }
            }
            
            for( int i = 0; i < count; i++ ) {
                if( !foundSetNumber[i] ) {
                    buf.append((i + 1));
                    buf.append("/");
                    buf.append(count);
                    buf.append(",");
                }
            }
            
                
            if( buf.length() > 0 ) {
                buf.deleteCharAt(buf.length() - 1); // Remove last ","
            }
            
            return buf.toString();
        }

        public String toString(){
            
            return setName;
        }
    
        /**
         * One received item of a set, stored as the strings taken from its data entry.
         */
        public static class Volume {
            private String itemID;
            private String title;
            private String setNumber;
            
            public Volume(String setNum, String item, String tit){
                setNumber = setNum;
                itemID = item;
                title = tit;
            }
            
            public String toString() {
                return null;
            }
            /**
             * @return Returns the setNumber.
             */
            public String getSetNumber() {
                return setNumber;
            }
            /**
             * @return Returns the itemID.
             */
            public String getItemID() {
                return itemID;
            }
            /**
             * @return Returns the title.
             */
            public String getTitle() {
                return title;
            }
        }
    
    
    }
}
