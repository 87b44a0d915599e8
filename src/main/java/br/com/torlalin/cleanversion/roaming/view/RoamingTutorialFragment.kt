/*
 * Shows one tutorial page's image and text, both taken from its arguments bundle. newInstance
 * packs a drawable id and styled text under fixed keys, onCreate copies them into fields, and
 * onCreateView fills the layout from those fields. Because the arguments survive recreation, the
 * fields are filled again whenever the fragment is rebuilt.
 */
package br.com.torlalin.cleanversion.roaming.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.torlalin.cleanversion.R

class RoamingTutorialFragment : Fragment() {

    private var imageStep: Int = 0
    private var textStep: CharSequence = ""

    companion object {
        const val IMAGE = "IMAGE"
        const val TEXT = "TEXT"

        fun newInstance(image: Int, text: CharSequence): RoamingTutorialFragment {
            val fragment = RoamingTutorialFragment()
            val bundle = Bundle()
            bundle.putInt(IMAGE, image)
            // putCharSequence keeps the colored and bold spans with the text, so they reach the
            // TextView.
            bundle.putCharSequence(TEXT, text)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave a zero id and empty text, which onCreateView then skips.
        imageStep = arguments?.getInt(IMAGE) ?: 0
        textStep = arguments?.getCharSequence(TEXT) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_roaming_tutorial, container, false)
        // Without a positive drawable id and some text, the inflated layout keeps its own image
        // and text.
        if (imageStep > 0 && textStep != "") {
            val imageView = view.findViewById<ImageView>(R.id.image_tutorial)
            imageView.setImageDrawable(this@RoamingTutorialFragment.context?.resources?.getDrawable(imageStep))
            val tvText = view.findViewById<TextView>(R.id.text_tutorial)
            tvText.text = textStep
        }
        return view
    }
}
