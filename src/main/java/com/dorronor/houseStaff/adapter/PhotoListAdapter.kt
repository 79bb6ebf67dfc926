/*
 * Backs a photo grid. Each stored path shows as an image cell with a close button, followed by one
 * add cell while fewer than nine paths are held. The hosting screen sets addPhoto to react to the
 * add cell, appends paths through addData and reads photoList back. Every cell is sized to a third
 * of the screen width less 32dp.
 */
package com.dorronor.houseStaff.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorronor.houseStaff.R

class PhotoListAdapter(private val context: Context) : RecyclerView.Adapter<MyViewHolder>() {

    companion object {
        const val TYPE_ADD = 18
        const val TYPE_PHOTO = 19
    }

    var addPhoto: (() -> Unit)? = null

    private val mData = ArrayList<String>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val photoList: ArrayList<String>
        get() = mData

    /**
     * Screen width minus 32dp, split into three columns; on a 1080px screen at density 3 this is
     * (1080 - 96) / 3 = 328px per cell.
     */
    private val itemWidth: Float =
            (context.resources.displayMetrics.widthPixels.toFloat() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, context.resources.displayMetrics))/3

    private val margin: Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics)


    /**
     * Null paths are ignored, so a capture without a compressed path adds nothing; callers must
     * trigger a redraw themselves.
     */
    fun addData(data: String?) {
        if (data != null) {
            mData.add(data)
        }
    }

    /**
     * A position past the last path is the add cell only if it is the final position. With 2
     * paths, itemCount is 3 and position 2 is TYPE_ADD. With 9 paths every position is a photo.
     */
    override fun getItemViewType(position: Int): Int {
        if (mData.size - 1 < position) {
            if (position == itemCount - 1)
                return TYPE_ADD
        }
        return TYPE_PHOTO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = if (viewType == TYPE_ADD) {
            inflater.inflate(R.layout.list_item_photo_add, parent, false)
        } else {
            inflater.inflate(R.layout.list_item_photo, parent, false)
        }
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The width is applied on every bind, the add cell included, so all cells keep the
        // three-column size.
        val param = holder.itemView.layoutParams as RecyclerView.LayoutParams
        param.width = itemWidth.toInt()
        holder.itemView.layoutParams = param

        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener {
                addPhoto?.invoke()
            }
            return
        }

        // The position is captured at bind time. After a removal, notifyDataSetChanged rebinds
        // every cell with fresh positions and can bring back the add cell.
        holder.itemView.findViewById<View>(R.id.iv_close).setOnClickListener {
            if (position < mData.size) {
                mData.removeAt(position)
                notifyDataSetChanged()
            }
        }
        Glide.with(context).load(mData[position]).asBitmap().into(holder.itemView.findViewById<ImageView>(R.id.iv_image))
    }


    // an extra "add" slot follows the photos until nine have been chosen
    override fun getItemCount(): Int {
        // With 8 paths this returns 9, eight photos plus the add cell; with 9 or more it returns
        // the path count alone.
        val size = mData.size
        if (size < 0 || 8 < size)
            return mData.size
        else
            return mData.size + 1
    }
}
