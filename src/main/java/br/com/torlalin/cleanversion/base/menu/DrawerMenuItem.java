/*
 * Holds one drawer menu entry: its type, unselected and selected icon resources, children, display
 * texts and an expanded flag. Child selection is kept in a parallel list of booleans, one per
 * child, all false after construction. setSelected, unselecteAllChildren and isSelected each index
 * into that list by child position.
 */
package br.com.torlalin.cleanversion.base.menu;

import java.util.ArrayList;
import java.util.List;

public class DrawerMenuItem {

    private MenuType menuType;
    private Integer resIdUnselected;
    private Integer resIdSelected;
    private boolean isExpanded;
    private List<DrawerMenuSubItem> children;
    private List<Boolean> selectedChildren;
    private String title;
    private String subtitle;
    private String rightText;

    public DrawerMenuItem(MenuType menuType, Integer resIdUnselected, Integer resIdSelected, List<DrawerMenuSubItem> children) {
        this.menuType = menuType;
        this.resIdUnselected = resIdUnselected;
        this.resIdSelected = resIdSelected;
        this.children = children;

        // The loop iterates children, so it must be non-null; an empty list gives an empty
        // selection list. The two lists stay the same length only while children is not changed
        // after construction.
        selectedChildren = new ArrayList<>();
        for (DrawerMenuSubItem c : this.children) {
            selectedChildren.add(false);
        }
    }

    public DrawerMenuSubItem getChild(int childPosition) {
        return children.get(childPosition);
    }

    public Integer getResIdUnselected() {
        return resIdUnselected;
    }

    public Integer getResIdSelected() {
        return resIdSelected;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getRightText() {
        return rightText;
    }

    public List<DrawerMenuSubItem> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public MenuType getType() {
        return menuType;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setTitle(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public void setSelected(int position, boolean selected) {
        selectedChildren.set(position, selected);
    }

    public void unselecteAllChildren() {
        for (int i = 0; i < children.size(); i++) {
            selectedChildren.set(i, false);
        }
    }

    public boolean isSelected(int childPosition) {
        // Positions past the end report false instead of throwing; for example, position 2 with
        // two children returns false.
        return childPosition < selectedChildren.size() ? selectedChildren.get(childPosition) : false;
    }
}
