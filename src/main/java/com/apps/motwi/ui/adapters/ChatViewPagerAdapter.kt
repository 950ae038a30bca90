/*
 * Supplies fragments for a tabbed pager: position 0 gives RoadFriendsFragment, 1 gives
 * FriendRequstFragment, and any other position falls back to RoadFriendsFragment. The page count
 * comes from tabCount, and titles read Tab 1, Tab 2 and so on.
 */
package com.apps.motwi.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.apps.motwi.ui.fragment.FriendRequstFragment
import com.apps.motwi.ui.fragment.RoadFriendsFragment

class ChatViewPagerAdapter (fm: FragmentManager, var tabCount: Int) :
	FragmentPagerAdapter(fm) {

	override fun getPageTitle(position: Int): CharSequence {
		return ("Tab "
				+ (position + 1))
	}

	override fun getItem(position: Int): Fragment {
		return when (position) {
			0 -> RoadFriendsFragment()
			1 -> FriendRequstFragment()
			else -> RoadFriendsFragment()
		}
	}

	override fun getCount(): Int {
		return tabCount
	}
}
