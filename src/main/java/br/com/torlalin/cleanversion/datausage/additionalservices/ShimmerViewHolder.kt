/*
 * Empty holder for the placeholder rows, which need no binding.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view)
