/*
 * Models each row of the search results list as a sealed family of items. Each item names the
 * layout to inflate and binds that layout's views inside a Holder. Result rows share one binder
 * and differ only in background shape. Section headers wire their button to the section callback,
 * while Empty and Spacing rows bind nothing.
 */
package br.com.torlalin.cleanversion.search

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import br.com.torlalin.cleanversion.R

sealed class ResultViewItem {
    @LayoutRes
    abstract fun viewType(): Int
    /**
     * Both listeners are passed to every item, and each subtype uses at most the one that fits it:
     * result rows use the item listener, and sections use the section listener.
     */
    abstract fun setupHolder(
        holder: Holder,
        itemClickListener: (SearchResult) -> Unit,
        sectionClickListener: (SectionType) -> Unit
    )

    abstract class CommonViewItem(private val result: SearchResult, @DrawableRes val backgroundRes:Int) : ResultViewItem() {
        override fun viewType() = R.layout.line_view_search_common

        override fun setupHolder(
            holder: Holder,
            itemClickListener: (SearchResult) -> Unit,
            sectionClickListener: (SectionType) -> Unit
        ) {
            val view = holder.itemView
            // A null icon becomes 0, which hides the image view on the next line, so a result with
            // no icon shows only its description.
            val icon = result.icon() ?: 0

            view.findViewById<TextView>(R.id.text_description).text = result.description()
            view.findViewById<ImageView>(R.id.image_icon).visibility = if (icon == 0) View.GONE else View.VISIBLE
            view.findViewById<ImageView>(R.id.image_icon).setImageResource(icon)

            // The background drawable is the only thing that differs between Single, First, Middle
            // and Last.
            view.setBackgroundResource(backgroundRes)

            // The whole row is the click target, and it hands back the bound result rather than a
            // position.
            view.setOnClickListener { itemClickListener(result) }
        }
    }

    /**
     * These four result rows bind identically and differ only in the drawable passed as
     * background.
     */
    class Single(val result: SearchResult) : CommonViewItem(result, R.drawable.shape_search_text)
    class First(val result: SearchResult) : CommonViewItem(result, R.drawable.shape_search_first_result)
    class Middle(val result: SearchResult) : CommonViewItem(result, R.drawable.shape_search_middle_result)
    class Last(val result: SearchResult) : CommonViewItem(result, R.drawable.shape_search_last_result)

    /**
     * As a data class, two sections are equal when their type is equal, and both the title and the
     * button text come from that type.
     */
    data class Section(@StringRes val type: SectionType) : ResultViewItem() {
        override fun viewType() = R.layout.line_view_search_section

        override fun setupHolder(
            holder: Holder,
            itemClickListener: (SearchResult) -> Unit,
            sectionClickListener: (SectionType) -> Unit
        ) {
            val view = holder.itemView
            view.findViewById<TextView>(R.id.text_title).setText(type.title)
            view.findViewById<Button>(R.id.button_redirect).setText(type.buttonTitle)

            // Only the button reports a click; the header row itself does not respond.
            view.findViewById<Button>(R.id.button_redirect).setOnClickListener {
                sectionClickListener.invoke(type)
            }
        }
    }

    /**
     * Empty and Spacing are singletons with fixed layouts and no data, so binding leaves their
     * views exactly as inflated.
     */
    object Empty : ResultViewItem() {
        override fun viewType() = R.layout.line_view_search_empty

        override fun setupHolder(
            holder: Holder,
            itemClickListener: (SearchResult) -> Unit,
            sectionClickListener: (SectionType) -> Unit
        ) {
            // Do nothing
        }
    }

    object Spacing : ResultViewItem() {
        override fun viewType() = R.layout.line_view_search_spacing

        override fun setupHolder(
            holder: Holder,
            itemClickListener: (SearchResult) -> Unit,
            sectionClickListener: (SectionType) -> Unit
        ) {
            // Do nothing
        }
    }
}
