package com.velsanix.components.lookup;

/**
 * For tabs that introduce T (CatalogedTitleViewer), V (AttachedVolumesViewer), or C (CallNumbersItemsViewer) mode in
 * TabLookupResultPanel, this interface is required in order for the tab/tab class to participate in the cross tab
 * data-exchange process.
 */
public interface TitleVolumeCopiesViewer {
    public void displayItemInfo(Object itemInfo);

    public void displayCallNumberInfo(Object callNumberInfo);

    public void displayTitleInfo(Object titleInfo);

    /**
     * Overloaded by tree element kind (item, call number, title), matching the three display
     * methods above.
     */
    public Object createAdapter(CatalogingTreeItemElement itemElement);

    public Object createAdapter(CatalogingTreeCallNumberElement callNumberElement);

    public Object createAdapter(CatalogingTreeTitleElement titleElement);

    boolean isDirty();

    boolean isScrollable();

    public void removeListeners();
}
