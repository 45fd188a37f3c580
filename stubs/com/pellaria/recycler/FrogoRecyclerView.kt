// Stand-in for the maker's com.pellaria.recycler library (not to be had): a RecyclerView whose rows
// are built and bound by an IFrogoBindingAdapter.
package com.pellaria.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pellaria.recycler.core.FrogoRecyclerNotifyListener
import com.pellaria.recycler.core.IFrogoBindingAdapter

class FrogoRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    fun injectorBinding() = Injector()

    inner class Injector {
        private var data: List<Any?> = emptyList()
        private lateinit var callback: IFrogoBindingAdapter<Any?, ViewBinding>

        fun addData(data: List<*>) = apply { this.data = data }

        fun createLayoutLinearVertical(dividerItem: Boolean) = apply {
            layoutManager = LinearLayoutManager(context)
            if (dividerItem) addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        }

        @Suppress("UNCHECKED_CAST")
        fun <T, VB : ViewBinding> addCallback(callback: IFrogoBindingAdapter<T, VB>) = apply {
            this.callback = callback as IFrogoBindingAdapter<Any?, ViewBinding>
        }

        fun build() {
            adapter = BindingAdapter(data, callback)
        }
    }

    private class Holder(val binding: ViewBinding) : ViewHolder(binding.root)

    private class BindingAdapter(
        private val data: List<Any?>,
        private val callback: IFrogoBindingAdapter<Any?, ViewBinding>
    ) : Adapter<Holder>(), FrogoRecyclerNotifyListener<Any?> {

        override fun getItemCount() = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(callback.setViewBinding(parent))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = data[position]
            callback.setupInitComponent(holder.binding, item, position, this)
            holder.itemView.setOnClickListener { callback.onItemClicked(holder.binding, item, position, this) }
            holder.itemView.setOnLongClickListener {
                callback.onItemLongClicked(holder.binding, item, position, this)
                true
            }
        }
    }
}
