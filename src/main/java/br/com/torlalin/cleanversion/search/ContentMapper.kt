/*
 * Flattens search content into the ordered rows a results list shows. An optional empty marker
 * comes first, then each section's header followed by its items tagged by position, then one
 * trailing spacing row.
 */
package br.com.torlalin.cleanversion.search

class ContentMapper(private val content: SearchContent) {

    val count: Int
        get() = content.sections.sumBy { it.items.size + 1 } // + 1 is for the section title

    fun map(): List<ResultViewItem> {
        val results = mutableListOf<ResultViewItem>()

        if (content.showsEmptyView) {
            results += ResultViewItem.Empty
        }

        content.sections.forEach {
            results += ResultViewItem.Section(it.type)
            results += createResultItems(it)
        }

        // Spacing is added only when some row exists, so content with no sections and no empty
        // view maps to an empty list.
        if (results.isNotEmpty()) {
            results += ResultViewItem.Spacing
        }
        return results
    }

    private fun createResultItems(section: SearchSection): List<ResultViewItem> {
        return if (section.items.size == 1) {
            singleResult(section)
        } else {
            multipleResults(section)
        }
    }

    private fun singleResult(section: SearchSection) = listOf(ResultViewItem.Single(section.items.first()))

    private fun multipleResults(section: SearchSection): List<ResultViewItem> {
        val lastResultIndex = section.items.size - 1
        // Three items become First, Middle, Last; two become First, Last; a section with no items
        // adds no rows.
        return section.items.mapIndexed { index, result ->
            when (index) {
                0 -> ResultViewItem.First(result)
                lastResultIndex -> ResultViewItem.Last(result)
                else -> ResultViewItem.Middle(result)
            }
        }
    }
}
