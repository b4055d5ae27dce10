/*
 * Builds Swing screens on a grid in two steps: a create method makes a unit, positions it at the
 * panel cursor or at its group box's next position and links any label waiting in lastLabel, then
 * an add method places it, advances the cursor and applies displayType. Subclasses supply panel,
 * layout, state and the wizard listener; buttons and table sort settings are kept in state when it
 * is a StateObject. Screen blocks are tracked between initializeScreenBlockList and
 * cleanupScreenBlockList, and focusedComponent keeps the first field able to take focus. Patron
 * photos are checked against a shared stamp entry, downloaded when missing and shown from a local
 * directory.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.communication.UpdateFile;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.CurrentButtonTextInterface;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.graphics.GroupBox;
import com.velsanix.platform.graphics.Line;
import com.velsanix.platform.graphics.ReadField;
import com.velsanix.platform.graphics.ReadVarlenField;
import com.velsanix.platform.graphics.ScreenButton;
import com.velsanix.platform.graphics.VedEntryListener;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.stamp.StampEntry;
import com.velsanix.platform.stamp.StampModel;
import com.velsanix.platform.stamp.Stamps;
import com.velsanix.platform.stamp.UpdatePatronPhotos;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardListener;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Essentially a wrapper API to conveniently create and use all of the dataspace
 * graphics objects.
 */
public abstract class GraphicsAPI extends StackSpaceAPI 
            implements FocusListener
{
    /**
     * Screen state object. Button, key and photo code checks it with instanceof StateObject first,
     * but the table sort helpers cast it directly, so any screen that builds a table through
     * createTable or sortTable needs a StateObject here.
     */
    protected Object state;
    /**
     * Target container for units that are not in a group box. It is null after construction, so a
     * subclass must set it, and layout, before any such add, and before printSize or
     * checkDisableIfScreen.
     */
    protected JPanel panel;
    /**
     * Layout handed to addToContainer together with panel; units in a group box use the GroupBox's
     * own GridBagLayout instead.
     */
    protected GridBagLayout layout;

    /**
     * Column of the next cell in panel. incrementPosition adds each placed unit's grid width,
     * newline resets it to 0, and setGridPosition may move it. Example: with x at 0, adding a
     * label of width 1 and then a field of width 3 leaves x at 4.
     */
    protected int x = 0; // position where next component will
    /**
     * Row of the next cell. Only newline, setLine and setGridPosition change it, so units keep
     * going onto one row until newline is called.
     */
    protected int y = 0; // be added.

    /**
     * Obtained lazily by checkListener when the first button is registered. addTable and
     * addScreenBlock pass this field as it stands, so for them it is still null if no button has
     * been created yet and the subclass has not set it.
     */
    protected WizardListener listener;
    /**
     * Passed on by the setEntryCode methods for write, varlen and verify fields only; it stays
     * null unless a subclass assigns it.
     */
    protected VedEntryListener vedEntryListener = null;

    /**
     * Applied to each unit right after it is placed. The glossary setters also read it and attach
     * a glossary only when it equals DISPLAY_NORMAL.
     */
    protected int displayType = DISPLAY_NORMAL;

    /**
     * checkListener calls this while listener is null and stores the result, so it is not asked
     * again once it has returned non-null.
     */
    protected abstract WizardListener getWizardListener();

    /**
     * Set while still null: the first focusable, non-read-only component added, or else the first
     * focus component of a screen block. Each drawing starts it anew (initializeScreenBlockList),
     * so a screen drawn again gives its own first field, not the one it drew first.
     */
    protected Component focusedComponent = null;
    /**
     * ScreenBlocks added by addScreenBlock, kept so that cleanupScreenBlockList can call cleanup
     * on each. It stays null until initializeScreenBlockList runs, so addScreenBlock throws a
     * NullPointerException if it is called first.
     */
    protected ArrayList screenBlockList = null;

    /**
     * Anchor codes passed unchanged to a unit's setAnchor. addLabeledComponentToGroupBox forces
     * LEFT on the component it places, and setAnchorReadField also uses the code as text
     * alignment.
     */
    public static final int RIGHT = 13;
    public static final int LEFT = 17;
    public static final int CENTER = 10;
    public static final int TOP = 11;
    public static final int BOTTOM = 15;
    public static final int TOP_LEFT = 18;
    public static final int TOP_RIGHT = 12;
    public static final int BOTTOM_LEFT = 16;
    public static final int BOTTOM_RIGHT = 14;
    public static final int DEFAULT_LABEL_ANCHOR = 17;
    /**
     * Orientation flags kept as booleans so they can be passed straight into boolean parameters.
     */
    public static final boolean HORIZONTAL = true;
    public static final boolean VERTICAL = false;
    /**
     * Values for the bKeepTrailingSpace argument of keepTrailingSpaceWriteField and
     * keepTrailingSpaceVerifyField.
     */
    public static final boolean KEEP_TRAILING_SPACE = true;
    public static final boolean TRIM_TRAILING_SPACE = false;
    /**
     * Values for the raised argument of drawLine and drawTitledLine, which pass it on to the Line
     * constructor.
     */
    public static final boolean LINE_RAISED = true;
    public static final boolean LINE_LOWERED = false;
    /**
     * Fill modes given to setFill. The setFixed methods use SIZE_FIXED and the setExpandable
     * methods use SIZE_EXPAND, except setExpandableTable, which uses SIZE_HORIZONTAL.
     */
    public static final int SIZE_EXPAND = 1;
    public static final int SIZE_FIXED = 0;
    public static final int SIZE_HORIZONTAL = 2;
    /**
     * Values for the boxClass or type argument of createGroupBox and createGroupBoxInGroupBox.
     */
    public static final int GROUPBOX_STYLE_FLAT = 0;
    public static final int GROUPBOX_STYLE_WELL = 1;
    public static final int GROUPBOX_STYLE_PLATFORM = 2;
    public static final int GROUPBOX_STYLE_NONE = 3;
    /**
     * Width or height of one cell, for the setGridSize methods.
     */
    public static final int SINGLE_CELL = 1;
    /**
     * Sentinel coordinate. setGridPosition and addLabeledComponentToGroupBox replace it with the
     * current cursor value, so passing it for one axis moves the unit only on the other. It is -1,
     * so it cannot collide with a real grid index.
     */
    public static final int NEXT_POSITION = -1;
    /**
     * Values held in displayType and passed to each unit's setDisplayType. Of these, this class
     * tests only DISPLAY_NORMAL, and only to decide whether glossaries are attached.
     */
    protected static final int DISPLAY_NORMAL = 1;
    protected static final int DISPLAY_DISABLED = 2;
    protected static final int DISPLAY_READONLY = 3;
    /**
     * Data types for the dataType argument of createWriteField and setDataTypeWriteField.
     */
    protected static final int WRITE_FIELD_TYPE_REGULAR = 0;
    protected static final int WRITE_FIELD_TYPE_DATE = 1;
    protected static final int WRITE_FIELD_TYPE_TIME = 2;
    protected static final int WRITE_FIELD_TYPE_CURRENCY = 3;
    protected static final int WRITE_FIELD_TYPE_NUMBER = 4;
    protected static final int WRITE_FIELD_TYPE_DATE_TIME = 5;
    /**
     * Column data types for addColumnTable. The values 0 to 8 are all distinct, with string at 0
     * and label at 8.
     */
    public static final int TABLE_COLUMN_LABEL = 8;
    public static final int TABLE_COLUMN_BOOLEAN = 1;
    public static final int TABLE_COLUMN_NUMBER = 2;
    public static final int TABLE_COLUMN_DECIMAL_NUMBER = 3;
    public static final int TABLE_COLUMN_CURRENCY = 4;
    public static final int TABLE_COLUMN_DATE = 5;
    public static final int TABLE_COLUMN_TIME = 6;
    public static final int TABLE_COLUMN_DATE_TIME = 7;
    public static final int TABLE_COLUMN_STRING = 0;
    /**
     * Flags for the editable argument of addColumnTable. TABLE_NO_INITIAL_SORT is -1, which lies
     * outside the range of column indexes.
     */
    public static final boolean TABLE_CELL_EDITABLE = true;
    public static final boolean TABLE_CELL_READONLY = false;
    public static final boolean TABLE_SORTED = true;
    public static final boolean TABLE_UNSORTED = false;
    public static final int TABLE_NO_INITIAL_SORT = -1;
    public static final String STRING_LIST_DELIMITER = ",";
    /**
     * Names for the add-before, add-after and delete row actions; the KeyStroke constants below
     * hold keys under matching names.
     */
    public static final String ADD_ROW_BEFORE_BINDING = "addRowBefore";
    public static final String ADD_ROW_AFTER_BINDING = "addRowAfter";
    public static final String DELETE_ROW_BINDING = "deleteRow";
    // Ctrl+Up, Ctrl+Down and Ctrl+Insert
    public static final KeyStroke ADD_ROW_BEFORE = KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK);
    public static final KeyStroke ADD_ROW_AFTER = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK);
    public static final KeyStroke DELETE_ROW = KeyStroke.getKeyStroke(45, 2);

    // Label waiting to be attached to the next created component.
    protected JLabel lastLabel = null;

    /**
     * Leaves panel, layout and listener null. The subclass supplies panel and layout before
     * adding, and checkListener fetches listener when it is first needed.
     */
    public GraphicsAPI()
    {
        this.panel = null;
        this.layout = null;
        this.listener = null;
    }

    /**
     * Calls getWizardListener only while listener is null, so a listener once stored is kept.
     */
    private void checkListener()
    {
        if (listener == null)
        {
            listener = getWizardListener();
        }
    }

    /**
     * Every add method places its unit here. It records the first focus candidate, attaches this
     * class as focus listener, then places the unit either in panel or in its group box and
     * advances the matching cursor.
     */
    protected void addInternalComponent(GraphicsUnit unit)
    {
        Component component = unit.getComponent();
        // A unit without a component skips the focus handling but is still placed below.
        if (component != null)
        {
            // The first component that can request focus and is not a read-only ReadField or
            // ReadVarlenField becomes focusedComponent; later ones never replace it until
            // initializeScreenBlockList resets it. The cast assumes a JComponent whenever no focus
            // component has been found yet.
            if (focusedComponent == null && ((JComponent)component).isRequestFocusEnabled() && 
                !(component instanceof ReadField) && 
                !(component instanceof ReadVarlenField))
            {
                focusedComponent = component;
            }
            // Add the focus listener to all components; for an editable
            // VerifyField, listen on its editor component instead.
            component.addFocusListener(this);
            // An editable VerifyField is typed into through its editor component, so the listener
            // is moved from the outer component to that editor, and focus events come from the
            // part the user types into.
            if (component instanceof VerifyField)
            {
                if (((VerifyField)component).isEditable())
                {
                    component.removeFocusListener(this);
                    ((VerifyField)component).getEditor().getEditorComponent().addFocusListener(this);
                }
            }
        }

        // A unit bound to a group box goes into that box's container, using the box's layout and
        // cursor; any other unit goes into panel and advances this.x.
        GroupBoxUnit groupBox = unit.getGroupBox();
        if (groupBox == null)
        {
            unit.addToContainer(layout, panel);
            // Only the column moves here; rows change only through newline, setLine or
            // setGridPosition.
            incrementPosition(unit);
        }
        else
        {
            // The group box's component is cast to GroupBox, so a GroupBoxUnit must wrap a
            // GroupBox component.
            GroupBox comp = (GroupBox)groupBox.getComponent();
            unit.addToContainer((GridBagLayout)comp.getLayout(), comp);
            // Advances the group box's own next-position cursor; the panel cursor is left as it
            // is.
            groupBox.incrementPosition(unit);
        }
    }

    /**
     * Resolves NEXT_POSITION on each axis against the cursor of the container the unit goes into,
     * writes the result back to that cursor, then sets the unit's position. Example: with the
     * panel cursor at (3, 2), a call with (NEXT_POSITION, 5) gives the unit (3, 5) and moves the
     * cursor to (3, 5), so later units follow on row 5.
     */
    private void setGridPosition(GraphicsUnit unit, int x, int y)
    {
        int xx = x;
        int yy = y;

        GroupBoxUnit groupBox = unit.getGroupBox();
        if (groupBox == null)
        {
            if (x == NEXT_POSITION) xx = this.x;
            if (y == NEXT_POSITION) yy = this.y;
            this.x = xx;
            this.y = yy;
        }
        else
        {
            if (x == NEXT_POSITION) xx = groupBox.getNextPositionX();
            if (y == NEXT_POSITION) yy = groupBox.getNextPositionY();
            // Writing back moves the group box cursor as well, so units created next in that box
            // start from this cell.
            groupBox.setNextPositionX(xx);
            groupBox.setNextPositionY(yy);
        }
        unit.setGridPosition(xx, yy);
    }

    /**
     * Example: with x at 2, a unit two cells wide leaves x at 4, the next free column.
     */
    private void incrementPosition(GraphicsUnit unit)
    {
        x += unit.getGridWidth();
    }

    public JPanel getPanel()
    {
        return panel;
    }

    /**
     * Add this method to your screen anywhere where you want your conditional
     * components to be disabled at the start. Or set the disableIf property on
     * a component and this will happen automatically.
     */
    public static void disableIf(Component component)
    {
        if (component instanceof DisableIf)
        {
            ((DisableIf)component).disableIf();
        }
        else if (component instanceof Container)
        {
            int cnt;
            Container container = (Container)component;
            // The count is read once, so the loop relies on disableIf not adding or removing
            // children of this container.
            cnt = container.getComponentCount();
            for (int i = 0; i < cnt; i++)
            {
                disableIf(container.getComponent(i));
            }
        }
    }

    /**
     * Sets the disabled property for all the components on a screen with a
     * disableIf specified.
     */
    public void checkDisableIfScreen()
    {
        disableIf(panel);
    }

    /**
     * Moves to column 0 of the next row of panel; rows inside a group box use newlineToGroupBox
     * instead.
     */
    protected void newline()
    {
        y++;
        x = 0;
    }

    protected void newlineToGroupBox(GroupBoxUnit unit)
    {
        unit.newline();
    }

    /**
     * Sets only the row; the column stays where it was, so use newline or setGridPosition when the
     * new row should start at column 0.
     */
    protected void setLine(int y)
    {
        this.y = y;
    }

    protected void setLineToGroupBox(GroupBoxUnit unit, int y)
    {
        unit.setLine(y);
    }

    /**
     * Positions the label at the panel cursor without placing it, and keeps it in lastLabel so the
     * next field created takes it as its label. addLabelField must still be called to place the
     * label.
     */
    protected LabelFieldUnit createLabelField(String label)
    {
        LabelFieldUnit unit = new LabelFieldUnit(label);
        unit.setGridPosition(x, y);
        lastLabel = (JLabel)unit.getComponent();
        
        return unit;
    }
    
    protected ImageUnit createImage(String imagePath)
    {
        return createImage(imagePath, false);
    }
    
    /**
     * With app true the path is built by FileLib.makeBasePath, otherwise by
     * FileLib.makeInstalledPath. The patron photo code passes true because downloads are written
     * under the base path.
     */
    protected ImageUnit createImage(String imagePath, boolean app)
    {
        ImageUnit unit;
        
        if (app)
        {
            unit = new ImageUnit(FileLib.makeBasePath(imagePath));
        }
        else
        {
            unit = new ImageUnit(FileLib.makeInstalledPath(imagePath));
        }
        unit.setGridPosition(x, y);
        
        return unit;
    }
    
    /**
     * Image names whose download failed, shared by all instances for the life of the class, so
     * patronImageExists stops trying them. Keys and values are both the image name.
     */
    private static HashMap missingPhoto = new HashMap();
    /**
     * Static and shared by every screen. It is set only when the PHOTOS stamp entry had to be
     * created, and while it stays null the stamp lookup runs again on the next check or download.
     */
    protected static StampModel model = null;
    /**
     * Cached PHOTOS stamp entry, shared by all instances. downloadPatronImage replaces it with the
     * entry read again from the stamp file when the stamp changes.
     */
    protected static StampEntry entry = null;
    /**
     * Relative directory holding local patron photos, resolved under the base directory by
     * FileLib.
     */
    public static final String PATRON_IMAGE = "Images/Patrons";
    
    /**
     * Checks the stamp first and deletes every local photo when it no longer matches, then looks
     * for imageName as given, with .gif and with .jpg, and finally tries a download unless that
     * name has failed before. Example: the stamp matches and "ab.jpg" exists, so the result is
     * true with no download; the stamp has changed, so all photos are deleted, found is false and
     * a download is tried.
     */
    protected boolean patronImageExists(String imageName)
    {        
        boolean found = true;
        
        if (!checkStampForPatronImage())
        {
            // If the stamp file has changed, you have a new set of photos on
            // the server, so delete the current batch.
            String[] files = FileLib.listFiles(FileLib.makeBasePath(PATRON_IMAGE));
            // A null listing is skipped and nothing is deleted.
            if (files != null)
            {
                for (int i = 0; i < files.length; i++)
                {
                    FileLib.fileDelete(PATRON_IMAGE, files[i]);
                }
            }
            // Even if the old photo still exists locally, return false; it may
            // have just been deleted.
            found = false;
        }
        // If there is no local copy, return false.
        if (!FileLib.fileExistsUnderBaseDirectory(PATRON_IMAGE, imageName) &&
            !FileLib.fileExistsUnderBaseDirectory(PATRON_IMAGE, imageName + ".gif") &&
            !FileLib.fileExistsUnderBaseDirectory(PATRON_IMAGE, imageName + ".jpg"))
        {
            found = false;
        }
        
        // If not found locally, try downloading.
        if (!found && (missingPhoto.get(imageName) == null))
        {
            // Try to download the photo.
            found = downloadPatronImage(imageName);
            if (!found)
            {
                // If it can't be downloaded, stop trying for this session.
                missingPhoto.put(imageName, imageName);
            }
        }
        return found;
    }
    
    /**
     * Checks the local photo stamp against the server.
     * 
     * @return true if the stamp is still good.
     */
    protected boolean checkStampForPatronImage()
    {
        boolean matched = true;
        
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        if ((frame != null) && (state instanceof StateObject))
        {
            // Look up the entry.
            if (model == null)
            {
                frame.loadStampModelTable();
                frame.readStampFile();
                entry = Stamps.find("PHOTOS");
                if (entry == null)
                {
                    model = new UpdatePatronPhotos();
                    entry = model.createStampEntry();
                    Stamps.addEntry(entry);
                    frame.writeStampFile();
                }
                frame.unloadStampFile();
            }
            
            // Now check the stamp with the server, to see if we need to 
            // download a new batch.
            if (model != null && entry != null)
            {
                matched = UpdateFile.matchStamp(stack, entry.getStamp(), 
                    model.getServerTag(), model.getUpath(), 
                    model.getRemoteSubdirectory(), model.getServerStampFilename());
            }
            else if (entry != null)
            {
                matched = UpdateFile.matchStamp(stack, entry.getStamp(), 
                    entry.getServerTag(), entry.getUpath(), 
                    entry.getRemoteSubdirectory(), "stamp");
            }
        }
        return matched;
    }

    
    /**
     * See if you can get the latest photo from the server.
     * 
     * @param imageName The name of the image to download.
     * @return true if successful.
     */
    protected boolean downloadPatronImage(String imageName)
    {
        boolean found = false;
        
        VelsanixFrame frame = Subroutine.getApplicationFrame();
        String result = null;
        String stamp = null;
        if ((frame != null) && (state instanceof StateObject))
        {
            // Look up the entry.
            if (model == null)
            {
                frame.loadStampModelTable();
                frame.readStampFile();
                entry = Stamps.find("PHOTOS");
                if (entry == null)
                {
                    model = new UpdatePatronPhotos();
                    entry = model.createStampEntry();
                    Stamps.addEntry(entry);
                    frame.writeStampFile();
                }
                frame.unloadStampFile();
            }
                        
            // Try to download the photo from the server.
            if (entry != null) 
            {
                stamp = entry.getStamp();
            }
            result = ((StateObject)state).downloadImage("custom", 
                "Photos/" + imageName + ".gif", 
                FileLib.makeBasePath(PATRON_IMAGE, imageName + ".gif"));
            if (result == null)
            {
                result = ((StateObject)state).downloadImage("custom", 
                    "Photos/" + imageName + ".jpg", 
                    FileLib.makeBasePath(PATRON_IMAGE, imageName + ".jpg"));
            }
            if (result == null)
            {
                result = ((StateObject)state).downloadImage("custom", 
                    "Photos/" + imageName, 
                    FileLib.makeBasePath(PATRON_IMAGE, imageName));
            }
            if (result != null)
            {
                if (Clib.strEqual(stamp, result))
                {
                    // Don't change the stamp if it's still the same.
                    found = true;
                }
                else
                {
                    // If it is new, then save the stamp to the stamp file.
                    frame.loadStampModelTable();
                    frame.readStampFile();
                    // The entry is looked up again after reloading, so the static entry refers to
                    // the object belonging to the stamp file just read. If PHOTOS is missing
                    // there, nothing is saved but the download still counts as found.
                    entry = Stamps.find("PHOTOS");
                    if (entry != null)
                    {
                        entry.setStamp(result);
                        frame.writeStampFile();
                    }
                    frame.unloadStampFile();
                    found = true;
                }
            }

        }
        
        return found;
    }

    /**
     * Get the patron's photo, from the server if we don't already have it locally.
     * 
     * @param imageName The name of the image to get.
     * @return The Image component.
     */
    protected ImageUnit createPatronImage(String imageName)
    {
        ImageUnit unit;

        // If there is no local copy, attempt to download.
        if (!patronImageExists(imageName))
        {
            downloadPatronImage(imageName);
        }
        // Now display.
        if (FileLib.fileExistsUnderBaseDirectory(PATRON_IMAGE, imageName))
        {
            unit = createImage(PATRON_IMAGE + "/" + imageName, true);
        }
        else if (FileLib.fileExistsUnderBaseDirectory(PATRON_IMAGE, imageName + ".gif"))
        {
            unit = createImage(PATRON_IMAGE + "/" + imageName + ".gif", true);
        }
        else if (FileLib.fileExistsUnderBaseDirectory(PATRON_IMAGE, imageName + ".jpg"))
        {
            unit = createImage(PATRON_IMAGE + "/" + imageName + ".jpg", true);
        }
        else
        {
            unit = createImage(imageName);
        }
        
        return unit;
    }
    
    /**
     * Positions a custom component at the panel cursor and, if a label is waiting, links the label
     * to it and names the component after the label text. Clearing lastLabel ties each label to
     * one component only.
     */
    protected ComponentUnit createComponent(Component component)
    {
        ComponentUnit unit = new ComponentUnit(component);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        return unit;
    }

    // +----+
    // | ___|
    // +----+
    //
    protected ReadFieldUnit createReadField(int charLen)
    {
        ReadFieldUnit unit = new ReadFieldUnit(charLen);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        return unit;
    }

    // +----+
    // | ___|
    // +----+ ...
    //
    protected ReadVarlenFieldUnit createReadVarlenField(int charLen, int charWidth)
    {
        ReadVarlenFieldUnit unit = new ReadVarlenFieldUnit(charLen, charWidth);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        return unit;
    }

    // +----+
    // | ___|
    // +----+
    //
    protected WriteFieldUnit createWriteField(int charLen, int dataType)
    {
        WriteFieldUnit unit = new WriteFieldUnit(charLen, dataType);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        return unit;
    }

    // +----+-+
    // | ___|_|
    // +----+-+ ...
    //
    protected VarlenFieldUnit createVarlenField(int charLen, int charWidth)
    {
        VarlenFieldUnit unit = new VarlenFieldUnit(charLen, charWidth);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        return unit;
    }

    /**
     * Built like createVarlenField but as a PasswordFieldUnit; it also takes the pending label.
     */
    protected PasswordFieldUnit createPasswordField(int charLen, int charWidth)
    {
        PasswordFieldUnit unit = new PasswordFieldUnit(charLen, charWidth);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        return unit;
    }

    // +----+-+
    // | ___|v|
    // +----+-+ ...
    //
    protected VerifyFieldUnit createVerifyField(Object gadget, int dataType)
    {
        VerifyFieldUnit unit = new VerifyFieldUnit(stack, gadget, dataType);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        return unit;
    }

    /**
     * Passes size and clearField to the unit's constructor as well; everything else matches the
     * shorter overload.
     */
    protected VerifyFieldUnit createVerifyField(Object gadget, int dataType, int size, boolean clearField)
    {
        VerifyFieldUnit unit = new VerifyFieldUnit(stack, gadget, dataType, size, clearField);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        return unit;
    }
    
    /**
     * Attaches the wizard listener, fetched on first use, so button actions reach the wizard; with
     * a StateObject state the button is also registered as a text button, which needs the
     * component to be a ScreenButton.
     */
    protected void addButtonToList(ButtonUnit unit)
    {
        checkListener();
        if (listener != null)
        {
            unit.addActionListener(listener);
        }
        if (state instanceof StateObject)
        {
            ((StateObject)state).addTextButtonToList((ScreenButton)unit.getComponent());
        }
    }

    /**
     * Same registration for a CurrentButtonUnit, which also goes on the text button list.
     */
    protected void addButtonToList(CurrentButtonUnit unit)
    {
        checkListener();
        if (listener != null)
        {
            unit.addActionListener(listener);
        }
        if (state instanceof StateObject)
        {
            ((StateObject)state).addTextButtonToList((ScreenButton)unit.getComponent());
        }
    }

    /**
     * Image buttons are registered through addImageButtonToList instead of the text button list.
     */
    protected void addButtonToList(ImageButtonUnit unit)
    {
        checkListener();
        if (listener != null)
        {
            unit.addActionListener(listener);
        }
        if (state instanceof StateObject)
        {
            ((StateObject)state).addImageButtonToList((ScreenButton)unit.getComponent());
        }
    }

    // +------------+
    // | *********  |
    // +------------+
    //
    protected ButtonUnit createButton(int dataType, String name)
    {
        ButtonUnit unit = new ButtonUnit(dataType, name);
        addButtonToList(unit);
        unit.setGridPosition(x, y);
        return unit;
    }
    
    // +------------+
    // | *********  |
    // +------------+
    //
    protected CurrentButtonUnit createCurrentButton(int dataType, CurrentButtonTextInterface text)
    {
        // Button whose text comes from the CurrentButtonTextInterface; it is registered the same
        // way as createButton.
        CurrentButtonUnit unit = new CurrentButtonUnit(dataType, text);
        addButtonToList(unit);
        unit.setGridPosition(x, y);
        return unit;
    }

    // +------------+
    // | *********  |
    // +------------+
    //
    protected CurrentButtonUnit createCurrentButtonWithBorder(int dataType, CurrentButtonTextInterface text)
    {
        CurrentButtonUnit unit = new CurrentButtonUnit(dataType, text, false);
        addButtonToList(unit);
        unit.setGridPosition(x, y);
        return unit;
    }
    
    // +---+
    // |***|
    // +---+
    //
    protected ImageButtonUnit createImageButton(int dataType, String fileLocation)
    {
        // fileLocation is resolved as an installed path before the button is built.
        ImageButtonUnit unit = new ImageButtonUnit(dataType, FileLib.makeInstalledPath(fileLocation));
        addButtonToList(unit);
        unit.setGridPosition(x, y);
        return unit;
    }

    // +-------------+
    // | (*) ******* |
    // | ( )         |
    // | ( ) ******* |
    // +-------------+
    //
    protected RadioButtonUnit createRadioButton(String value, String caption, boolean showValue)
    {
        RadioButtonUnit unit = new RadioButtonUnit(value, caption, showValue);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        return unit;
    }

    // +-----+
    // | [*] |
    // +-----+
    //
    protected CheckBoxUnit createCheckBox(String value)
    {
        CheckBoxUnit unit = new CheckBoxUnit(value);
        unit.setGridPosition(x, y);
        return unit;
    }

    // +-------------+
    // | *******  v  |
    // | ***        * |
    // | ***        * |
    // | ***       *v |
    // +-------------+
    // ^
    protected ListBoxUnit createListBox(Object gadget, int dataType)
    {
        ListBoxUnit unit = new ListBoxUnit(stack, gadget, dataType);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        return unit;
    }

    // Table
    // +--------+--------+--------+-+
    // | *****  | ****** | ****** |^|
    // +--------+--------+--------+-+
    // | *****  | ****** | ****** | |
    // +--------+--------+--------+-+
    // | *****  | ****** | ****** | |
    // +--------+--------+--------+ *
    // | *****  | ****** | ****** | |
    // +--------+--------+--------+ *
    // | *****  | ****** | ****** | |
    // +--------+--------+--------+-+
    // | *****  | ****** | ****** |v|
    // +--------+--------+--------+-+
    protected TableUnit createTable(String list, int defaultHeaderHeight)
    {
        ListData l = getList(list);
        initializeSortTableProperties(list);
        
        TableUnit unit = 
            new TableUnit(l, getTableSortBy(list), getTableSortOrder(list), 
                          defaultHeaderHeight);
        unit.setGridPosition(x, y);
        
        return unit;
    }
    
    /**
     * Creates a table from a list held in the given entry.
     */
    protected TableUnit createTableWithListInEntry(DataList entry, String list, int defaultHeaderHeight)
    {
        ListData l = entry.findlist(list);
        TableUnit unit = new TableUnit(l, getTableSortBy(list), getTableSortOrder(list), 
                defaultHeaderHeight);
        unit.setGridPosition(x, y);
        
        return unit;
    }

    /**
     * Creates the state's sort-by and sort-order properties for list only when they are missing,
     * so repeated calls keep earlier sort choices; it needs a StateObject state.
     */
    protected void initializeSortTableProperties(String list)
    {
        if (getTableSortBy(list) == null)
        {
            ((StateObject)state).createTableSortBy(list);
        }
        if (getTableSortOrder(list) == null)
        {
            ((StateObject)state).createTableSortOrder(list);
        }
    }

    protected GroupBoxUnit createGroupBox(String title, int boxClass)
    {
        return createGroupBox(title, boxClass, null);
    }

    /**
     * A null color is passed on unchanged, which is what the two-argument overload does.
     */
    protected GroupBoxUnit createGroupBox(String title, int boxClass, Color color)
    {
        GroupBoxUnit unit = new GroupBoxUnit(title, boxClass, color);
        unit.setGridPosition(x, y);
        return unit;
    }

    /**
     * Unlike createLabelField, the label is positioned at the group box's next position, but it
     * still becomes lastLabel, so the next field created takes it whatever container that field
     * goes into.
     */
    protected LabelFieldUnit createLabelFieldInGroupBox(GroupBoxUnit groupBox, String label)
    {
        LabelFieldUnit unit = new LabelFieldUnit(label);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        lastLabel = (JLabel)unit.getComponent();

        return unit;
    }
    
    protected ImageUnit createImageInGroupBox(GroupBoxUnit groupBox, String imagePath)
    {
        return createImageInGroupBox(groupBox, imagePath, false);
    }

    /**
     * Same path rule as createImage, but positioned at the group box's next position and bound to
     * that box.
     */
    protected ImageUnit createImageInGroupBox(GroupBoxUnit groupBox, String imagePath, boolean app)
    {
        ImageUnit unit;
        
        if (app)
        {
            unit = new ImageUnit(FileLib.makeBasePath(imagePath));
        }
        else
        {
            unit = new ImageUnit(FileLib.makeInstalledPath(imagePath));
        }
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        
        return unit;
    }
    
    /**
     * Same flow as createPatronImage, except that each image unit is placed in groupBox.
     */
    protected ImageUnit createPatronImageInGroupBox(GroupBoxUnit groupBox, String imageName)
    {
        ImageUnit unit;

        // If there is no local copy, attempt to download.
        if (!patronImageExists(imageName))
        {
            downloadPatronImage(imageName);
        }
        // Now display.
        if (FileLib.fileExistsUnderBaseDirectory(PATRON_IMAGE, imageName))
        {
            unit = createImageInGroupBox(groupBox, PATRON_IMAGE + "/" + imageName, true);
        }
        else if (FileLib.fileExistsUnderBaseDirectory(PATRON_IMAGE, imageName + ".gif"))
        {
            unit = createImageInGroupBox(groupBox, PATRON_IMAGE + "/" + imageName + ".gif", true);
        }
        else if (FileLib.fileExistsUnderBaseDirectory(PATRON_IMAGE, imageName + ".jpg"))
        {
            unit = createImageInGroupBox(groupBox, PATRON_IMAGE + "/" + imageName + ".jpg", true);
        }
        else
        {
            unit = createImageInGroupBox(groupBox, imageName);
        }
        
        return unit;
    }
    
    /**
     * Group box counterpart of createComponent; setGroupBox is called before positioning so that
     * addInternalComponent later routes the unit into the box.
     */
    protected ComponentUnit createComponentInGroupBox(GroupBoxUnit groupBox, Component component)
    {
        ComponentUnit unit = new ComponentUnit(component);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }

    protected ReadFieldUnit createReadFieldInGroupBox(GroupBoxUnit groupBox, int charLen)
    {
        ReadFieldUnit unit = new ReadFieldUnit(charLen);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }

    protected ReadFieldUnit createReadFieldInGroupBox(GroupBoxUnit groupBox, String charLen)
    {
        // Overload that takes the length as a String and passes it unchanged to ReadFieldUnit.
        ReadFieldUnit unit = new ReadFieldUnit(charLen);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }

    protected ReadVarlenFieldUnit createReadVarlenFieldInGroupBox(GroupBoxUnit groupBox, int charLen, int charWidth)
    {
        ReadVarlenFieldUnit unit = new ReadVarlenFieldUnit(charLen, charWidth);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }

    protected WriteFieldUnit createWriteFieldInGroupBox(GroupBoxUnit groupBox, int charLen, int dataType)
    {
        WriteFieldUnit unit = new WriteFieldUnit(charLen, dataType);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }

    protected VarlenFieldUnit createVarlenFieldInGroupBox(GroupBoxUnit groupBox, int charLen, int charWidth)
    {
        VarlenFieldUnit unit = new VarlenFieldUnit(charLen, charWidth);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }

    protected PasswordFieldUnit createPasswordFieldInGroupBox(GroupBoxUnit groupBox, int charLen, int charWidth)
    {
        PasswordFieldUnit unit = new PasswordFieldUnit(charLen, charWidth);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }

    protected VerifyFieldUnit createVerifyFieldInGroupBox(GroupBoxUnit groupBox, Object gadget, int dataType)
    {
        VerifyFieldUnit unit = new VerifyFieldUnit(stack, gadget, dataType);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }

    protected VerifyFieldUnit createVerifyFieldInGroupBox(GroupBoxUnit groupBox, Object gadget, int dataType, int size, boolean clearText)
    {
        VerifyFieldUnit unit = new VerifyFieldUnit(stack, gadget, dataType, size, clearText);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }
    
    /**
     * Registers the button before binding it to the group box, as createButton does.
     */
    protected ButtonUnit createButtonInGroupBox(GroupBoxUnit groupBox, int dataType, String name)
    {
        ButtonUnit unit = new ButtonUnit(dataType, name);
        addButtonToList(unit);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());

        return unit;
    }
    
    protected CurrentButtonUnit createCurrentButtonInGroupBox(GroupBoxUnit groupBox, int dataType, CurrentButtonTextInterface text)
    {
        CurrentButtonUnit unit = new CurrentButtonUnit(dataType, text);
        addButtonToList(unit);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());

        return unit;
    }
    
    protected ImageButtonUnit createImageButtonInGroupBox(GroupBoxUnit groupBox, int dataType, String name)
    {
        // name is treated as a file location and resolved as an installed path.
        ImageButtonUnit unit = new ImageButtonUnit(dataType, FileLib.makeInstalledPath(name));
        addButtonToList(unit);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());

        return unit;
    }

    protected RadioButtonUnit createRadioButtonInGroupBox(GroupBoxUnit groupBox, String value, String caption, boolean showValue)
    {
        RadioButtonUnit unit = new RadioButtonUnit(value, caption, showValue);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }

    /**
     * Like createCheckBox, it leaves any pending label for the next field.
     */
    protected CheckBoxUnit createCheckBoxInGroupBox(GroupBoxUnit groupBox, String value)
    {
        CheckBoxUnit unit = new CheckBoxUnit(value);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());

        return unit;
    }
    
    protected ListBoxUnit createListBoxInGroupBox(GroupBoxUnit groupBox, Object gadget, int dataType)
    {
        ListBoxUnit unit = new ListBoxUnit(stack, gadget, dataType);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }

    /**
     * Same as createTable but bound to groupBox; it also needs a StateObject state for the sort
     * properties.
     */
    protected TableUnit createTableInGroupBox(GroupBoxUnit groupBox, String list, int defaultHeaderHeight)
    {
        ListData l = getList(list);
        initializeSortTableProperties(list);

        TableUnit unit = 
            new TableUnit(l, getTableSortBy(list), getTableSortOrder(list), 
                          defaultHeaderHeight);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());

        return unit;
    }
    

    /**
     * Takes the list and sort properties directly, so state is neither read nor changed.
     */
    protected TableUnit createTableInGroupBoxFromList(GroupBoxUnit groupBox, ListData list, Properties sortBy, Properties sortOrder, int defaultHeaderHeight)
    {
        TableUnit unit = new TableUnit(list, sortBy, sortOrder, 
                                       defaultHeaderHeight);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());

        return unit;
    }
    
    protected TableUnit createTableInGroupBoxWithListInEntry(GroupBoxUnit groupBox, DataList entry, String list, int defaultHeaderHeight)
    {
        ListData l = entry.findlist(list);
        TableUnit unit = new TableUnit(l, getTableSortBy(list), getTableSortOrder(list), 
                                       defaultHeaderHeight);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());

        return unit;
    }

    /**
     * Nested box positioned at the parent's next position; once added, addInternalComponent places
     * it inside the parent's GroupBox.
     */
    protected GroupBoxUnit createGroupBoxInGroupBox(GroupBoxUnit parentGroupBox, String title, int type, Color color)
    {
        GroupBoxUnit unit = new GroupBoxUnit(title, type, color);
        unit.setGroupBox(parentGroupBox);
        unit.setGridPosition(parentGroupBox.getNextPositionX(), parentGroupBox.getNextPositionY());

        return unit;
    }
    
    protected GroupBoxUnit createGroupBoxInGroupBox(GroupBoxUnit parentGroupBox, String title, int type)
    {
        return createGroupBoxInGroupBox(parentGroupBox, title, type, null);
    }

    /**
     * The setFixed methods all pass SIZE_FIXED to setFill and differ only in the unit type they
     * accept.
     */
    protected void setFixedLabelField(LabelFieldUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedImage(ImageUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }
    
    protected void setFixedComponent(ComponentUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedReadField(ReadFieldUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedReadVarlenField(ReadVarlenFieldUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedWriteField(WriteFieldUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedVarlenField(VarlenFieldUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedPasswordField(PasswordFieldUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedVerifyField(VerifyFieldUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedButton(ButtonUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedImageButton(ImageButtonUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedRadioButton(RadioButtonUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedCheckBox(CheckBoxUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedListBox(ListBoxUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedTable(TableUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    protected void setFixedGroupBox(GroupBoxUnit unit)
    {
        unit.setFill(SIZE_FIXED);
    }

    /**
     * The setExpandable methods pass SIZE_EXPAND, with the one exception for tables below.
     */
    protected void setExpandableLabelField(LabelFieldUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableImage(ImageUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }
    
    protected void setExpandableComponent(ComponentUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableReadField(ReadFieldUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableReadVarlenField(ReadVarlenFieldUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableWriteField(WriteFieldUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableVarlenField(VarlenFieldUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandablePasswordField(PasswordFieldUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableVerifyField(VerifyFieldUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableButton(ButtonUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableImageButton(ImageButtonUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableRadioButton(RadioButtonUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableCheckBox(CheckBoxUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    protected void setExpandableListBox(ListBoxUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    /**
     * Tables are expanded with SIZE_HORIZONTAL rather than SIZE_EXPAND.
     */
    protected void setExpandableTable(TableUnit unit)
    {
        unit.setFill(SIZE_HORIZONTAL);
    }

    protected void setExpandableGroupBox(GroupBoxUnit unit)
    {
        unit.setFill(SIZE_EXPAND);
    }

    /**
     * The anchor setters pass the anchor constant to setAnchor unchanged.
     */
    protected void setAnchorLabelField(LabelFieldUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorImage(ImageUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }
    
    protected void setAnchorComponent(ComponentUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    /**
     * Read fields also receive the anchor as their alignment, so one code sets both placement and
     * alignment.
     */
    protected void setAnchorReadField(ReadFieldUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
        unit.setAlignment(anchor);
    }

    protected void setAnchorReadVarlenField(ReadVarlenFieldUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorWriteField(WriteFieldUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorVarlenField(VarlenFieldUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorPasswordField(PasswordFieldUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorVerifyField(VerifyFieldUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorButton(ButtonUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorImageButton(ImageButtonUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorRadioButton(RadioButtonUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorCheckBox(CheckBoxUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorListBox(ListBoxUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorTable(TableUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    protected void setAnchorGroupBox(GroupBoxUnit unit, int anchor)
    {
        unit.setAnchor(anchor);
    }

    /**
     * These wrappers all go through setGridPosition, so NEXT_POSITION is resolved and the cursor
     * of the panel or group box moves to the given cell.
     */
    protected void setGridPositionLabelField(LabelFieldUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionImage(ImageUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionComponent(ComponentUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionReadField(ReadFieldUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionReadVarlenField(ReadVarlenFieldUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionWriteField(WriteFieldUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionVarlenField(VarlenFieldUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionPasswordField(PasswordFieldUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionVerifyField(VerifyFieldUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionButton(ButtonUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionImageButton(ImageButtonUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionRadioButton(RadioButtonUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionCheckBox(CheckBoxUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionListBox(ListBoxUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionTable(TableUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }

    protected void setGridPositionGroupBox(GroupBoxUnit unit, int x, int y)
    {
        setGridPosition(unit, x, y);
    }
    
    /**
     * Grid size is only stored on the unit; the cursor moves by the width when the unit is added.
     */
    protected void setGridSizeLabelField(LabelFieldUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeImage(ImageUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeComponent(ComponentUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeReadField(ReadFieldUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeReadVarlenField(ReadVarlenFieldUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeWriteField(WriteFieldUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeVarlenField(VarlenFieldUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizePasswordField(PasswordFieldUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeVerifyField(VerifyFieldUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeButton(ButtonUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeImageButton(ImageButtonUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeRadioButton(RadioButtonUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeCheckBox(CheckBoxUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeListBox(ListBoxUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeTable(TableUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }

    protected void setGridSizeGroupBox(GroupBoxUnit unit, int width, int height)
    {
        unit.setGridSize(width, height);
    }
        
    // To display:
    protected void addLabelField(LabelFieldUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }
    
    protected void addImage(ImageUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }
    
    protected void addComponent(ComponentUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addReadField(ReadFieldUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addReadVarlenField(ReadVarlenFieldUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addWriteField(WriteFieldUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addVarlenField(VarlenFieldUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addPasswordField(PasswordFieldUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addVerifyField(VerifyFieldUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addButton(ButtonUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }
    
    protected void addCurrentButton(CurrentButtonUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addImageButton(ImageButtonUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addRadioButton(RadioButtonUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addCheckBox(CheckBoxUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    protected void addListBox(ListBoxUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }

    /**
     * After placing the table, the wizard listener is attached for row selection and the table is
     * sorted once, using the unit's sort flag and column 0 unless state already holds a saved sort
     * column for its list.
     */
    protected void addTable(TableUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
        unit.addListSelectionListener(listener);
        sortTable(unit, unit.sort);
    }

    protected void addGroupBox(GroupBoxUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }
    
    protected void setLabelCheckBox(CheckBoxUnit unit, String label)
    {
        unit.setLabel(label);
    }
    
    protected void setLabel(LabelFieldUnit unit, String label)
    {
        unit.setLabel(label);
    }

    protected void setCheckedValueCheckBox(CheckBoxUnit unit, String value)
    {
        unit.setCheckedValue(value);
    }

    protected void setUncheckedValueCheckBox(CheckBoxUnit unit, String value)
    {
        unit.setUncheckedValue(value);
    }

    public void setValueReadField(ReadFieldUnit unit, String value)
    {
        unit.setValue(value);
    }

    public void setValueReadVarlenField(ReadVarlenFieldUnit unit, String value)
    {
        unit.setValue(value);
    }

    public void setValueWriteField(WriteFieldUnit unit, String value)
    {
        unit.setValue(value);
    }

    public void setValueVarlenField(VarlenFieldUnit unit, String value)
    {
        unit.setValue(value);
    }

    public void setValuePasswordField(PasswordFieldUnit unit, String value)
    {
        unit.setValue(value);
    }

    public void setValueVerifyField(VerifyFieldUnit unit, String value)
    {
        unit.setValue(value);
    }

    public void setValueRadioButton(RadioButtonUnit unit, String value)
    {
        unit.setValue(value);
    }

    public void setValueCheckBox(CheckBoxUnit unit, String value)
    {
        unit.setValue(value);
    }

    public void setValueListBox(ListBoxUnit unit, String value)
    {
        unit.setValue(value);
    }

    /**
     * Each datacode setter loads the current value through getSimpleData at once, then binds the
     * unit to the code on the stack.
     */
    protected void setDatacodeReadField(ReadFieldUnit unit, String code)
    {
        unit.setValue(getSimpleData(code));
        unit.setDatacode(stack, code);
    }

    protected void setDatacodeReadVarlenField(ReadVarlenFieldUnit unit, String code)
    {
        unit.setValue(getSimpleData(code));
        unit.setDatacode(stack, code);
    }

    protected void setDatacodeWriteField(WriteFieldUnit unit, String code)
    {
        unit.setValue(getSimpleData(code));
        unit.setDatacode(stack, code);
    }

    protected void setDatacodeVarlenField(VarlenFieldUnit unit, String code)
    {
        unit.setValue(getSimpleData(code));
        unit.setDatacode(stack, code);
    }

    protected void setDatacodePasswordField(PasswordFieldUnit unit, String code)
    {
        unit.setValue(getSimpleData(code));
        unit.setDatacode(stack, code);
    }

    protected void setDatacodeVerifyField(VerifyFieldUnit unit, String code)
    {
        unit.setValue(getSimpleData(code));
        unit.setDatacode(stack, code);
    }

    /**
     * Radio buttons, check boxes and list boxes take the value only when it is non-empty, so null
     * or "" keeps their current choice. Example: getSimpleData returns "" and the radio button
     * keeps whatever value it had.
     */
    protected void setDatacodeRadioButton(RadioButtonUnit unit, String code)
    {
        String value = getSimpleData(code);
        if (value != null && value.length() > 0) unit.setValue(value);
        unit.setDatacode(stack, code);
    }

    protected void setDatacodeCheckBox(CheckBoxUnit unit, String code)
    {
        String value = getSimpleData(code);
        if (value != null && value.length() > 0) unit.setValue(value);
        unit.setDatacode(stack, code);
    }

    protected void setDatacodeListBox(ListBoxUnit unit, String code)
    {
        String value = getSimpleData(code);
        if (value != null && value.length() > 0) unit.setValue(value);
        unit.setDatacode(stack, code);
    }

    /**
     * Unlike the selectors, a component takes the value even when it is null or empty.
     */
    protected void setDatacodeComponent(ComponentUnit unit, String code)
    {
        unit.setValue(getSimpleData(code));
        unit.setDatacode(stack, code);
    }

    /**
     * The entry setters read the value from entry through getEntryData and bind the unit to entry
     * and code instead of the stack.
     */
    protected void setEntryCodeReadField(ReadFieldUnit unit, DataList entry, String code)
    {
        unit.setValue(getEntryData(entry, code));
        unit.setEntryCode(entry, code);
    }

    protected void setEntryCodeReadVarlenField(ReadVarlenFieldUnit unit, DataList entry, String code)
    {
        unit.setValue(getEntryData(entry, code));
        unit.setEntryCode(entry, code);
    }

    /**
     * Editable entry fields also receive vedEntryListener, which may be null.
     */
    protected void setEntryCodeWriteField(WriteFieldUnit unit, DataList entry, String code)
    {
        unit.setValue(getEntryData(entry, code));
        unit.setEntryCode(entry, code);
        unit.setVedEntryListener(vedEntryListener);
    }

    protected void setEntryCodeVarlenField(VarlenFieldUnit unit, DataList entry, String code)
    {
        unit.setValue(getEntryData(entry, code));
        unit.setEntryCode(entry, code);
        unit.setVedEntryListener(vedEntryListener);
    }

    protected void setEntryCodePasswordField(PasswordFieldUnit unit, DataList entry, String code)
    {
        unit.setValue(getEntryData(entry, code));
        unit.setEntryCode(entry, code);
    }

    protected void setEntryCodeVerifyField(VerifyFieldUnit unit, DataList entry, String code)
    {
        unit.setValue(getEntryData(entry, code));
        unit.setEntryCode(entry, code);
        unit.setVedEntryListener(vedEntryListener);
    }

    protected void setEntryCodeRadioButton(RadioButtonUnit unit, DataList entry, String code)
    {
        String value = getEntryData(entry, code);
        if (value != null && value.length() > 0) unit.setValue(value);
        unit.setEntryCode(entry, code);
    }

    protected void setEntryCodeCheckBox(CheckBoxUnit unit, DataList entry, String code)
    {
        String value = getEntryData(entry, code);
        if (value != null && value.length() > 0) unit.setValue(value);
        unit.setEntryCode(entry, code);
    }

    protected void setEntryCodeListBox(ListBoxUnit unit, DataList entry, String code)
    {
        String value = getEntryData(entry, code);
        if (value != null && value.length() > 0) unit.setValue(value);
        unit.setEntryCode(entry, code);
    }

    protected void setEntryCodeComponent(ComponentUnit unit, DataList entry, String code)
    {
        unit.setValue(getEntryData(entry, code));
        unit.setEntryCode(entry, code);
    }

    /**
     * Binds the gadget through the stack; varlen and multi-line fields get the same treatment in
     * their own setters.
     */
    protected void setGadgetWriteField(WriteFieldUnit unit, Object gadget)
    {
        unit.setGadget(stack, gadget);
    }

    /**
     * Set whether or not to keep trailing space chars when returning the
     * contents of this WriteField.
     * 
     * @param bKeepTrailingSpace
     *            true to keep trailing spaces
     */
    protected void keepTrailingSpaceWriteField(WriteFieldUnit unit, boolean bKeepTrailingSpace)
    {
        unit.keepTrailingSpace(bKeepTrailingSpace);
    }
    
    /**
     * Set whether or not to keep trailing space chars when returning the
     * contents of this VerifyField.
     * 
     * @param bKeepTrailingSpace
     *            true to keep trailing spaces
     */
    protected void keepTrailingSpaceVerifyField(VerifyFieldUnit unit, boolean bKeepTrailingSpace)
    {
        unit.keepTrailingSpace(bKeepTrailingSpace);
    }

    protected void setGadgetVarlenField(VarlenFieldUnit unit, Object gadget)
    {
        unit.setGadget(stack, gadget);
    }

    /**
     * With a disabled or read-only display no glossary is attached.
     */
    protected void setGlossaryReadField(ReadFieldUnit unit, Object gadget)
    {
        if (displayType == DISPLAY_NORMAL)
        {
            unit.setGlossary(stack, gadget);
        }
    }

    // Only display the glossary if we are in normal mode.
    protected void setGlossaryLabelField(LabelFieldUnit unit, Object gadget)
    {
        if (displayType == DISPLAY_NORMAL)
        {
            unit.setGlossary(stack, gadget);
        }
    }

    /**
     * The shorter overloads reuse value as the display value.
     */
    protected void setValidWriteField(WriteFieldUnit unit, Object validateGadget, String value)
    {
        setValidWriteField(unit, validateGadget, value, value);
    }

    protected void setValidWriteField(WriteFieldUnit unit, Object validateGadget, String value, String displayValue)
    {
        unit.setValid(stack, validateGadget, value, displayValue);
    }

    protected void setValidReadField(ReadFieldUnit unit, Object validateGadget, String value)
    {
        setValidReadField(unit, validateGadget, value, value);
    }

    protected void setValidReadField(ReadFieldUnit unit, Object validateGadget, String value, String displayName)
    {
        unit.setValid(stack, validateGadget, value, displayName);
    }

    protected void setValidVarlenField(VarlenFieldUnit unit, Object validateGadget, String value)
    {
        setValidVarlenField(unit, validateGadget, value, value);
    }

    protected void setValidVarlenField(VarlenFieldUnit unit, Object validateGadget, String value, String displayValue)
    {
        unit.setValid(stack, validateGadget, value, displayValue);
    }

    protected void setValidReadVarlenField(ReadVarlenFieldUnit unit, Object validateGadget, String value)
    {
        setValidReadVarlenField(unit, validateGadget, value, value);
    }

    protected void setValidReadVarlenField(ReadVarlenFieldUnit unit, Object validateGadget, String value, String displayName)
    {
        unit.setValid(stack, validateGadget, value, displayName);
    }

    /**
     * Without a gadget, null is passed as the column's gadget.
     */
    protected void addColumnTable(TableUnit unit, String headerText, 
                                  String internalName, int dataType,
                                  boolean editable)
    {
        addColumnTable(unit, headerText, internalName, dataType, editable, null);
    }

    protected void addColumnTable(TableUnit unit, String headerText, 
                                  String internalName, int dataType, 
                                  boolean editable, Object gadget)
    {
        unit.addColumn(internalName, headerText, dataType, editable, gadget);
    }

    /**
     * Also passes a default value for the column.
     */
    protected void addColumnTable(TableUnit unit, String headerText, 
                                  String internalName, int dataType, 
                                  boolean editable, Object gadget, String defaultValue)
    {
        unit.addColumn(internalName, headerText, dataType, editable, gadget, defaultValue);
    }

    /**
     * As for the field glossaries, the column glossary is set only in DISPLAY_NORMAL.
     */
    protected void setTableGlossaryColumn(TableUnit unit, int columnNumber, Object gadget)
    {
        if (displayType == DISPLAY_NORMAL)
        {
            unit.setGlossaryColumn(columnNumber, gadget, stack);
        }
    }

    /**
     * Makes the given column of the {@link TableUnit} a column of buttons.
     */
    protected void setTableButtonColumn(TableUnit unit, int columnNumber)
    {
        unit.setButtonColumn(columnNumber);
    }

    /**
     * cache is passed through here; the four-argument overload leaves that choice to
     * setVerifyColumn.
     */
    protected void setTableVerifyColumn(TableUnit unit, int columnNumber, Object gadget, int dataType, boolean cache)
    {
        unit.setVerifyColumn(columnNumber, gadget, dataType, stack, cache);
    }

    protected void setTableVerifyColumn(TableUnit unit, int columnNumber, Object gadget, int dataType)
    {
        unit.setVerifyColumn(columnNumber, gadget, dataType, stack);
    }

    protected void setTableGadgetColumn(TableUnit unit, int columnNumber, Object gadget)
    {
        unit.setGadgetColumn(columnNumber, gadget);
    }

    protected void setTableColumnWidth(TableUnit unit, int columnNumber, int columnWidth)
    {
        unit.setColumnWidth(columnNumber, columnWidth);
    }

    /**
     * Enables you to disable a single column, given comparison behavior
     * implemented in a separate DisableComparator object.
     */
    protected void setDisableIfTableColumn(TableUnit unit, int columnNumber, DisableComparator disable)
    {
        unit.setDisableIfColumn(columnNumber, disable);
    }

    /**
     * Enables you to disable an entire table, given comparison behavior
     * implemented in a separate DisableComparator object.
     */
    protected void setDisableIfTable(TableUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    /**
     * Flags whether to display the table header.
     */
    protected void displayTableHeader(TableUnit unit, boolean showHeader)
    {
        unit.displayTableHeader(showHeader);
    }

    /**
     * Enables you to disable a single button, given comparison behavior
     * implemented in a separate DisableComparator object.
     */
    protected void setDisableIfButton(ButtonUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    /**
     * Enables you to disable a single imagebutton, given comparison behavior
     * implemented in a separate DisableComparator object.
     */
    protected void setDisableIfImageButton(ImageButtonUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    /**
     * Enables you to disable a single checkbox, given comparison behavior
     * implemented in a separate DisableComparator object.
     */
    protected void setDisableIfCheckBox(CheckBoxUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    /**
     * Enables you to disable a single label field, given comparison behavior
     * implemented in a separate DisableComparator object.
     */
    protected void setDisableIfLabelField(LabelFieldUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    protected void setDisableIfImage(ImageUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    /**
     * Enables you to disable a single list box, given comparison behavior
     * implemented in a separate DisableComparator object.
     */
    protected void setDisableIfListBox(ListBoxUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    protected void setDisableIfPasswordField(PasswordFieldUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    /**
     * Enables you to disable one of a series of radio buttons.
     */
    protected void setDisableIfSingleRadio(RadioButtonUnit unit, DisableComparator disable, String singleRadioValue)
    {
        unit.setDisableIfSingleRadio(disable, singleRadioValue);
    }

    /**
     * Enables you to disable an entire bank of radio buttons, given comparison
     * behavior implemented in a separate DisableComparator object.
     */
    protected void setDisableIfRadioButton(RadioButtonUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    protected void setDisableIfReadField(ReadFieldUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    protected void setDisableIfReadVarlenField(ReadVarlenFieldUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    /**
     * Enables you to disable a single tool bar button, given comparison
     * behavior implemented in a separate DisableComparator object. Equivalent
     * to setDisableIfImageButton.
     */
    protected void setDisableIfToolBarButton(ImageButtonUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    protected void setDisableIfVarlenField(VarlenFieldUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    protected void setDisableIfVerifyField(VerifyFieldUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    protected void setDisableIfWriteField(WriteFieldUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    protected void setDisableIfComponent(ComponentUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    protected void setDisableIfScreenBlock(ScreenBlockUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }

    /**
     * Sets the balloon help for the button <code>name</code> string.
     */
    protected void setBalloonHelpButton(ButtonUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }
    
    /**
     * Sets the balloon help for the button <code>name</code> string.
     */
    protected void setBalloonHelpCheckBox(ImageButtonUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }
    
    /**
     * Sets balloon help for a label field
     */
    protected void setBalloonHelpLabelField(LabelFieldUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }
    
    /**
     * Sets balloon help for an image
     */
    protected void setBalloonHelpImage(ImageUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }
    
    /**
     * Sets the balloon help for the list box <code>name</code> string.
     */
    protected void setBalloonHelpListBox(ListBoxUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }

    /**
     * Sets the balloon help for the password field <code>name</code>
     * string.
     */
    protected void setBalloonHelpPasswordField(PasswordFieldUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }

    /**
     * Sets the balloon help for the button <code>name</code> string.
     */
    protected void setBalloonHelpRadioButton(RadioButtonUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }

    /**
     * Sets the balloon help for a read field from <code>name</code>, looked up
     * through the stack.
     */
    protected void setBalloonHelpPolicyDescriptionReadField(ReadFieldUnit unit, String name)
    {
        // Unlike setBalloonHelpReadField, the stack is passed along with name.
        unit.setBalloonHelp(name, stack);
    }

    /**
     * Sets the balloon help for a text read-only field <code>name</code>
     * string.
     */
    protected void setBalloonHelpReadField(ReadFieldUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }

    /**
     * Sets the balloon help for a text read-only varlen field
     * <code>name</code> string.
     */
    protected void setBalloonHelpReadVarlenField(ReadVarlenFieldUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }

    /**
     * Sets balloon help for a button on the Tool Bar. The <code>name</code>
     * string is the balloon help text.
     */
    protected void setBalloonHelpToolBarButton(ImageButtonUnit unit, String name)
    {
        // Tool bar buttons are ImageButtonUnits, so this only delegates.
        setBalloonHelpImageButton(unit, name);
    }

    /**
     * Sets the balloon help for the button <code>name</code> string.
     */
    protected void setBalloonHelpImageButton(ImageButtonUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }

    /**
     * Sets the balloon help for the varlen field <code>name</code> string.
     */
    protected void setBalloonHelpVarlenField(VarlenFieldUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }

    /**
     * Sets the balloon help for the verify field <code>name</code> string.
     */
    protected void setBalloonHelpVerifyField(VerifyFieldUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }

    /**
     * Sets the balloon help for the write field <code>name</code> string.
     */
    protected void setBalloonHelpWriteField(WriteFieldUnit unit, String name)
    {
        unit.setBalloonHelp(name);
    }
    
    /**
     * Allows check boxes to inherit their colors from the parent component.
     */
    protected void setTransparentCheckBox(CheckBoxUnit unit)
    {
        // Each transparent setter hands the current state object to the unit.
        unit.setTransparent(getCurrentState());
    }

    /**
     * Allows list boxes to inherit their colors from the parent component.
     */
    protected void setTransparentListBox(ListBoxUnit unit)
    {
        unit.setTransparent(getCurrentState());
    }

    /**
     * Allows password fields to inherit their colors from the parent component.
     */
    protected void setTransparentPasswordField(PasswordFieldUnit unit)
    {
        unit.setTransparent(getCurrentState());
    }

    /**
     * Allows radio buttons to inherit their colors from the parent component.
     */
    protected void setTransparentRadioButton(RadioButtonUnit unit)
    {
        unit.setTransparent(getCurrentState());
    }

    /**
     * Allows varlen fields to inherit their colors from the parent component.
     */
    protected void setTransparentVarlenField(VarlenFieldUnit unit)
    {
        unit.setTransparent(getCurrentState());
    }

    /**
     * Allows verify fields to inherit their colors from the parent component.
     */
    protected void setTransparentVerifyField(VerifyFieldUnit unit)
    {
        unit.setTransparent(getCurrentState());
    }

    /**
     * Allows write fields to inherit their colors from the parent component.
     */
    protected void setTransparentWriteField(WriteFieldUnit unit)
    {
        unit.setTransparent(getCurrentState());
    }

    /**
     * Allows custom components to inherit their colors from the parent
     * component.
     */
    protected void setTransparentComponent(ComponentUnit unit)
    {
        unit.setTransparent(getCurrentState());
    }
    
    public String getValueWriteField(WriteFieldUnit unit)
    {
        // The getters read the values from the units when called.
        return unit.getValue();
    }

    public String getValueVarlenField(VarlenFieldUnit unit)
    {
        return unit.getValue();
    }

    public String getValueVerifyField(VerifyFieldUnit unit)
    {
        return unit.getValue();
    }

    public String getValuePasswordField(PasswordFieldUnit unit)
    {
        return unit.getValue();
    }

    public String getValueRadioButton(RadioButtonUnit unit)
    {
        return unit.getValue();
    }

    public String getValueCheckBox(CheckBoxUnit unit)
    {
        return unit.getValue();
    }
    
    public Object[] getValuesListBox(ListBoxUnit unit)
    {
        // A list box can return an array here or a single object through getValueListBox.
        return unit.getValues();
    }

    public Object getValueListBox(ListBoxUnit unit)
    {
        return unit.getValue();
    }
    
    public boolean isSelectedCheckBox(CheckBoxUnit unit)
    {
        return unit.isSelected();
    }

    protected void enableLabelField(LabelFieldUnit unit)
    {
        // The enable and disable setters call setEnabled directly; the DisableIf rules are applied
        // separately by disableIf.
        unit.setEnabled(true);
    }

    protected void enableImage(ImageUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enableReadField(ReadFieldUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enableReadVarlenField(ReadVarlenFieldUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enableWriteField(WriteFieldUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enableVarlenField(VarlenFieldUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enableButton(ButtonUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enableImageButton(ImageButtonUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enableVerifyField(VerifyFieldUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enablePasswordField(PasswordFieldUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enableSingleRadio(RadioButtonUnit unit, String singleRadioValue)
    {
        unit.setEnabledSingleRadio(true, singleRadioValue);
    }

    protected void enableRadioButton(RadioButtonUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enableCheckBox(CheckBoxUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void enableListBox(ListBoxUnit unit)
    {
        unit.setEnabled(true);
    }

    protected void disableLabelField(LabelFieldUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableImage(ImageUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableReadField(ReadFieldUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableReadVarlenField(ReadVarlenFieldUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableWriteField(WriteFieldUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableVarlenField(VarlenFieldUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableButton(ButtonUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableVerifyField(VerifyFieldUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disablePasswordField(PasswordFieldUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableImageButton(ImageButtonUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableSingleRadio(RadioButtonUnit unit, String singleRadioValue)
    {
        unit.setEnabledSingleRadio(false, singleRadioValue);
    }

    protected void disableRadioButton(RadioButtonUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableCheckBox(CheckBoxUnit unit)
    {
        unit.setEnabled(false);
    }

    protected void disableListBox(ListBoxUnit unit)
    {
        unit.setEnabled(false);
    }

    /**
     * Fill the verify field with its values.
     */
    protected void populateVerifyField(VerifyFieldUnit unit)
    {
        unit.populate();
    }
    
    /**
     * Sets the data type for which numbers and characters your field will
     * allow.
     */
    protected void setDataTypeWriteField(WriteFieldUnit unit, int dataType)
    {
        unit.setDataType(dataType);
    }

    /**
     * Sets the font for the component.
     */
    protected void setFontLabelField(LabelFieldUnit unit, Font font)
    {
        unit.setFont(font);
    }

    public static final String SINGLE_STRING = null;

    /**
     * Forces the effective contents of the WriteField to upper case.
     */
    protected void upperCaseWriteField(WriteFieldUnit unit)
    {
        unit.upperCase();
    }

    /**
     * Force the password field's effective contents to all upper case.
     */
    protected void upperCasePasswordField(PasswordFieldUnit unit)
    {
        unit.upperCase();
    }

    /**
     * Forces the effective contents of the VarlenField to upper case.
     */
    protected void upperCaseVarlenField(VarlenFieldUnit unit)
    {
        unit.upperCase();
    }

    /**
     * Forces the effective contents of the {@link VerifyField} to upper case.
     */
    protected void upperCaseVerifyField(VerifyFieldUnit unit)
    {
        unit.upperCase();
    }

    /**
     * For debugging, you may want to see the dimensions of the screen.
     */
    public void printSize()
    {
        // Needs layout and panel to be set; it prints the preferred size the layout computes for
        // panel.
        Subroutine.printDebug("screen : " + layout.preferredLayoutSize(panel));
    }

    /**
     * <p>
     * Sort the table by a column. User interface for column header sorts is
     * separate; this is a programmatic access to the table sorting engine.
     */
    public void sortTable(TableUnit unit, boolean alphaNumOrNumAlpha)
    {
        // Sorts on column 0 unless a sort column is already saved for the table's list.
        sortTable(unit, alphaNumOrNumAlpha, 0);
    }

    /**
     * <p>
     * Sort the table. User interface for column header sorts is separate; this
     * is a programmatic access to the table sorting engine.
     */
    public void sortTable(TableUnit unit, boolean alphaNumOrNumAlpha, int column)
    {
        // With a list code, a saved column wins over column: sortBy is read under the list name
        // and the order under the list name plus that column, and the third argument is false only
        // when the stored order is "D". On the first sort the given column is used and saved with
        // "A". Example: list "ITEMS" first sorted on 2 stores ITEMS=2 and ITEMS2=A; a later call
        // asking for column 0 still sorts on 2.
        String listName = unit.getListCode();

        if (listName != null) // use default sort by from add table in state
        {
            // Makes sure both Properties exist before getProperty is called on them.
            initializeSortTableProperties(listName);

            String sortBy = getTableSortBy(listName).getProperty(listName);
            if (sortBy != null) // if user defined sort by exists
            {
                String order = 
                    getTableSortOrder(listName).getProperty(listName + sortBy);

                unit.sortElementsByColumn(alphaNumOrNumAlpha, Ulib.atoi(sortBy), !Clib.strEqual(order, "D"));
            }
            else
            // first time
            {
                unit.sortElementsByColumn(alphaNumOrNumAlpha, column);
                getTableSortBy(listName).setProperty(listName, Ulib.itoa(column));
                getTableSortOrder(listName).setProperty(listName + column, "A");
            }
        }
        else // no default sort by from state exists
        {
            // A table without a list code is sorted on column each time and nothing is saved.
            unit.sortElementsByColumn(alphaNumOrNumAlpha, column);
        }
    }

    /**
     * <p>
     * If "true", keep the current position in the table when its rows are
     * refreshed.
     */
    public void retainFocusTable(TableUnit unit, boolean retainFocus)
    {
        unit.retainFocus(retainFocus);
    }

    /**
     * <p>
     * Allows a verify field to maintain a cached list.
     */
    public void setCacheVerifyField(VerifyFieldUnit unit, boolean cache)
    {
        unit.setCacheList(cache);
    }

    /**
     * <p>
     * Allows a list box to maintain a cached list.
     */
    public void setCacheListBox(ListBoxUnit unit, boolean cache)
    {
        unit.setCacheList(cache);
    }

    /**
     * <p>
     * Allows a multi-line field to maintain a cached list.
     */
    public void setCacheMultiLineField(MultiLineFieldUnit unit, boolean cache)
    {
        unit.setCacheList(cache);
    }

    /**
     * <p>
     * Allows a verify field to be editable.
     */
    public void setEditableVerifyField(VerifyFieldUnit unit)
    {
        unit.setEditable();
    }

    protected void drawLine(boolean raised)
    {
        // Untitled line, drawn with a null title.
        drawTitledLine(raised, null);
    }
    
    protected void drawLineInGroupBox(GroupBoxUnit groupBox, boolean raised)
    {
        drawTitledLineInGroupBox(groupBox, raised, null);
    }

    protected void drawTitledLine(boolean raised, String title)
    {
        // The newlines give the line a row of its own and start the next unit on a fresh row;
        // width 0 and SIZE_EXPAND are set before adding so they apply when it is placed.
        newline();
        ComponentUnit unit = createComponent(new Line(raised, title));
        unit.setGridSize(0, 1);
        setExpandableComponent(unit);
        addComponent(unit);
        newline();
    }
    
    protected void drawTitledLineInGroupBox(GroupBoxUnit groupBox, boolean raised, String title)
    {
        // Same steps using the group box's rows; addComponent routes the line into the box because
        // createComponentInGroupBox bound it there.
        newlineToGroupBox(groupBox);
        ComponentUnit unit = createComponentInGroupBox(groupBox, new Line(raised, title));
        unit.setGridSize(0, 1);
        setExpandableComponent(unit);
        addComponent(unit);
        newlineToGroupBox(groupBox);
    }
    
    protected ScreenBlockUnit createScreenBlock(ScreenBlock screenBlock)
    {
        // Only positions the block; addScreenBlock initializes it and gives it its own row.
        ScreenBlockUnit unit = new ScreenBlockUnit(screenBlock);
        unit.setGridPosition(x, y);

        return unit;
    }

    protected ScreenBlockUnit createScreenBlockInGroupBox(GroupBoxUnit groupBox, ScreenBlock screenBlock)
    {
        ScreenBlockUnit unit = new ScreenBlockUnit(screenBlock);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());

        return unit;
    }

    /**
     * Cleans up any blocks from the previous list, and its first focus component, before starting
     * an empty one. Call this before the first addScreenBlock.
     */
    public void initializeScreenBlockList()
    {
        // Must run before the first addScreenBlock of a drawing: earlier blocks are cleaned up, a
        // new list is started and focusedComponent is cleared, so the first field of this drawing
        // becomes the focus target.
        cleanupScreenBlockList();
        screenBlockList = new ArrayList();
        focusedComponent = null;
    }

    public void cleanupScreenBlockList()
    {
        // clean up old version of screenBlock.
        if (screenBlockList != null)
        {
            // Calls cleanup on each recorded block and empties the list; the list object is kept,
            // and nothing happens when no list was started.
            for (int i = 0; i < screenBlockList.size(); i++)
            {
                ScreenBlock screenBlock = (ScreenBlock)screenBlockList.get(i);
                if (screenBlock != null) screenBlock.cleanup();
            }
            screenBlockList.clear();
        }
    }

    protected void addScreenBlock(ScreenBlockUnit unit)
    {
        // Records the block for cleanup, gives it the display type and state before init, then
        // initializes it on its own row: in panel at column 0 of the next row, in a group box at
        // the box's next position after its newline. If no focus component is set yet, the block's
        // first focus component is taken.
        screenBlockList.add(unit.getScreenBlock()); // append to screenBlockList
                                                    // list for cleanup
        unit.setDisplayType(displayType);
        unit.setCurrentState(getCurrentState());

        GroupBoxUnit groupBox = unit.getGroupBox();
        if (groupBox == null)
        {
            newline();
            // init receives the container, the start cell, the stack and the listener; x is 0 here
            // because newline has just reset it.
            unit.init(panel, x, y, stack, listener);
            newline();
        }
        else
        {
            GroupBox grBox = (GroupBox)groupBox.getComponent();
            newlineToGroupBox(groupBox);
            unit.init(grBox, groupBox.getNextPositionX(), groupBox.getNextPositionY(), stack, listener);
            newlineToGroupBox(groupBox);
        }

        if (focusedComponent == null && unit != null)
        {
            Component component = unit.getFirstFocusedComponent();
            if (component != null)
            {
                focusedComponent = component;
            }
        }
    }
    
    protected com.velsanix.platform.api.LabelFieldUnit addLabeledComponent(String label, int anchor, DataList data, String code, GraphicsUnit unit)
    {
        // Panel version, passing no group box.
        return addLabeledComponentToGroupBox(null, label, anchor, data, code, unit);
    }

    protected com.velsanix.platform.api.LabelFieldUnit addLabeledComponentToGroupBox(GroupBoxUnit groupBox, String label, int anchor, DataList data, String code, GraphicsUnit unit)
    {
        // Creates and adds a label, then places unit after it: in panel at the unit's own grid
        // position, or at the cursor when that is NEXT_POSITION; in a group box at the box's next
        // position. The unit is anchored LEFT, bound to code through the stack when data is null
        // or through data otherwise, linked to the label, placed and given displayType. Returns
        // the label unit, not unit.
        LabelFieldUnit labelFieldUnit;
        if (groupBox == null)
        {
            labelFieldUnit = createLabelField(label);
        }
        else
        {
            labelFieldUnit = createLabelFieldInGroupBox(groupBox, label);
        }
        setAnchorLabelField(labelFieldUnit, anchor);

        int pos_x, pos_y;

        // The label is added before the unit's position is read, so in a group box the box cursor
        // has already moved past the label.
        addLabelField(labelFieldUnit);

        if (groupBox == null)
        {
            pos_x = unit.getGridPositionX();
            pos_y = unit.getGridPositionY();
        }
        else
        {
            unit.setGroupBox(groupBox);
            pos_x = groupBox.getNextPositionX();
            pos_y = groupBox.getNextPositionY();
        }
        // In both branches NEXT_POSITION is resolved against the panel cursor.
        if (pos_x == NEXT_POSITION) pos_x = x;
        if (pos_y == NEXT_POSITION) pos_y = y;
        unit.setGridPosition(pos_x, pos_y);

        unit.setAnchor(LEFT);

        // With a null code the unit keeps its value and gets no binding.
        if (code != null)
        {
            if (data == null)
            {
                unit.setValue(getSimpleData(code));
                unit.setDatacode(stack, code);
            }
            else
            {
                unit.setValue(getEntryData(data, code));
                unit.setEntryCode(data, code);
            }
        }

        // lastLabel still holds the label created above, because adding a label does not clear it,
        // so this ties that label to unit.
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }
        addInternalComponent(unit);
        unit.setDisplayType(displayType);

        return labelFieldUnit;
    }
    
    protected void addPadding()
    {
        // A blank label on its own row with weight 1.0 on both axes, so it takes the spare space
        // of panel.
        newline();
        LabelFieldUnit padding = createLabelField(" ");
        padding.setWeight(1.0, 1.0);
        padding.setGridSize(0, 0);
        addLabelField(padding);
        newline();
    }
    
    protected void packGroupBox(GroupBoxUnit groupBox)
    {
        // pack all elements to the upper-left-hand corner of group box, by 
        // adding an expando that will grab all excess space to the lower-right.
        LabelFieldUnit padding = createLabelFieldInGroupBox(groupBox, " ");
        // No newline is used, so the padding goes at the box's next position.
        padding.setWeight(1.0, 1.0);
        padding.setGridSize(0, 0);
        addLabelField(padding);
    }
    
    public Object getCurrentState()
    {
        return this.state;
    }
    
    protected MultiLineFieldUnit createMultiLineField(Object gadget, int dataType)
    {
        // Multi-line field built with the stack, gadget and dataType; it takes the pending label.
        MultiLineFieldUnit unit = new MultiLineFieldUnit(stack, gadget, dataType);
        unit.setGridPosition(x, y);
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }
    
    protected MultiLineFieldUnit createMultiLineFieldInGroupBox(GroupBoxUnit groupBox, Object gadget, int dataType)
    {
        MultiLineFieldUnit unit = new MultiLineFieldUnit(stack, gadget, dataType);
        unit.setGroupBox(groupBox);
        unit.setGridPosition(groupBox.getNextPositionX(), groupBox.getNextPositionY());
        if (lastLabel != null)
        {
            lastLabel.setLabelFor(unit.getComponent());
            unit.getComponent().setName(lastLabel.getText());
            lastLabel = null;
        }

        return unit;
    }
    
    protected void addMultiLineField(MultiLineFieldUnit unit)
    {
        addInternalComponent(unit);
        unit.setDisplayType(displayType);
    }
    
    protected void setDatacodeMultiLineField(MultiLineFieldUnit unit, String code)
    {
        // Like the selectors, it keeps its own value when the data is null or empty.
        String value = getSimpleData(code);
        if (value != null && value.length() > 0) unit.setValue(value);
        unit.setDatacode(stack, code);
    }

    protected void setGadgetMultiLineField(MultiLineFieldUnit unit, Object gadget)
    {
        unit.setGadget(stack, gadget);
    }
    
    protected void setDisableIfMultiLineField(MultiLineFieldUnit unit, DisableComparator disable)
    {
        unit.setDisableIf(disable);
    }
    
    public Component getFirstFocusedComponent()
    {
        // Null until a focusable field or a screen block with a focus component has been added
        // since the last reset.
        return focusedComponent;
    }
    
    protected void setForegroundColorLabelField(LabelFieldUnit unit, Color color)
    {
        unit.setForegroundColor(color);
    }

    protected void setExcludeCharsWriteField(WriteFieldUnit unit, String chars)
    {
        unit.setExcludeChars(chars);
    }
    
    protected void setExcludeCharsVarlenField(WriteFieldUnit unit, String chars)
    {
        unit.setExcludeChars(chars);
    }

    protected void assignKeyImageButton(int keyStroke, int imageButtonKey)
    {
        // Does nothing when state is not a StateObject.
        if (state instanceof StateObject)
        {
            ((StateObject)state).assignKeyImageButton(keyStroke, imageButtonKey);
        }
    }

    protected Properties getTableSortBy(String list)
    {
        // Casts state without a check, so a state that is not a StateObject throws
        // ClassCastException here.
        return ((StateObject)state).getTableSortBy(list);
    }

    protected Properties getTableSortOrder(String list)
    {
        return ((StateObject)state).getTableSortOrder(list);
    }
    
    public void focusGained(FocusEvent evt)
    {
        // Hands the component that gained focus to Subroutine.scrollComponent; the cast assumes
        // the event source is a JComponent.
        Subroutine.scrollComponent((JComponent)evt.getComponent());
    }
    
    /**
     * Nothing is done when focus leaves.
     */
    public void focusLost(FocusEvent evt)
    { }
    
    /**
     * Whether mnemonics are hidden under the Windows look and feel.
     * 
     * @return True if the system look and feel is the Windows one and it
     *         currently hides mnemonics.
     */
    public static boolean isMnemonicHidden() 
    {
        // Compares the system look and feel class name with the Windows one and asks
        // WindowsLookAndFeel only on a match, so other systems get false without using that class.
        // The test looks at the system look and feel, not the one installed in UIManager.
        boolean result = false;
        String lfName = UIManager.getSystemLookAndFeelClassName();
        if (lfName.equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"))
        {
            result = WindowsLookAndFeel.isMnemonicHidden();
        }
        return result;
    }

}
