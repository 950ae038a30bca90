/*
 * Room access for two cached lists, friends and friend requests, each in its own table with a
 * REPLACE bulk insert, a full read and a whole-table delete.
 */
package com.apps.motwi.loacalcaching

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.model.requestedfriends.RequestedFriend

@Dao
interface FriendsDao {
    @Query("Select * from friendsLists")
    fun getFriendList(): List<Friend>

    /**
     * Inserting alone keeps rows the new list lacks, so clear the table first to store an exact
     * copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllFriendList(order: List<Friend>)

    @Query("Delete from friendsLists")
    fun deleteAllFriendList()


    @Query("Select * from requestFriendsLists")
    fun getRequestFriendList(): List<RequestedFriend>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllRequestFriendList(order: List<RequestedFriend>)

    @Query("Delete from requestFriendsLists")
    fun deleteAllRequestFriendList()
}
