/*
 * Shows each column name of the elder home grid as one large text cell; items and clicks come from
 * ClickableAdapter, and this class only builds and fills the cells.
 */
package homeadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravator.basic.main.R
import listadapter.ClickableAdapter

/**
 * The elder home's grid: one large text cell per column name.
 */
open class ElderMainAdapter(private val context: Context) :
    ClickableAdapter<String, ElderMainAdapter.Holder>() {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * The layout's root must be a TextView, since it is cast and used as the holder's only
         * view.
         */
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_elder_main, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = getItem(position)
    }
}
