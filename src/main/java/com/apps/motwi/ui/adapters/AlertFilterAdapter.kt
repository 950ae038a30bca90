/*
 * Shows alert filters as tappable rows whose selection lives in each AlertFilter's isSelected
 * flag. A tap flips that flag and swaps the pink check icon for a plain circle or back. setChecked
 * sets the flag on many rows at once. getList then gathers the alarmTypeCode of each selected
 * entry.
 */
package com.apps.motwi.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawAlertFilterItemBinding
import com.apps.motwi.model.device_alert.AlertFilter
import com.apps.motwi.utility.interfaces.ItemClick

class AlertFilterAdapter(
	val context: Context,
	val itemClik: ItemClick<AlertFilter>
)  :
	RecyclerView.Adapter<AlertFilterAdapter.ViewHolder>() {


	/**
	 * After setList or setClearList this is the caller's own list, so toggling rows changes the
	 * caller's AlertFilter objects too.
	 */
	var items: ArrayList<AlertFilter> = ArrayList()
	private var isAllSelected = false
	private var isAllClear = false
	var filterdItem: ArrayList<String> = ArrayList()


	override fun getItemCount(): Int {
		return if (items.size > 0)
			items.size
		else 0
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding: RawAlertFilterItemBinding = DataBindingUtil.inflate(
			LayoutInflater.from(parent.context),
			R.layout.raw_alert_filter_item,
			parent,
			false
		)
		return ViewHolder(binding)
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setList(userList: List<AlertFilter>, isUpdate: Boolean) {
		// The cast requires an ArrayList; any other List type throws ClassCastException.
		items = userList as ArrayList<AlertFilter>
		notifyDataSetChanged()
	}
	fun setClearList(userList: List<AlertFilter>) {
		items = userList as ArrayList<AlertFilter>
		isAllSelected = false
		notifyDataSetChanged()
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setChecked(userList: List<AlertFilter>, checked: Boolean) {
		isAllClear = false
		isAllSelected = false
		// Loops over userList's indices but writes into items, so userList must not be longer than
		// items; each touched row is redrawn on its own.
		if (userList.size > 0) {
			for (i in 0 until userList.size) {
				if (items.size > 0) {
					items.get(i).isSelected = checked
					notifyItemChanged(i)
				}
			}
		}

	}

	/**
	 * Clears and refills the same filterdItem instance on each call, so a list returned earlier
	 * changes too. With three filters and only the second selected, the result holds that one
	 * code.
	 */
	fun getList():List<String>{
		filterdItem.clear()
		for (vegetable in items) {
			if (vegetable.isSelected) {
				filterdItem.add(vegetable.alarmTypeCode)
			}
		}
		return filterdItem
	}

	fun getSelecteList(): List<AlertFilter> {
        return items
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val data = items[position]
		holder.binding.data = data
		if (data.isSelected) {
			holder.binding.checkBox2.setBackgroundResource(R.drawable.ic_check_circle_pink)
			data.isSelected = true
		} else {
			holder.binding.checkBox2.setBackgroundResource(R.drawable.ic_circle)
			data.isSelected = false
		}

		// The tap changes only this row's flag and icon without notifying the adapter; getList and
		// getSelecteList read the new state later.
		holder.binding.root.setOnClickListener {
			if (!data.isSelected) {
				holder.binding.checkBox2.setBackgroundResource(R.drawable.ic_check_circle_pink)
				data.isSelected= true
			} else {
				holder.binding.checkBox2.setBackgroundResource(R.drawable.ic_circle)
				data.isSelected= false
			}
		}

	}


	class ViewHolder(val binding: RawAlertFilterItemBinding) :
		RecyclerView.ViewHolder(binding.root)

}
