/*
 * A plain RecyclerView holder that only wraps an item view, for adapters that look up their views
 * themselves.
 */
package com.dorronor.houseStaff.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
