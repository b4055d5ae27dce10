package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFLine;
import com.velsanix.platform.printframework.PFPoint;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.Font;
import java.util.Vector;

/**
 * <p>Title: VelsanixListTablePrintObject</p>
 * <p>Description: 
 * This class encapsulates data returned by a data formatter to a VelsanixTablePrintObject 
 * which can be then included in the PFDocument for printing.
 * </p>
 */

public class VelsanixListTablePrintObject {
    
    /**
     * Data list to use to build the table.
     */
    private ListData listcode;
    
    /**
     * Table header titles.
     */
    private String[] headers;
    
    /**
     * Codes of the data to display.
     */
    private String[] datacode;
    
    /**
     * Width of each column.
     */
    private PFInchUnit[] columnWidth = null;
    
    /**
     * Page to start drawing the table on.
     */
    private VelsanixPrintPage firstPage = null;
    
    /**
     * Container of all the pages.
     */
    private Vector pages = new Vector();
    
    /**
     * Flag to indicate should print horizontal lines among rows.
     */
    private boolean horizontalLine = false;
    
    /**
     * Default option to always draw the header on a new page.
     */
    private boolean headerPerPage = true;
    
    /**
     * Keeps track of the last item position.
     */
    private PFInchUnit lastPos = new PFInchUnit(0.0);
    
    /**
     * Constructor method, with default widths and starting in a new page.
     * @param listcode - allows the caller to specify a list of data to use to build the table.
     * @param headers - title for each column header.
     * @param datacode - data code to represent each column data.
     */
    public VelsanixListTablePrintObject(ListData listcode, String[] headers, String[] datacode) {
        // Passes null widths and a null first page, so prepareTable splits the printable width
        // equally and starts on a new page.
        this(listcode, headers, datacode, null, null);
    }
    
    /**
     * Constructor method, with default widths.
     * @param listcode - allows the caller to specify a list of data to use to build the table.
     * @param headers - title for each column header.
     * @param datacode - data code to represent each column data.
     * @param firstPage - using this page to start drawing.
     */
    public VelsanixListTablePrintObject(ListData listcode, String[] headers, String[] datacode, VelsanixPrintPage firstPage) {
        this(listcode, headers, datacode, null, firstPage);
    }
    
    /**
     * Constructor method, with rows starting in a new page.
     * @param listcode - allows the caller to specify a list of data to use to build the table.
     * @param headers - title for each column header.
     * @param datacode - data code to represent each column data.
     * @param columnWidth - allows the caller to specify width for each column.
     */
    public VelsanixListTablePrintObject(ListData listcode, String[] headers, String[] datacode, PFInchUnit[] columnWidth) {
        this(listcode, headers, datacode, columnWidth, null);
    }
    
    /**
     * Constructor method.
     * @param listcode - allows the caller to specify a list of data to use to build the table.
     * @param headers - title for each column header.
     * @param datacode - data code to represent each column data.
     * @param columnWidth - allows the caller to specify width for each column.
     * @param firstPage - using this page to start drawing.
     */
    public VelsanixListTablePrintObject(ListData listcode, String[] headers, String[] datacode, PFInchUnit[] columnWidth, VelsanixPrintPage firstPage) {
        // Arrays are kept as given. datacode must not be null, because prepareTable reads its
        // length, and columnWidth must have an entry for every datacode and header index.
        super();
        this.listcode = listcode;
        this.headers = headers;
        this.datacode = datacode;
        this.columnWidth = columnWidth;
        this.firstPage = firstPage;
    }
    
    /**
     * Access method to get all pages that are prepared for table drawing.
     * @return Vector - the table as a set of pages.
     */
    public Vector getPages() {
        // This is the field itself. prepareTable appends to it, so a second call adds the pages
        // again after the first set.
        return this.pages;
    }
    
    /**
     * Sets the flag to specify if horizontal lines should be printed between rows.
     * @param draw - flag to indicate if lines must be drawn between rows.
     */
    public void setDrawHorizontalLine(boolean draw){
        this.horizontalLine = draw;
    }

    /**
     * Access method to retrieve the flag indicationg if horizontal lines should be printed between rows.
     * @return boolean - flag to indicate if lines must be drawn between rows. 
     */
    public boolean getDrawHorizontalLine(){
        return horizontalLine;
    }
    
    /**
     * Completes the table data structure that can be used to draw to selected printing device.
     * @return VelsanixPrintPage - the last page.
     */
    public VelsanixPrintPage prepareTable() {
        
        // calculate the next starting y position
        PFInchUnit rowStartY = VelsanixTablePrintObject.calculateInitialY(firstPage);
        
        VelsanixPrintPage currentPage;
        
        // set first page
        if (firstPage == null) {
            // no page given, start a new one
            currentPage = new VelsanixPrintPage();
            // A page created here gets a blank header and page number 0 in its footer.
            currentPage.setHeaderFooter(" ",0);
        } else {
            currentPage = firstPage;
        }
        
        // get the area of the page
        PFSize pageSize = currentPage.getPrintableAreaSize();
        // default the columns to equal widths
        initializeColumnWidth(pageSize);
        // draw the header
        VelsanixTableRowPrintObject headerRow = prepareHeader(pageSize, rowStartY);
        
        // get the cpunt of everything that takes vertical space
        rowStartY =(PFInchUnit) rowStartY.add(headerRow.getSize().getHeight());
        // The header goes in before any row, and rowStartY has already moved below it.
        currentPage.add(headerRow);
        
        // go to each row in the vector and draw
        for (int currentRowIndex = 0; listcode != null && currentRowIndex < listcode.size(); currentRowIndex++) {
            // z is the starting x position in the row for each cell
            PFInchUnit z = new PFInchUnit(0.0);
            // get the object containing all the name value pairs
            DataList dataList = ((DataList)listcode.get(currentRowIndex));
            
            // draw each cell in the column
            int currentCellIndex = 0;
            
            // Get the height that should ahve the row
            PFInchUnit rowHeight = calculateCellHeight(pageSize, constructRowData(dataList));
            
            // This is the space left below rowStartY. For example, a 10.0in area with rowStartY at
            // 9.2in leaves 0.8in, so a 1.0in row starts a new page.
            if (pageSize.getHeight().substract(rowStartY).getUnits() < rowHeight.getUnits()) {
                // we are out of space start a new page
                pages.add(currentPage);
                // The full page is queued before it is replaced. The last page is queued only
                // after the loop.
                currentPage = new VelsanixPrintPage();
                currentPage.setHeaderFooter(" ",0);
                // we start again at 0
                rowStartY = new PFInchUnit(0.0);
                // draww the header since is on a new page
                if (headerPerPage) {
                    pageSize = currentPage.getPrintableAreaSize();
                    headerRow = prepareHeader(pageSize, rowStartY);
                    currentPage.add(headerRow);
                    // get the cpunt of everything that takes vertical space
                    rowStartY =(PFInchUnit) headerRow.getSize().getHeight();                    
                }
            }
            
            // now draw the row
            VelsanixTableRowPrintObject row = new VelsanixTableRowPrintObject();
            row.setWidth(pageSize.getWidth());
            row.setHeight(rowHeight);
            row.setPosition(new PFPoint(z, rowStartY));
            
            while (currentCellIndex < datacode.length) {
                // retrieve the data
                String data = Translation.translate(retrieveData(dataList, currentCellIndex));
                // The cell is the column width less one widthMargin, and z advances by that
                // reduced width. With three 2.0in columns and a 0.1in margin, cells start at 0,
                // 1.9 and 3.8in.
                PFInchUnit childColumnWidth = (PFInchUnit) columnWidth[currentCellIndex].substract(VelsanixScreenPrintDocument.widthMargin);
                
                VelsanixTableCellPrintObject column = new VelsanixTableCellPrintObject(data);
                
                column.setRightMargin(VelsanixScreenPrintDocument.widthMargin);
                column.setTopMargin(VelsanixScreenPrintDocument.heightMargin);
                column.setBottomMargin(VelsanixScreenPrintDocument.heightMargin);
                
                // Set the size and at the end add
                column.setSize(new PFSize(childColumnWidth, rowHeight));
                
                // Right to left mirrors the position inside the row. With a 6.0in row, z of 0 and
                // a 1.9in cell, x is 4.1in.
                if (StationPreference.getLeftToRight()) {
                    // set the x position in left to right
                    column.getPosition().getX().setPoints(z.getPoints());
                } else {
                    // set the x position in right to left
                    PFInchUnit x = (PFInchUnit) row.getSize().getWidth().substract(z).substract(column.getSize().getWidth());
                    // put the right position
                    column.getPosition().getX().setPoints(x.getPoints());
                }
                
                row.add(column);
                
                currentCellIndex++;
                // next x position for next column
                z = (PFInchUnit) z.add(childColumnWidth);
            }
            
            // Draw the lines if it was decided dynamically to show them
            if (horizontalLine) {
                // Same settings as the line under the header, placed at the row's bottom edge.
                PFLine line = new PFLine();
                line.setHorizontalSticky(4);
                line.setHorizontalFill(true);
                line.setPosition(new PFPoint(new PFInchUnit(0.0), rowHeight));
                row.add(line);
            }
            
            currentPage.add(row);
            // Advances by the height used for the page check, so lastPos and the break test agree.
            rowStartY = (PFInchUnit) rowStartY.add(rowHeight);
        }
        
        pages.add(currentPage);
        // This is the Y after the last row, or after the header when there are no rows, measured
        // on the returned page.
        lastPos = rowStartY;
        
        // The returned page is also the last element of pages.
        return currentPage;
    }
    
    /**
     * Obtains the string representing data for this column.
     * If there is no a data to present an empty string is returned.
     * @param dataList - list of name value pairs to parse through.
     * @param column - index of the column to get.
     * @return String - the data text retrieved.
     */
    private String retrieveData(DataList dataList, int column) {
        String text;
        // A missing entry, null data or an empty string all become "".
        SimpleData data = dataList.finddata(datacode[column]);
        if (data != null && data.getData() != null && data.getData().length() > 0) {
            text = data.getData();
        } else {
            text = "";
        }
        return text;
    }
    
    /**
     * Loop through the data retriving the data values for each row.
     * @param dataList - list of name value pairs to parse.
     * @return String[] - text for each cell in the row. 
     */
    private String[] constructRowData(DataList dataList) {
        // Blank or null codes are measured as a single space and are not looked up.
        String[] rowData = new String[datacode.length];
        
        // Retrieve the text of each column
        for (int column=0; column<datacode.length; column++) {
            if (datacode[column] != null && datacode[column].length() > 0) {
                
                dataList.finddata(datacode[column]);
                rowData[column] = retrieveData(dataList, column);
                
            } else
                // insert an empty space
                rowData[column] = " ";
        }
        return rowData;
    }
    
    /**
     * Depending on the number of columns it initializes the columnWidth field with 
     * default with a value representing the total area available in the page.
     * @param pageSize - size of the page.
     */
    private void initializeColumnWidth(PFSize pageSize) {
        // Widths supplied by the caller are used as they are.
        if (columnWidth == null) {
            
            columnWidth = new PFInchUnit[datacode.length];
            
            for (int index=0; index<columnWidth.length; index++) {
                
                columnWidth[index] = new PFInchUnit(0.0);
                // Equal share. A 7.5in width over 3 columns gives 2.5in each.
                columnWidth[index].setPoints(pageSize.getWidth().divide(columnWidth.length).getPoints());
                
            }
        }
    }
    
    /**
     * Prepares a header object to be inserted in the current page.
     * @param pageSize - is the area available in the page to draw.
     * @param contPage - the correct y position where to draw the header.
     * @return VelsanixTableRowPrintObject - the header row.
     */
    protected VelsanixTableRowPrintObject prepareHeader(PFSize pageSize, PFInchUnit contPage) {
        
        PFInchUnit z = new PFInchUnit(0.0);
        // Calculate the size for the header
        PFInchUnit headerHeight = calculateHeaderHeight(pageSize);
        
        VelsanixTableRowPrintObject row = new VelsanixTableRowPrintObject();
        row.setWidth(pageSize.getWidth());
        row.setHeight(headerHeight);
        row.setPosition(new PFPoint(new PFInchUnit(0.0), contPage));
        
        // initialize the header cells
        if (headers != null) {
            // Each header index reads columnWidth, so there must be no more headers than widths.
            for (int index=0; index<headers.length; index++) {
                
                    // each one must be translated
                    VelsanixTableHeaderPrintObject column = new VelsanixTableHeaderPrintObject(Translation.translate(headers[index]));
                    
                    // Set the position of the header, decrease the margins
                    PFInchUnit childColumnWidth = (PFInchUnit) columnWidth[index].substract(VelsanixScreenPrintDocument.widthMargin);
                    
                    // Set the size and at the end add
                    column.setSize(new PFSize(childColumnWidth, headerHeight));
                    
                    // add a margin for readability
                    column.setRightMargin(VelsanixScreenPrintDocument.widthMargin);
                    column.setTopMargin(VelsanixScreenPrintDocument.heightMargin);
                    column.setBottomMargin(VelsanixScreenPrintDocument.heightMargin);
                    
                    if (StationPreference.getLeftToRight()) {
                        // set the x position in left to right
                        column.getPosition().getX().setPoints(z.getPoints());
                    } else {
                        // set the x position in right to left
                        PFInchUnit x = (PFInchUnit) row.getSize().getWidth().substract(z).substract(column.getSize().getWidth());
                        // put the right position
                        column.getPosition().getX().setPoints(x.getPoints());
                    }
                    
                    row.add(column);
                    // next x position for next column
                    z = (PFInchUnit) z.add(childColumnWidth);
                    
            }
            
            // draw line above the header
            PFLine line = new PFLine();
            // The line above is drawn only when headers exist. The line below is always added.
            line.setHorizontalSticky(3);
            line.setHorizontalFill(true);
            row.add(line);
            
        }

        // draw line below the header
        PFLine line = new PFLine();
        line.setHorizontalSticky(4);
        line.setHorizontalFill(true);
        // Placed at headerHeight, so it sits on the header's bottom edge.
        line.setPosition(new PFPoint(new PFInchUnit(0.0), headerHeight));
        row.add(line);
        
        return row;
    }
    
    /**
     * Returns a height value for this row by calculating the number of cells that should be drawn.
     * @param pageSize - size of the page.
     * @param rowData - text for each cell in the row.
     * @return PFInchUnit - the value that the specified row should have.
     */
    private PFInchUnit calculateCellHeight(PFSize pageSize, String[] rowData) {
        // we already know the width of the column
        
        PFInchUnit newHeight = new PFInchUnit(0.0);
        // Starting at 1 means a row of empty cells still gets one line of height.
        int maximumRows = 1;
        
        // height of a single text line
        PFInchUnit headerHeight = VelsanixScreenPrintDocument.calculateStringHeight(Translation.translate(rowData[0]), FontPropertyFile.getLabelFont());
        
        // now how many rows will it take each
        for (int index=0; index<rowData.length; index++) {
            String cellData = Translation.translate(rowData[index]);
            // check how many rows this is going to take
            double headerWidth = columnWidth[index].substract(VelsanixScreenPrintDocument.widthMargin.multiply(2.0)).getPoints();

            int lines = VelsanixScreenPrintDocument.calculateRowCount(cellData, FontPropertyFile.getLabelFont(), headerWidth);
            if (maximumRows < lines)
            {
                maximumRows = lines;
            }
        }
        
        // now multiply the line height by the number of maxRows
        newHeight = (PFInchUnit) headerHeight.multiply(maximumRows);
        
        return newHeight;
    }
    
    /**
     * Returns a height value for the header row by calculating the number of lines that should be drawn.
     * @param pageSize - size of the page.
     * @return PFInchUnit - the height that the row should have.
     */
    private PFInchUnit calculateHeaderHeight(PFSize pageSize) {
        // we already know the width of the column
        
        PFInchUnit newHeight = new PFInchUnit(0.0);
        int maximumRows = 1;
        PFInchUnit headerHeight;
        
        // get the height of the header
        if (headers != null) {
        	// Line height comes from the first header, so a non-null headers array must not be
        	// empty.
        	headerHeight = VelsanixScreenPrintDocument.calculateStringHeight(Translation.translate(headers[0]), FontPropertyFile.getLabelFont());
        	
        	// now how many rows will it take each
        	for (int index=0; index<headers.length; index++) {
        		String headerText = Translation.translate(headers[index]);
        		// check how many rows this is going to take
        		double headerWidth = columnWidth[index].substract(VelsanixScreenPrintDocument.widthMargin).getPoints();
        		// Measured in bold, so the wrap count matches the header font.
        		int lines = VelsanixScreenPrintDocument.calculateRowCount(headerText, FontPropertyFile.getLabelFont().deriveFont(Font.BOLD), headerWidth);
        		if (maximumRows < lines)
        		{
        			maximumRows = lines;
        		}
        	}
        } else {
        	// With no headers the row is 0.05in tall and holds only the bottom line.
        	headerHeight = new PFInchUnit(0.05);
        }
        
        // now multiply the header height by the number of maxRows
        newHeight = (PFInchUnit) headerHeight.multiply(maximumRows);
        
        return newHeight;
    }

    /**
     * Access method for the last value of Y of the last place that drawing occured.
     * @return PFInchUnit - the last Y position.
     */
    public PFInchUnit getLastPosition(){
        // This stays 0 until prepareTable has run.
        return this.lastPos; 
    }
}
