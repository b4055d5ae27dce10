package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFLine;
import com.velsanix.platform.printframework.PFPoint;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.printframework.PFSize;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedString;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Lays a JTable out as rows of print objects across one or more pages, and starts a new page
 * whenever the next row does not fit below the current one.
 */
public class VelsanixTablePrintObject {
	private Vector pages;
	private boolean horizontalLine = false;
	private boolean headerPerPage = true;
	private JTable table;
	private VelsanixPrintPage firstPage = null;
	private PFInchUnit cellMargin = new PFInchUnit(0.008);
	/**
	 * Constructor using a JTable object
	 * @param table
	 */
	public VelsanixTablePrintObject(JTable table) {
		this(table, null);
	}
	/**
	 * Constructor using a JTable object and the page where the table printing starts
	 * @param table
	 * @param firstPage
	 */
	public VelsanixTablePrintObject(JTable table, VelsanixPrintPage firstPage) {
		super();
		pages = new Vector();
		this.table = table;
		this.firstPage = firstPage;
	}
	
	/**
	 * The table starts below everything already on the page: the heights of all its print objects
	 * are summed. A null page gives 0.
	 */
	public static PFInchUnit calculateInitialY(VelsanixPrintPage page){
		PFInchUnit initialY = new PFInchUnit(0);
		if(page != null){
			ListIterator itrPrintObjects = page.getPrintObjectsIterator();
			while(itrPrintObjects.hasNext())
				initialY = (PFInchUnit) initialY.add(((PFPrintObject) itrPrintObjects.next()).getSize().getHeight());
		}
		return initialY;
	}
	
	/**
	 * This method prepares the table to be printed
	 * @return the last page of the table
	 */
	public VelsanixPrintPage prepareTable(){
		//getting the table model
		TableModel tableModel = table.getModel();
		
		VelsanixPrintPage currentPage = null;
	
		//initial x
		PFInchUnit x = new PFInchUnit(0);
	
		//current y
		PFInchUnit y = null;
		
		//height of the current cell
		PFInchUnit currentCellHeight = null;
				
		//the vertical point where the initial table must be printed
		PFInchUnit initialY = calculateInitialY(firstPage);
	
		// Without a given first page, a fresh page is used and initialY is 0, so the header sits
		// at the top.
		if(firstPage == null){
			currentPage = new VelsanixPrintPage();
		}else{
			currentPage = firstPage;
		}
		
		//getting the printable size
		PFSize size = currentPage.getPrintableAreaSize();
	
		//preparing the table header
		VelsanixTableRowPrintObject tableRowPrint = prepareHeader(table.getColumnModel(), size,initialY);
		
		// y is always the next free vertical position on currentPage.
		y = (PFInchUnit) initialY.add(tableRowPrint.getSize().getHeight());
		
		currentPage.add(tableRowPrint);
		
		for(int i=0;i<table.getRowCount();i++){
			x = new PFInchUnit(0);
	
			currentCellHeight = calculateCellHeight(table.getColumnModel(), size, i);
			
			// The row moves to a new page when the height left below y is smaller than the row's
			// height.
			if(size.getHeight().substract(y).getUnits()<currentCellHeight.getUnits()){
				pages.add(currentPage);
				currentPage = new VelsanixPrintPage();
				// Without headerPerPage, rows on a continuation page start at the very top.
				y = new PFInchUnit(0);
				
				if(headerPerPage){
					// The header widths on the new page are computed from that page's printable
					// size.
					size = currentPage.getPrintableAreaSize();
					VelsanixTableRowPrintObject tableHeaderPrint = prepareHeader(table.getColumnModel(), size, y);
					currentPage.add(tableHeaderPrint);
					y = (PFInchUnit) tableHeaderPrint.getSize().getHeight();
				}
			}
			tableRowPrint = new VelsanixTableRowPrintObject();
			tableRowPrint.setWidth(size.getWidth());
			tableRowPrint.setHeight(currentCellHeight);
			tableRowPrint.setPosition(new PFPoint(x,y));
			for(int j=0;j<table.getColumnCount();j++){
				// The cell is narrowed by cellMargin, which it gets back as a right margin. x
				// advances by the narrowed width, so cells abut.
				PFInchUnit currentWidth = (PFInchUnit) calculateCellWidth(size, table.getColumnModel().getColumn(j)).substract(cellMargin);
	
				VelsanixTableCellPrintObject tableCellPrintObject = new VelsanixTableCellPrintObject(table.getValueAt(i,j));
				tableCellPrintObject.setRightMargin(cellMargin);
	
				// Only the X of the cell's existing position is set. Its Y stays relative to the
				// row, which is positioned at y.
				tableCellPrintObject.getPosition().getX().setPoints(x.getPoints());
	
				tableCellPrintObject.setSize(new PFSize(currentWidth,currentCellHeight));
	
				//adding the cell to the table row print object
				tableRowPrint.add(tableCellPrintObject);
	
				x = (PFInchUnit) x.add(currentWidth);
			}
	
			//draw line only if the horizontalLine is true
			if(horizontalLine){
				PFLine line = new PFLine();
				line.setHorizontalSticky(4); 
				line.setHorizontalFill(true);
				// The line is placed at the row's own height, so it falls on the row's bottom
				// edge.
				line.setPosition(new PFPoint(new PFInchUnit(0),currentCellHeight));
				tableRowPrint.add(line);
			}
			
			currentPage.add(tableRowPrint);
			y = (PFInchUnit) y.add(currentCellHeight);
		}
	
		// pages is never cleared, so each call to prepareTable appends further pages. The last
		// page is returned so a caller can keep adding below the table.
		pages.add(currentPage);
		return currentPage;
	}
	
	/**
	 * Gets the the list of pages with the JTable pre processed
	 * @return
	 */
	public Vector getPages(){
		// The field itself is returned, not a copy.
		return pages;
	}
	
	/**
	 * Insert horizontal lines between the table rows
	 * @param drawHorizontalLine
	 */
	public void setDrawHorizontalLine(boolean drawHorizontalLine){
		this.horizontalLine = drawHorizontalLine;
	}
	/**
	 * The JTable must draw horizontal lines between rows?
	 * @return
	 */
	public boolean getDrawHorizontalLine(){
		return this.horizontalLine;
	}
	
	/**
	 * Builds the header row of the table at the given vertical position
	 * @param columnModel
	 * @param size
	 * @param initialY
	 * @return
	 */
	private VelsanixTableRowPrintObject prepareHeader(TableColumnModel columnModel, PFSize size,PFInchUnit initialY){
	
		PFInchUnit x = new PFInchUnit(0);
		
		PFInchUnit currentCellHeight = calculateHeaderHeight(table.getColumnModel(), size);
		
		VelsanixTableRowPrintObject tableRowPrint = new VelsanixTableRowPrintObject();
		tableRowPrint.setWidth(size.getWidth());
		tableRowPrint.setHeight(currentCellHeight);
		tableRowPrint.setPosition(new PFPoint(new PFInchUnit(0),initialY));
		for(int j=0;j<columnModel.getColumnCount();j++){
			TableColumn column = columnModel.getColumn(j);
			VelsanixTableHeaderPrintObject header = new VelsanixTableHeaderPrintObject(column.getHeaderValue().toString());
			header.getPosition().getX().setPoints(x.getPoints());
			
			PFInchUnit currentWidth = (PFInchUnit) calculateCellWidth(size, column).substract(cellMargin);
			
			header.setSize(new PFSize(currentWidth,currentCellHeight));
			
			//adding the right margin to each table header object
			header.setRightMargin(cellMargin);
			
			tableRowPrint.add(header);
			x = (PFInchUnit) x.add(currentWidth);
		}		
		
		// The header gets one line at its default position and a second one at its bottom edge.
		PFLine line = new PFLine();
		line.setHorizontalSticky(3); 
		line.setHorizontalFill(true);
		tableRowPrint.add(line);
		
		line = new PFLine();
		line.setHorizontalSticky(4); 
		line.setHorizontalFill(true);
		line.setPosition(new PFPoint(new PFInchUnit(0),currentCellHeight));
		tableRowPrint.add(line);
		
		return tableRowPrint;
	}
	
	/**
	 * Calculates a given table ratio whether it fits or not in the given width.
	 * @param width
	 * @return
	 */
	private double calculateTableRatio(double width){
		// This is the printable width in points over the JTable's on-screen width. A value below 1
		// means the table is wider than the page.
		return width/table.getSize().getWidth();
	}
	
	/**
	 * Calculates the cellWidth of a given column in a given size. 
	 * The width of the size will be used to identify if a table must be resized to fit the page
	 * @param size
	 * @param column
	 * @return
	 */
	private PFInchUnit calculateCellWidth(PFSize size,TableColumn column){
		double ratio = calculateTableRatio(size.getWidth().getPoints());
	
		int width = column.getWidth();
	
		PFInchUnit pfWidth = new PFInchUnit(0);
		
		// The column's pixel width is taken as points and converted to the page's units. For
		// example, a 720 px table on a 540-point page gives a ratio of 0.75, so a 144 px column is
		// scaled to 108 points.
		double convertedWidth = (width*size.getWidth().getUnits())/size.getWidth().getPoints();
	
		// Tables narrower than the page keep their widths and are never stretched.
		if(ratio<1)
			convertedWidth = convertedWidth * ratio;
		
		pfWidth.setUnits(convertedWidth);
		
		return pfWidth;
	}
	
	/**
	 * Calculates the number of lines needed to write down the given text into the given fixed width using the given font.
	 * @param theText
	 * @param theFont
	 * @param theWidth
	 * @return
	 */
	private int calculateRowCount(String theText,Font theFont,double theWidth){
		// Null or empty text yields 0 lines. Callers start their maximum at 1, so a row of empty
		// cells still has one line of height.
		LineBreakMeasurer lineMeasurer;
		int rowCount = 0;	
		if(theText != null && theText.length()>0){	
			AttributedString as = new AttributedString(theText);
			as.addAttribute(TextAttribute.FONT, theFont);
			// Text is measured with an identity transform, no antialiasing and no fractional
			// metrics.
			lineMeasurer = new LineBreakMeasurer(as.getIterator(), new FontRenderContext(null,false,false));

			TextLayout layout = null;
			// Each layout is one wrapped line that fits theWidth, so the count is the number of
			// lines.
			while ((layout = lineMeasurer.nextLayout((float) theWidth))!= null)
				rowCount++;
		}
		return rowCount;
	}
	/**
	 * Calculates the height of a text given in the fixed width of the given cell
	 * @param columnModel
	 * @param size
	 * @param indexRow
	 * @return
	 */
	private PFInchUnit calculateCellHeight(TableColumnModel columnModel,PFSize size,int indexRow){
		// The row height is the table font's line height times the most lines any cell wraps to.
		// For example, a 15-point line and a cell wrapping to 3 lines give 45 points.
		int maxNumberOfRows = 1;
		PFInchUnit maxRowHeight = new PFInchUnit(0);
		maxRowHeight.setPoints(table.getFontMetrics(table.getFont()).getHeight());
		for(int i=0;i<columnModel.getColumnCount();i++){
			TableColumn column = columnModel.getColumn(i);
			PFInchUnit cellWidth = calculateCellWidth(size, column);
			cellWidth = (PFInchUnit) cellWidth.substract(cellMargin);
			double width = cellWidth.getPoints();
			// A null cell value is measured as empty text.
			Object cellValue = table.getValueAt(indexRow,i);
			int currentNumberOfRows = calculateRowCount(cellValue == null ? null : cellValue.toString(),FontPropertyFile.getLabelFont(),width);
			if(maxNumberOfRows < currentNumberOfRows)
				maxNumberOfRows = currentNumberOfRows;
		}
		return (PFInchUnit) maxRowHeight.multiply(maxNumberOfRows);
	}
	
	/**
	 * Calculates the height of the header texts in the fixed width of their columns
	 * @param columnModel
	 * @param size
	 * @return
	 */
	private PFInchUnit calculateHeaderHeight(TableColumnModel columnModel,PFSize size){
		int maxNumberOfRows = 1;
		PFInchUnit maxRowHeight = new PFInchUnit(0);
		maxRowHeight.setPoints(table.getFontMetrics(table.getFont()).getHeight());
		for(int i=0;i<columnModel.getColumnCount();i++){
			TableColumn column = columnModel.getColumn(i);
			PFInchUnit cellWidth = calculateCellWidth(size, column);
			cellWidth = (PFInchUnit) cellWidth.substract(cellMargin);
			double width = cellWidth.getPoints();
			// Header text is measured in the bold form of the label font.
			int currentNumberOfRows = calculateRowCount(column.getHeaderValue().toString(),FontPropertyFile.getLabelFont().deriveFont(Font.BOLD),width);
			
			if(maxNumberOfRows < currentNumberOfRows)
				maxNumberOfRows = currentNumberOfRows;
		}
		return (PFInchUnit) maxRowHeight.multiply(maxNumberOfRows);
	}
	
}
