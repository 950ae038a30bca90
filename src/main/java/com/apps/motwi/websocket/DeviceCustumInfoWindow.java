/*
 * Supplies the contents of a map marker's info window. It reads the live reading stored as the
 * marker's tag and tints the ignition icon from it. It finds the matching device by IMEI in the
 * list given at construction to show its name and plate, then fills in IMEI, last-seen time, speed
 * and heading. The context must be an Activity, because its inflater builds the view.
 */
package com.apps.motwi.websocket;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.apps.motwi.R;
import com.apps.motwi.model.devices.Device;
import com.apps.motwi.model.devices.DeviceModel;
import com.apps.motwi.websocket.model.SocketReceiverBackup;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Date;

public class DeviceCustumInfoWindow implements GoogleMap.InfoWindowAdapter {

    private Context context;
    private ArrayList<Device> deviceList;
    private DeviceModel deviceModel;
    private String deviceName , plateNo;

    public DeviceCustumInfoWindow(Context context, ArrayList<Device> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map keep its default window frame and ask getInfoContents for
        // the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.raw_device_map_window, null);

        TextView tvDeviceName = ((TextView) v.findViewById(com.app.mbpConnect.R.id.tvDeviceName));
        TextView tvIMEI = ((TextView) v.findViewById(R.id.tvImei));
        TextView tvLostSeen = ((TextView) v.findViewById(R.id.tvLastSeen));
        TextView tvSpeed = ((TextView) v.findViewById(R.id.tvSpeed));
        TextView tvHead = ((TextView) v.findViewById(R.id.tvHead));
        ImageView imigntions =  v.findViewById(R.id.imigntions);


        // The tag must be a SocketReceiverBackup.Result or null; with null, the inflated layout is
        // returned unfilled.
        SocketReceiverBackup.Result infoWindowData = (SocketReceiverBackup.Result) marker.getTag();

        if (infoWindowData != null) {
            try {

                // A missing acc flag is shown as off, in red.
                if (infoWindowData.getAcc() != null && infoWindowData.getAcc()) {
                    ImageViewCompat.setImageTintList(imigntions, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
                }else{
                    ImageViewCompat.setImageTintList(imigntions, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
                }

                String imei = String.valueOf(infoWindowData.getImei());

                if (deviceList.size() > 0){
                    // Every entry is checked, so with duplicate IMEIs the last match sets the
                    // name; with no match, the name keeps its layout text.
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (imei.equals(String.valueOf(deviceList.get(i).getImei()))) {
                            tvDeviceName.setText(deviceList.get(i).getVehicleName() + " ("+deviceList.get(i).getVehiclePlateNo() +")");
                        }
                    }
                }


                // The timestamp is in seconds and is scaled to milliseconds, so 90 becomes 90000;
                // the pattern shows 12-hour time with an AM/PM marker.
                String dateTime = (DateFormat.format("dd-MM-yyyy hh:mm:a", new Date(infoWindowData.getTimestamp().longValue() * 1000L))).toString();
                tvIMEI.setText(String.valueOf(infoWindowData.getImei()));
                tvLostSeen.setText(dateTime);
                tvSpeed.setText(infoWindowData.getSpeed() + " km/h");
                tvHead.setText(infoWindowData.getHeading() + "\u00B0");

            } catch (Exception e) {
                // Any failure keeps the fields set so far and still returns the view.
                e.printStackTrace();
            }

        }

        return v;
    }
}
