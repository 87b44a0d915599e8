/*
 * Serves an FAQ to an ExpandableListView. Each group is a title from titles, and its children are
 * the answers the map holds under that same title string. Group and child views are plain
 * TextViews, reused when the list passes one back.
 */
package br.com.torlalin.cleanversion.thab.adapter

import android.content.Context
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

/**
 * FAQ of the bill screen: each title opens to its answers.
 */
class FaqExpandableListAdapter(
    private val context: Context,
    private val titles: List<String>,
    private val answers: Map<String, List<Spanned>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount() = titles.size

    /**
     * A title with no entry in the map has no children; e.g. titles ["A","B"] with only "A" mapped
     * gives B a count of 0.
     */
    override fun getChildrenCount(groupPosition: Int) = answers[titles[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): String = titles[groupPosition]

    /**
     * getValue throws for a missing key, so this relies on getChildrenCount reporting 0 for titles
     * the map lacks.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Spanned =
        answers.getValue(titles[groupPosition])[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Ids are positions, unique only within their group; hasStableIds false tells the list not to
     * rely on them across data changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View =
        textView(convertView).apply { text = getGroup(groupPosition) }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View =
        textView(convertView).apply { text = getChild(groupPosition, childPosition) }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

    /**
     * A recycled view that is not a TextView is dropped and a fresh TextView is built.
     */
    private fun textView(convertView: View?): TextView = convertView as? TextView ?: TextView(context)
}
