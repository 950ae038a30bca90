/*
 * Reports a clicked item with its edited plate, vehicle name and position.
 */
package com.apps.motwi.utility.interfaces;

public interface AddItemClick<T> {

    public void onItemClick(T data, String editPlateNo,String editVehicleName , int pos);

}
