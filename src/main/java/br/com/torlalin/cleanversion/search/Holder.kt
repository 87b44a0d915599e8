/*
 * Bare RecyclerView view holder that only wraps the given item view.
 */
package br.com.torlalin.cleanversion.search

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class Holder(view: View) : RecyclerView.ViewHolder(view)
