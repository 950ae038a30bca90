/*
 * Builds the pages of a tabbed pager. Page 0 is a vehicle list that gets the device list in its
 * arguments under "myList". Pages 1 and 2 take no arguments, and any other position gets a bare
 * vehicle list. The page count is tabCount, and titles are numbered from 1.
 */
package com.apps.motwi.ui.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.apps.motwi.model.devices.Device
import com.apps.motwi.ui.fragment.AllVehiclesFragment
import com.apps.motwi.ui.fragment.MyTransferFragment
import com.apps.motwi.ui.fragment.PastVehiclesFragment
import java.io.Serializable

class ViewPagerAdapter(fm: FragmentManager, var tabCount: Int, var items: List<Device>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                val fragment = AllVehiclesFragment()
                val myBundle = Bundle()
                myBundle.putSerializable("myList", items as Serializable)
                fragment.arguments = myBundle
                return fragment
            }
            1 -> return PastVehiclesFragment()
            2 -> return MyTransferFragment()
        }
        return AllVehiclesFragment()
    }

    override fun getCount(): Int {
        return tabCount
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return "Tab ${position + 1}"
    }

    /**
     * items is read only in getItem, so a new list reaches page 0 only when getItem builds that
     * fragment again.
     */
    fun setList(userList: List<Device>) {
        items = userList
        notifyDataSetChanged()
    }
}
