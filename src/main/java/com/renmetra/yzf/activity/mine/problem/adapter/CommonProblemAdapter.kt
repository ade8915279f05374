package com.renmetra.yzf.activity.mine.problem.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.mine.problem.dao.CommonProblemDao

/**
 * Rows of the common-problem list: each shows its question; a tap opens or closes its answer
 * below it. Several answers may be open at once.
 */
class CommonProblemAdapter(private val context: Context, private val list: List<CommonProblemDao>)
    : RecyclerView.Adapter<CommonProblemAdapter.ViewHolder>() {

    private val openPositions = HashSet<Int>()

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_problem, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.titleTv.text = item.title
        holder.contentTv.text = item.content
        holder.contentTv.visibility = if (openPositions.contains(position)) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            if (!openPositions.remove(position)) {
                openPositions.add(position)
            }
            // The whole list is refreshed: the hosting XRecyclerView shifts single-item changes
            // by its header row.
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById<TextView>(R.id.commonProblemTitleTv)!!
        val contentTv: TextView = itemView.findViewById<TextView>(R.id.commonProblemContentTv)!!
    }
}
