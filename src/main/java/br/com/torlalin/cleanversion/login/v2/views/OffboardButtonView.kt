/*
 * A FrameLayout that inflates its own layout and offers setters for header, title and description
 * text, each taking either a string resource id or a String. Only the header changes visibility:
 * after each header update it is hidden when its text is empty and shown otherwise.
 */
package br.com.torlalin.cleanversion.login.v2.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import br.com.torlalin.cleanversion.R

class OffboardButtonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    // Attaches the inflated layout to this view, so the setters' findViewById calls find their
    // children; it must run before any setter is called.
    inflate(context, R.layout.offboard_button_view, this)
  }

  fun setHeader(header: Int) {
    findViewById<TextView>(R.id.text_button_header).setText(header)
    // Visibility is read back from the TextView after the text is set, so passing an empty value
    // collapses the header.
    findViewById<TextView>(R.id.text_button_header).visibility =
      getVisibilityFromTextView(findViewById(R.id.text_button_header))
  }

  fun setHeader(header: String) {
    findViewById<TextView>(R.id.text_button_header).text = header
    findViewById<TextView>(R.id.text_button_header).visibility =
      getVisibilityFromTextView(findViewById(R.id.text_button_header))
  }

  /**
   * An empty text gives GONE, so the header takes no space; any other text, such as "Hi", gives
   * VISIBLE.
   */
  private fun getVisibilityFromTextView(textView: TextView): Int {
    if (textView.text.isEmpty()) {
      return View.GONE
    }
    return View.VISIBLE
  }

  fun setTitle(title: Int) {
    findViewById<TextView>(R.id.text_button_title).setText(title)
  }

  fun setTitle(title: String) {
    findViewById<TextView>(R.id.text_button_title).text = title
  }

  fun setDescription(description: Int) {
    findViewById<TextView>(R.id.text_button_description).setText(description)
  }

  fun setDescription(description: String) {
    findViewById<TextView>(R.id.text_button_description).text = description
  }
}
