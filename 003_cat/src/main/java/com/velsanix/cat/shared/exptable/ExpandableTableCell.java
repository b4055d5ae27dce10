package com.velsanix.cat.shared.exptable;

import com.velsanix.cat.shared.misc.ActionEventListenerList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.GeneralPath;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A general purpose expandable table cell.
 * <p>
 * The cell component is the Java Component instance that is rendered or
 * edited in the table. An expand button is rendered to the left (when
 * using a left-to-right locale like English) of the cell component.
 * <p>
 * The expand button GUI may be arbitrarily defined by (re)setting the
 * component via the <code>setExpandButton(JButton button)</code> method.
 * If no expand button is explicitly provided one will automatically
 * be created and defined.
 * <p>
 * Expand button action event listeners may be added via
 * <code>addExpandActionListener(ActionListener listener)</code>
 * to listen for when the expand button is clicked. This may be used,
 * for example, to toggle the state of the cell's node.
 * <p>
 * If the cell is associated with a node, the cell's row, column, and
 * node level should be set via (respectively)
 * <code>setCellRow(int row)</code>,
 * <code>setCellColumn(int column)</code>,
 * and <code>setLevel(int level)</code>.
 * <p>
 * When linked fields are configured (a UTF8 character set with paired
 * fields enabled) the cell paints a link line at the outer edge of the
 * cell component. The link type of the cell should be specified via
 * <code>setLinkType(int type)</code>.
 *
 * @see ExpandableTableCellEditor
 * @see ExpandableTableCellRenderer
 */
public class ExpandableTableCell
        extends JComponent implements ActionListener {

    // ------------------------------------------------------------------
    // Data Members
    //
    protected int m_level;
    /**
     * The renderer or editor sets row, column and level through the setters on each use.
     * ExpandableTableModel.actionPerformed reads row and column back from the cell to find its
     * node.
     */
    protected int m_cellRow;
    protected int m_cellColumn;
    protected boolean m_expanded;
    protected JButton m_expandButton;
    private ActionEventListenerList m_expandActionListeners;

    // Link type used when painting the link line; only valid
    // link types are accepted by the set call.
    //
    private int m_linkType = 0;

    // ------------------------------------------------------------------
    // Construction
    //
    /**
     * Constructs an ExpandableTableCell.
     * @see #ExpandableTableCell(JButton)
     */
    public ExpandableTableCell() {
        // Starts with a collapsed (SOUTH) arrow, matching the initial false expanded flag.
        this(createDefaultExpandButton(false));
    }

    /**
     * Constructs an ExpandableTableCell given an expand button.
     * @see #ExpandableTableCell()
     */
    public ExpandableTableCell(JButton button) {
        // One static layout instance serves every cell. It keeps only static constants, so it
        // holds no per-cell state.
        setLayout(m_cellLayout);
        setOpaque(true);
        // Adds the button as child 0 and registers this cell as its action listener.
        setExpandButton(button);
    }

    // ------------------------------------------------------------------
    // Interface
    //

    /** @see #paintComponent(Graphics) */
    public void paint(Graphics graphics) {
        // A bare JComponent has no UI delegate to fill its background, so an opaque cell fills it
        // here before painting children.
        if (isOpaque()) {
            graphics.setColor(getBackground());
            graphics.fillRect(0, 0, getWidth(), getHeight());
        }
        super.paint(graphics);
    }

    /** @see #paint(Graphics) */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // The flag is fixed when the class loads, so link painting cannot change while the class
        // stays loaded.
        if (!m_linkConfigured)
            return;

        paintLink((Graphics2D)g);
    }

    // paint a link marker if linked
    private void paintLink(Graphics2D g) {
        int width = getWidth();
        int height = getHeight();

        // leftSide is the outer edge of the cell (the right edge when left-to-right) and rightSide
        // is the link column 6 pixels inside it. Width 100 gives 100 and 94; right-to-left gives 0
        // and 6.
        boolean isEnglish = StationPreference.getLeftToRight();
        int leftSide = isEnglish ? width : 0;
        int rightSide = isEnglish ? width-6 : 6;

        g.setColor(Color.BLACK);

        // level one cell link (top part of L), lower part if rightSide
        if (getLevel() == 1) {
            // Level one draws half of an L at half a text line's height. Type 1 runs in from the
            // edge and then down to the bottom; type 2 comes down from the top and then runs out
            // to the edge. Any other type draws nothing.
            GeneralPath gp = new GeneralPath();
            int lineHeight = g.getFontMetrics().getHeight();

            if (m_linkType == 1) {
                gp.moveTo(leftSide, lineHeight / 2);
                gp.lineTo(rightSide, lineHeight / 2);
                gp.lineTo(rightSide, height);
                g.draw(gp);
            }
            else if (m_linkType == 2) {
                gp.moveTo(rightSide, 0);
                gp.lineTo(rightSide, lineHeight / 2);
                gp.lineTo(leftSide, lineHeight / 2);
                g.draw(gp);
            }
        }

        // other level cell links (lower part of L)
        else {
            // Below level one only type 1 draws, as a full-height vertical at the link column.
            if (m_linkType == 1) {
                g.drawLine(rightSide, 0, rightSide, getHeight());
            }
        }
	}

    /** Retrieves the table cell rendered row value. */
    public int getCellRow() { return m_cellRow; }

    /** Sets the table cell rendered row value. */
    public void setCellRow(int row) { m_cellRow = row; }

    /** Retrieves the table cell rendered column value. */
    public int getCellColumn() { return m_cellColumn; }

    /** Sets the table cell rendered column value. */
    public void setCellColumn(int column) { m_cellColumn = column; }

    /** Retrieves the table cell's associated node level. */
    public int getLevel() { return m_level; }

    /** Sets the table cell's associated node level. */
    public void setLevel(int level) { m_level = level; }

    /** Sets the table cell's link type; invalid types are ignored. */
    public void setLinkType(int linkType) {
        // An invalid type leaves the previous type in place instead of resetting it.
        if (ExpandableTableNode.isLinkTypeValid(linkType)) {
            m_linkType = linkType;
        }
    }

    /** Determines whether or not the table cell shoud be expanded. */
    public boolean isExpanded() { return m_expanded; }

    /** Sets whether or not the table cell shoud be expanded. */
    public void setExpanded(boolean expanded) {
        m_expanded = expanded;
        // Keeps the arrow direction in step with the flag. Buttons that are not arrow buttons are
        // left untouched.
        setExpandButtonState(m_expanded);
    }

    /** Toggles the table cell's expanded state. */
    public void toggleExpanded() { setExpanded(!isExpanded()); }

    /**
     * Determines if the table cell's form component is visible.
     * @return false if no cell component is set, otherwise true
     *  iff the cell component reports itself to be visible
     * @see #getCellComponent
     * @see #isExpandButtonVisible
     */
    public boolean isCellComponentVisible() {
        Component component = getCellComponent();
        if (component == null)
            return false;
        return component.isVisible();
    }

    /**
     * Sets the visibility of the table cell's form component.
     * @see #getCellComponent
     * @see #setExpandButtonVisible
     */
    public void setCellComponentVisible(boolean visible) {
        Component component = getCellComponent();
        if (component == null)
            return;
        component.setVisible(visible);
    }

    /**
     * Determines the visibility of the expand button.
     * @return false if no button is set, otherwise true iff the
     *  button reports itself to be visible
     * @see #getExpandButton
     * @see #isCellComponentVisible
     */
    public boolean isExpandButtonVisible() {
        JButton button = getExpandButton();
        if (button == null)
            return false;
        return button.isVisible();
    }

    /**
     * Sets the visibility of the expand button.
     * @see #getExpandButton
     * @see #setCellComponentVisible
     */
    public void setExpandButtonVisible(boolean visible) {
        JButton button = getExpandButton();
        if (button == null)
            return;
        button.setVisible(visible);
    }

    /**
     * Determines the enabled state of the expand button.
     * @return false if no button is set, otherwise true iff the
     *  button reports itself to be enabled
     * @see #getExpandButton
     */
    public boolean isExpandButtonEnabled() {
        JButton button = getExpandButton();
        if (button == null)
            return false;
        return button.isEnabled();
    }

    /**
     * Sets the enabled state of the expand button.
     * @see #getExpandButton
     */
    public void setExpandButtonEnabled(boolean enabled) {
        JButton button = getExpandButton();
        if (button == null)
            return;
        button.setEnabled(enabled);
    }

    // ------------------------------------------------------------------
    // Action Event Handling
    //

    /** Adds an expand action listener (button). */
    public void addExpandActionListener(ActionListener listener) {
        // The list is created lazily and dropped once empty, so a null list means no listeners.
        if (m_expandActionListeners == null)
            m_expandActionListeners = new ActionEventListenerList();
        m_expandActionListeners.add(listener);
    }

    /** Removes an expand action listener (button). */
    public void removeExpandActionListener(ActionListener listener) {
        // Guards the null list when nothing was ever added.
        if (getExpandActionListenerCount() == 0)
            return;

        m_expandActionListeners.remove(listener);
        if (m_expandActionListeners.getListenerCount() == 0)
            m_expandActionListeners = null;
    }

    /** Retrieves the number of expand action listeners (buttons) in effect. */
    public int getExpandActionListenerCount() {
        return (m_expandActionListeners != null ? m_expandActionListeners.getListenerCount() : 0);
    }

    /** Handles the expand button action event. */
    public void actionPerformed(ActionEvent event) {
        // Only clicks from the current expand button toggle the cell. A button replaced by
        // setExpandButton is unhooked there.
        if (event.getSource() != getExpandButton())
            return;

        // The state flips before listeners are notified, so they see the new isExpanded value.
        toggleExpanded();
        fireExpandActionPerformed();
    }

    // ------------------------------------------------------------------
    // Sizing Protocol
    //

    /** @see #getPreferredSize */
    public Dimension getMaximumSize() { return getPreferredSize(); }

    /** @see #getMaximumSize */
    public Dimension getPreferredSize() { return getLayout().preferredLayoutSize(this); }

    // ------------------------------------------------------------------
    // Component Retrieval
    //

    /** Retrieves the expand button component. */
    protected JButton getExpandButton() { return m_expandButton; }

    // Sets the expand button component to the specified button.
    // If a current expand button is in effect it's first removed.
    protected void setExpandButton(JButton button) {
        // The old button is unhooked and removed before the field changes. A null button leaves
        // the cell without one.
        removeExpandButton();
        m_expandButton = button;
        addExpandButton();
    }

    // Adds the expand button to the cell and attaches an action listener.
    protected void addExpandButton() {
        JButton button = getExpandButton();
        if (button == null)
            return;
        // Index 0 keeps the button first among the children, ahead of cell components added later
        // by subclasses.
        addImpl(button, null, 0);
        button.addActionListener(this);
    }

    // Removes the expand button that is currently in effect.
    // If no button is in effect does nothing.
    protected void removeExpandButton() {
        JButton button = getExpandButton();
        if (button == null)
            return;
        remove(button);
        button.removeActionListener(this);
    }

    /** Determines whether or not the expand button is in an expanded state. */
    protected boolean getExpandButtonState() {
        JButton button = getExpandButton();
        // The state is read from the arrow direction, so only a BasicArrowButton can report
        // expanded; any other button reports false.
        if ((button == null) || !(button instanceof BasicArrowButton))
            return false;
        return ((BasicArrowButton)button).getDirection() == BasicArrowButton.NORTH ? true : false;
    }

    /** Sets the expand button in (or out of) an expanded state. */
    protected void setExpandButtonState(boolean expanded) {
        JButton button = getExpandButton();
        if ((button == null) || !(button instanceof BasicArrowButton))
            return;
        int direction = expanded ? BasicArrowButton.NORTH : BasicArrowButton.SOUTH;
        // Skips the repaint when the arrow already points the right way.
        if (direction == ((BasicArrowButton)button).getDirection())
            return;
        ((BasicArrowButton)button).setDirection(direction);
        button.repaint();
    }

    // Creates a default expand button instance. The returned
    // button is generally an arrow button in one of its expanded/collapsed
    // states, but this is abstracted out of the general processing logic.
    // Also note that this method is static since there's no implied
    // data dependency to the created button.
    protected static JButton createDefaultExpandButton(boolean expanded) {
        // NORTH means expanded and SOUTH collapsed, the same mapping getExpandButtonState and
        // setExpandButtonState use.
        return new BasicArrowButton(expanded ? BasicArrowButton.NORTH : BasicArrowButton.SOUTH);
    }

    /** Retrieves the table cell form component, which is nominally null. */
    protected Component getCellComponent() { return null; }

    // Dispatches an expand action event to all expand button
    // action listeners.
    protected void fireExpandActionPerformed() {
        if (getExpandActionListenerCount() == 0)
            return;

        // The cell, not the button, is the event source, so listeners such as ExpandableTableModel
        // can read its row and column.
        m_expandActionListeners.notify(this,
                                       ActionEvent.ACTION_PERFORMED,
                                       "",
                                       ActionEventListenerList.getCurrentEventTime(),
                                       ActionEventListenerList.getCurrentEventModifiers());
    }

    // ------------------------------------------------------------------
    // Memory Management
    //

    /** Frees up any outstanding resources. */
    public void cleanup() {
        // remove all action listeners
        if (m_expandActionListeners != null) {
            // Listeners are copied to an array first because removing the last one nulls the list
            // during the loop.
            EventListener[] listeners = m_expandActionListeners.getListeners(ActionListener.class);
            for (int i = 0; i < listeners.length; i++)
                removeExpandActionListener((ActionListener)listeners[i]);
        }
        m_expandActionListeners = null;
    }

    // ==================================================================
    // Cell Layout Manager
    //
    /**
     * A layout manager to layout the cell edit component
     * respective to the cell's associated node level and
     * to place the expand button to the left (when using.
     * a left-to-right locale like English) or right (when
     * using a right-to-left locale like Farsi) of the cell
     * component.
     */
    protected static class CellLayoutManager
            implements LayoutManager {

        // --------------------------------------------------------------
        // Static Data Members
        //

        public static final int LEVEL_INDENT = 8;
        /**
         * The arrow button's edge length in pixels is clamped to this range. LEVEL_INDENT also
         * serves as the room reserved for the link line.
         */
        public static final int MIN_BUTTON_SIZE = 8;
        public static final int MAX_BUTTON_SIZE = 16;

        // --------------------------------------------------------------
        // Interface
        //

        /** No operation stub. */
        public void addLayoutComponent(String name, Component component) {}

        /** No operation stub. */
        public void removeLayoutComponent(Component component) {}

        //
        // The preferred layout size for the cell that,
        // using the preferred sizes of the cell component
        // and expand button, will fit in the layout.
        // Returns null if the container is not a valid cell instance.
        //
        public Dimension preferredLayoutSize(Container container) {
            // Returns null for any other container. For a cell's own getPreferredSize this never
            // happens.
            if (!(container instanceof ExpandableTableCell))
                return null;

            ExpandableTableCell cell = (ExpandableTableCell)container;
            Component component = cell.getCellComponent();
            Dimension prefsize = component != null ? component.getPreferredSize() : null;
            // A hidden component still counts its height but adds no width.
            Dimension size = prefsize != null ? new Dimension(component.isVisible() ? prefsize.width : 0, prefsize.height) : null;
            return getCellSize(cell, size);
        }

        //
        // The minimum layout size for the cell that,
        // using the minimum size sizes of the cell component
        // and expand button, will fit in the layout.
        // Returns null if the container is not a valid cell instance.
        //
        public Dimension minimumLayoutSize(Container container) {
            if (!(container instanceof ExpandableTableCell))
                return null;

            ExpandableTableCell cell = (ExpandableTableCell)container;
            Component component = cell.getCellComponent();
            Dimension minsize = component != null ? component.getMinimumSize() : null;
            // Same hidden-component rule as the preferred size.
            Dimension size = minsize != null ? new Dimension(component.isVisible() ? minsize.width : 0, minsize.height) : null;
            return getCellSize(cell, size);
        }

        //
        // Performs the layout of the specified cell.
        // The expand button is indented by the node level and placed
        // before the cell component for left-to-right locales; for
        // right-to-left locales it is placed after the component and
        // the component leaves room for the link line when links
        // are configured.
        //
        public void layoutContainer(Container container) {
            if (!(container instanceof ExpandableTableCell))
                return;

            ExpandableTableCell cell = (ExpandableTableCell)container;
            JButton button = cell.getExpandButton();
            Component component = cell.getCellComponent();

            Insets cellinsets = cell.getInsets();
            Insets buttoninsets = getExpandButtonInsets(component);

            // optional link
            int componentrightinset = 0;
            // This link room is taken from the component bounds on the side where paintLink draws.
            if (m_linkConfigured && component != null && component.isVisible())
                componentrightinset += LEVEL_INDENT;

            int cellwidth = cell.getWidth();
            int cellheight = cell.getHeight();

            int interiorwidth = cellwidth - (cellinsets.left + cellinsets.right);
            int interiorheight = cellheight - (cellinsets.top + cellinsets.bottom);

            // Example: width 200, zero insets, height 20, level 3 gives button 16 (20 less 2+2),
            // button area 20, indent 16 and component width 164.
            Dimension buttonsize = getExpandButtonSize(cell, interiorheight);
            int buttonareawidth = buttonsize.width + buttoninsets.left + buttoninsets.right;

            // Levels 0 and 1 get no indent, and each deeper level adds one LEVEL_INDENT.
            int level = Math.max(cell.getLevel() - 1, 0);
            int indent = level * getLevelIndent();

            int componentwidth = interiorwidth - indent - buttonareawidth;

            boolean lefttoright = StationPreference.getLeftToRight();

            // expand button
            if (button != null && button.isVisible()) {
                if (lefttoright) {
                    button.setBounds(cellinsets.left + indent + buttoninsets.left,
                                     cellinsets.top + buttoninsets.top,
                                     buttonsize.width,
                                     buttonsize.height);
                }
                else {
                    // Right-to-left puts the button after the component, so the indent space ends
                    // up at the far right.
                    button.setBounds(cellinsets.left + componentwidth + buttoninsets.left,
                                     cellinsets.top + buttoninsets.top,
                                     buttonsize.width,
                                     buttonsize.height);
                }
            }

            // expand or shrink component
            if (component != null && component.isVisible()) {
                if (lefttoright) {
                    component.setBounds(cellinsets.left + indent + buttonareawidth,
                                        cellinsets.top,
                                        componentwidth - componentrightinset,
                                        interiorheight);
                }
                else {
                    // The component gives up the link room on its left, where paintLink draws when
                    // right-to-left.
                    component.setBounds(cellinsets.left + componentrightinset,
                                        cellinsets.top,
                                        componentwidth - componentrightinset,
                                        interiorheight);
                }
            }
        }

        // --------------------------------------------------------------
        // Implementation
        //

        /** Retrieves the level indent amount. */
        protected int getLevelIndent() { return LEVEL_INDENT; }

        // the component insets can vary depending on the
        // state of the cell component and also static configuration
        //
        private Insets getExpandButtonInsets(Component component) {
            // With links configured and the component hidden, the button takes the wider link
            // insets so the link line keeps its room. A visible component reserves that room
            // itself. The link insets' side was fixed from the reading direction at class load.
            Insets buttoninsets;
            if (component != null && m_linkConfigured)
                buttoninsets = component.isVisible() ? m_expandButtonInsets : m_expandButtonInsetsWithLink;
            else
                buttoninsets = m_expandButtonInsets;
            return buttoninsets;
        }

        // Retrieves the expand button size, given the interior
        // height of the input cell. The cell's expand button
        // is nominally BasicArrowButton whose size is
        // determined by the interior height in conjunction
        // with the min/max constants. The width and height
        // are the same.
        //
        // If the cell doesn't have a visible expand button
        // associated with it, this method returns the minimum
        // button size.
        //
        protected Dimension getExpandButtonSize(ExpandableTableCell cell, int interiorheight) {
            int buttonsize = 0;
            JButton button = cell.getExpandButton();

            // size may be zero
            if (interiorheight > 0 && button != null && button.isVisible()) {
                Insets buttoninsets = getExpandButtonInsets(cell.getCellComponent());
                // Example: interior height 30 leaves 26, clamped to 16; height 10 leaves 6, raised
                // to 8. A hidden button or a non-positive height starts from 0 and gets the
                // minimum 8.
                buttonsize = interiorheight - (buttoninsets.top + buttoninsets.bottom);
            }

            // compute the size using the min and max limits
            buttonsize = Math.max(Math.min(buttonsize, MAX_BUTTON_SIZE), MIN_BUTTON_SIZE);
            return new Dimension(buttonsize, buttonsize);
        }

        // Retrieves the size of the cell given the size of
        // the cell component.
        protected Dimension getCellSize(ExpandableTableCell cell, Dimension componentsize) {
            Insets cellinsets = cell.getInsets();
            Insets buttoninsets = getExpandButtonInsets(cell.getCellComponent());

            int componentwidth = componentsize != null ? componentsize.width : 0;
            int componentheight = componentsize != null ? componentsize.height : 0;

            // The button is sized from the component height and is never below MIN_BUTTON_SIZE, so
            // the button area is always counted, even for a hidden button.
            Dimension buttonsize = getExpandButtonSize(cell, componentheight);
            int buttonwidth = buttonsize != null ? buttonsize.width : 0;
            int buttonareawidth = buttonwidth > 0 ? buttonwidth + buttoninsets.left + buttoninsets.right : 0;

            Component component = cell.getCellComponent();
            int componentrightinset = 0;

            // optional link
            if (m_linkConfigured && component != null && component.isVisible())
                componentrightinset += LEVEL_INDENT;

            // Link room is added only when the component contributes width.
            int componentareawidth = componentwidth > 0 ? componentwidth + componentrightinset : 0;

            int level = Math.max(cell.getLevel() - 1, 0);
            int indent = level * getLevelIndent();

           // Example: zero insets, level 2, and a visible 100x20 component with links on give 8
           // indent + 20 button area + 108 component area = 136 wide and 20 high. The height does
           // not include the button.
           return new Dimension(cellinsets.left + cellinsets.right + indent + buttonareawidth + componentareawidth,
                                cellinsets.top + cellinsets.bottom + componentheight);
        }

        // --------------------------------------------------------------
        // Data Members
        //

        // expand button separators
        private final static Insets m_expandButtonInsets =
            new Insets(2, 2, 2, 2);

        // the expand button insets when showing linked cells
        private final static Insets m_expandButtonInsetsWithLink =
            StationPreference.getLeftToRight() ? new Insets(2, 2, 2, LEVEL_INDENT) : new Insets(2, LEVEL_INDENT, 2, 2);
    }

    // Links are configured only when:
    //   1) the character set is UTF8
    //   2) the paired_fields_global system setting is enabled
    public final static boolean m_linkConfigured = Clib.strEqual(StationPreference.getCharacterSet(), "UTF8") &&
                                                   Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), "Y");

    // the cell layout manager instance
    protected final static CellLayoutManager m_cellLayout =
        new CellLayoutManager();
}
