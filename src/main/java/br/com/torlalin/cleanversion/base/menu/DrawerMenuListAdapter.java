/*
 * Adapts a list of DrawerMenuItem groups and their DrawerMenuSubItem children to an
 * ExpandableListView for the drawer. getGroupView fills a recycled row from the model, then
 * overrides the icon and text color when the model is flagged expanded. onGroupExpanded and
 * onGroupCollapsed keep that flag in step with the list view. Two listener fields record the
 * tapped group's type and the selected child, and setList later uses that type to re-mark the
 * matching group as expanded when the list is replaced.
 */
package br.com.torlalin.cleanversion.base.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.StringUtils;

import java.util.List;

public class DrawerMenuListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<DrawerMenuItem> list;

    /**
     * Refer to the views of the group row bound most recently. setupViews reassigns them on every
     * getGroupView call, so they match that row only until the next bind.
     */
    private ViewGroup background;
    private ImageView imgView;
    private ImageView imgIndicator;
    private TextView txtTitle;
    private TextView subTitle;
    private TextView rightText;

    /**
     * Type of the group last tapped, set by the group click listener and used by setExpandedItem
     * to restore expansion across setList calls.
     */
    private MenuType expandedType;

    /**
     * Keeps at most one child selected across all groups: it clears every group's selection, marks
     * the tapped child, then redraws. Returning false leaves the click unconsumed, so the list
     * view still handles it.
     */
    private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            DrawerMenuItem group = list.get(groupPosition);
            for (DrawerMenuItem item : list) {
                item.unselecteAllChildren();
            }
            group.setSelected(childPosition, true);
            notifyDataSetChanged();

            return false;
        }
    };

    /**
     * Returning false lets the list view go on with its default expand or collapse after the type
     * is recorded.
     */
    private ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            DrawerMenuItem group = list.get(groupPosition);
            expandedType = group.getType();
            return false;
        }
    };

    public DrawerMenuListAdapter(Context context, List<DrawerMenuItem> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null child list counts as having zero children, which also leaves it with
        // no arrow indicator.
        return list.get(groupPosition).getChildren() != null ? list.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, in line with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_list_menu, null);
        }

        DrawerMenuItem model = list.get(groupPosition);
        // setupViews must run first. It binds this row's views to the shared fields and resets the
        // icon and color to the unselected state, which setExpanded then overrides. Without the
        // reset, a recycled row could keep a previous group's selected look.
        setupViews(convertView, model);
        setExpanded(model);

        // An expanded group with children gets the up arrow and a collapsed one with children gets
        // the down arrow. A group with no children gets null, which clears any arrow left on a
        // recycled row.
        Drawable indicatorIcon = null;
        if (model.isExpanded() && !isGroupEmpty(groupPosition)) {
            indicatorIcon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_up_black);
        } else if (!model.isExpanded() && !isGroupEmpty(groupPosition)) {
            indicatorIcon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_black);
        }
        imgIndicator.setImageDrawable(indicatorIcon);

        return convertView;
    }

    /**
     * Relies on imgView and txtTitle already pointing at this row's views.
     */
    private void setExpanded(DrawerMenuItem item) {
        if (item.isExpanded()) {
            imgView.setImageDrawable(ContextCompat.getDrawable(context, item.getResIdSelected()));
            txtTitle.setTextColor(context.getResources().getColor(R.color.drawer_menu_selected_text));
        }
    }

    private void setupViews(View convertView, DrawerMenuItem model) {
        background = (ViewGroup) convertView.findViewById(R.id.item_list_menu_background);
        imgView = (ImageView) convertView.findViewById(R.id.item_list_menu_image);
        imgView.setImageDrawable(ContextCompat.getDrawable(context, model.getResIdUnselected()));
        imgIndicator = (ImageView) convertView.findViewById(R.id.item_list_menu_indicator);
        txtTitle = (TextView) convertView.findViewById(R.id.item_list_menu_text);
        txtTitle.setText(model.getTitle());
        txtTitle.setTextColor(context.getResources().getColor(R.color.drawer_menu_unselected_text));
        subTitle = (TextView) convertView.findViewById(R.id.item_list_menu_subtext);
        subTitle.setText(model.getSubtitle());
        // A null or empty subtitle or right text hides its view, so the view takes no space.
        subTitle.setVisibility(StringUtils.isNullOrEmpty(model.getSubtitle()) ? View.GONE : View.VISIBLE);
        rightText = (TextView) convertView.findViewById(R.id.item_list_menu_right_text);
        rightText.setText(model.getRightText());
        rightText.setVisibility(StringUtils.isNullOrEmpty(model.getRightText()) ? View.GONE : View.VISIBLE);
    }

    private boolean isGroupEmpty(int groupPosition) {
        return getChildrenCount(groupPosition) == 0;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_list_child, null);
        }

        DrawerMenuSubItem subMenu = list.get(groupPosition).getChildren().get(childPosition);
        TextView txtChild = (TextView) convertView.findViewById(R.id.item_list_child_text);
        txtChild.setText(subMenu.getTitle());

        // Resets the background on every bind, since child rows may be recycled.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.transparent));

        return convertView;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        DrawerMenuItem model = list.get(groupPosition);
        // Only groups with children are flagged expanded, so a childless group never shows the
        // selected icon or color.
        if (getChildrenCount(groupPosition) != 0) {
            model.setExpanded(true);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        DrawerMenuItem model = list.get(groupPosition);
        model.setExpanded(false);
    }

    public void setList(List<DrawerMenuItem> list) {
        this.list = list;
        // The expansion flag is applied before the notify, so the first redraw of the new list
        // already shows it.
        setExpandedItem(list);
        notifyDataSetChanged();
    }

    /**
     * Marks only the first item whose type equals expandedType, and keeps expandedType. If nothing
     * was recorded, or no item matches, expandedType is cleared. For example, a recorded type
     * found at index 3 of the new list expands item 3 only. Only the model flag changes here;
     * getGroupView turns it into the selected icon and color.
     */
    private void setExpandedItem(List<DrawerMenuItem> list) {
        if (expandedType != null) {
            for (DrawerMenuItem item : list) {
                if (expandedType.equals(item.getType())) {
                    item.setExpanded(true);
                    return;
                }
            }
        }
        expandedType = null;
    }

    public List<DrawerMenuItem> getList() {
        return list;
    }

    public ViewGroup getBackground() {
        return background;
    }

    public void setBackground(ViewGroup background) {
        this.background = background;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public void setImgView(ImageView imgView) {
        this.imgView = imgView;
    }

    public ImageView getImgIndicator() {
        return imgIndicator;
    }

    public void setImgIndicator(ImageView imgIndicator) {
        this.imgIndicator = imgIndicator;
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    public void setTxtTitle(TextView txtTitle) {
        this.txtTitle = txtTitle;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(TextView subTitle) {
        this.subTitle = subTitle;
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setRightText(TextView rightText) {
        this.rightText = rightText;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public MenuType getExpandedType() {
        return expandedType;
    }

    public void setExpandedType(MenuType expandedType) {
        this.expandedType = expandedType;
    }

    /**
     * The listener fields are exposed here for a list view to register; the adapter does not
     * attach them itself.
     */
    public ExpandableListView.OnGroupClickListener getOnGroupClickListener() {
        return onGroupClickListener;
    }

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener onGroupClickListener) {
        this.onGroupClickListener = onGroupClickListener;
    }

    public ExpandableListView.OnChildClickListener getOnChildClickListener() {
        return onChildClickListener;
    }

    public void setOnChildClickListener(ExpandableListView.OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }


}
