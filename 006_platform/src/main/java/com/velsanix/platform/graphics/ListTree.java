/*
 * Shows a hierarchy of list nodes in a single-selection Swing tree, built either around a given
 * root node or from a DataList with a root label and description. Each constructor installs the
 * shared VelsanixTreeUI instance, sets the row height from the font and picks a background from
 * the station look-and-feel preference. The check-box flag decides the root node class, the cell
 * renderer and whether a combined mouse and key listener is attached. initTree later swaps in a
 * new root on the existing model, and the cut-pending node is held by the UI object, so it is lost
 * if another UI replaces it.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableContainer;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.multimedia.print.PrintableTreeInfo;
import com.velsanix.platform.property.StationPreference;

import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.SystemColor;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

/**
 * GUI Tree
 */

public class ListTree extends JTree implements PrintableContainer
{
    private ListTreeNode   root;      // root node of this JTree
    private String         nodeImage;
    private boolean        cachingNode;     // indicator for caching subnode
    /**
     * Held in a field so the same UI object, and the cut-pending node it stores, can be
     * reinstalled by changeDesktop after updateUI.
     */
    private VelsanixTreeUI    ui = new VelsanixTreeUI();

     /**
      * Create a sub branch JTree
      */
     public ListTree(ListTreeNode root)
     {
           this (root, false);
      }

     public ListTree(ListTreeNode root, boolean checkBoxFlag)
     {
           setUI(ui);
           // The flag is only recorded here; isNodeCached reports it back to callers.
           setCaching(true);
           // Row height follows the font in effect at construction; later font changes do not
           // recompute it here.
           setHeight();
           this.root = root;
           // The root field keeps this node so initTree can replace it and return the new one.
           this.setModel(new DefaultTreeModel(root));
           if ( StationPreference.isVelsanixClassicLookAndFeel())
               this.setBackground(SystemColor.control);
           else
               this.setBackground(ColorPropertyFile.get("wizardscreen.background"));
           if (checkBoxFlag) {
                   this.setCellRenderer(new TreeEntryCheckBoxRenderer());
                   // One listener object receives both mouse and key events, so the two input
                   // paths share its state.
                   CheckBoxNodeSelectionListener checkBoxNodeSelectionListener = new CheckBoxNodeSelectionListener(this);
                   addMouseListener(checkBoxNodeSelectionListener);
                   addKeyListener(checkBoxNodeSelectionListener);
           } else {
                   this.setCellRenderer(new TreeEntryRenderer());
           }
           // The null check covers a tree whose selection model has been removed; otherwise only
           // one path can be selected at a time.
           TreeSelectionModel selectionModel = this.getSelectionModel();
           if (selectionModel != null) {
              this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
           }

     }

     /**
      * Create a sub branch JTree
      */
     public ListTree(DataList dataList, String rootLabel,  String rootDescription)
     {
           this (dataList, rootLabel, rootDescription, false);
     }

     /**
      * Create a sub branch JTree
      */
     public ListTree(DataList dataList, String rootLabel,  String rootDescription, boolean checkBoxFlag)
     {
            setUI(ui);
            setCaching(true);
            setHeight();
            if (checkBoxFlag) {
                // The root node class must match the renderer chosen below, so both follow the
                // same flag.
                root = new ListTreeCheckBoxNode(dataList, rootLabel, rootDescription, true);
                this.setModel(new DefaultTreeModel(root));
            } else {
                root = new ListTreeNode(dataList, rootLabel, rootDescription, true);
                this.setModel(new DefaultTreeModel(root));
             }
            if ( StationPreference.isVelsanixClassicLookAndFeel())
                this.setBackground(SystemColor.control);
            else
                this.setBackground(ColorPropertyFile.get("wizardscreen.background"));
            if (checkBoxFlag) {
                    this.setCellRenderer(new TreeEntryCheckBoxRenderer());
                    CheckBoxNodeSelectionListener checkBoxNodeSelectionListener = new CheckBoxNodeSelectionListener(this);
                    addMouseListener(checkBoxNodeSelectionListener);
                    addKeyListener(checkBoxNodeSelectionListener);
            } else {
                    this.setCellRenderer(new TreeEntryRenderer());
            }
            TreeSelectionModel selectionModel = this.getSelectionModel();
           if (selectionModel != null) {
              this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
           }
     }

     public ListTreeNode initTree(DataList dataList, String rootLabel,  String rootDescription, boolean checkBoxFlag)
     {
          // The cast relies on the model being a DefaultTreeModel, which both constructors
          // install.
          DefaultTreeModel model = (DefaultTreeModel) getModel();
          if (checkBoxFlag) {
                root = new ListTreeCheckBoxNode(dataList, rootLabel, rootDescription, true);
                model.setRoot(root);
                // reload tells the model's listeners that the whole structure changed, so the tree
                // redraws from the new root.
                model.reload();
          } else {
                root = new ListTreeNode(dataList, rootLabel, rootDescription, true);
                model.setRoot(root);
                model.reload();
          }

          return root;
     }

     /**
      * Sets the cell height to the font height
      */
     private void setHeight()
     {
           // Measures the current font; getHeight gives the full line height in pixels, which
           // becomes the height of every row.
           FontMetrics fontMetrics = getFontMetrics(getFont());
           this.setRowHeight(fontMetrics.getHeight());
     }

      /**
       * Turn on/off node caching
       */
      public void setCaching(boolean flag)
      {
            this.cachingNode = flag;
      }

      /**
       * Check if node caching is on
       *
       */
      public boolean isNodeCached()
      {
           return cachingNode;
      }

      /**
       * Synchronized with the getter on this tree, so a reader never sees a half-finished update;
       * repaint redraws the cut marker.
       */
      public synchronized void setCutPendingNode(ListTreeNode node) {
         ui.setCutPendingNode(node);
         repaint();
      }

      public synchronized ListTreeNode getCutPendingNode() {
         return ui.getCutPendingNode();
      }

      public void changeDesktop() {
         setFont(FontPropertyFile.getLabelFont());

         // Update the font of the renderer.
         updateUI();
         // updateUI installs the look-and-feel delegate, so the custom UI must be set again
         // afterwards; reversing the two calls would leave the default delegate in place.
         setUI(ui);
      }

      /**
       * Obtain printable content info. of the tree.
       *
       * @param layoutManager - The layoutManager of the container of the tree.
       * @return PrintableContainerInfo - The printable content info.
       *
       */
       public PrintableContainerInfo getPrintableContainerInfo(LayoutManager layoutManager)
       {
            PrintableTreeInfo info = null;
            GridBagConstraints constraints;
            // Returns null for any other layout manager; with a GridBagLayout the tree's grid
            // position, span and anchor are copied into the print info.
            if (layoutManager instanceof GridBagLayout)
            {
               constraints = ((GridBagLayout)layoutManager).getConstraints(this);
               info = new PrintableTreeInfo(constraints.gridx, constraints.gridy, constraints.gridwidth, constraints.gridheight, constraints.anchor, this);
            }

            return info;
        }


        public void setRendererAlternateIcons(String openIconFilename, String closeIconFilename, String leafIconFilename) {
             TreeCellRenderer treeCellRenderer =  getCellRenderer();
             // With any other renderer class the call has no effect.
             if (treeCellRenderer instanceof TreeEntryRenderer) {
                 ((TreeEntryRenderer)treeCellRenderer).setAlternateIcons(openIconFilename, closeIconFilename, leafIconFilename);
             }
        }

        public void setRendererDefaultIcons() {
             TreeCellRenderer treeCellRenderer =  getCellRenderer();
             if (treeCellRenderer instanceof TreeEntryRenderer) {
                 ((TreeEntryRenderer)treeCellRenderer).setDefaultIcons();
             }
        }
}
