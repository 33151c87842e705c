/*
 * Shows a list of titles as the groups of an expandable list, and each group's children are the
 * strings the map holds under that title. Every lookup goes from a group position to its title and
 * then from the title to the map, so each title needs an entry in the map. Group rows and child
 * rows are both drawn as one line of text by the shared text helper, which inflates a view or
 * reuses one.
 */
package org.cyberio.afdb.agroforestreedatabase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * One group per section title; its children are the texts that the map holds for that title.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> titles;
    private HashMap<String, List<String>> children;

    public ExpandableListAdapter(Context context, List<String> titles, HashMap<String, List<String>> children) {
        this.context = context;
        this.titles = titles;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // If a title has no entry in the map, get returns null and this line throws a
        // NullPointerException; getChild has the same precondition.
        return children.get(titles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(titles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, so a child id is unique only within its group; hasStableIds
        // returning false tells the list not to keep ids across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(convertView, parent, android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(convertView, parent, android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Inflates the layout only when the list passes no recycled view. Both layouts used here have
     * a TextView with id text1, which lets one helper fill groups and children alike.
     */
    private View text(View convertView, ViewGroup parent, int layout, Object text) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text.toString());
        return convertView;
    }
}
