/*
 * Shows a centred dialog summarising one vehicle's live state as soon as the object is
 * constructed. The constructor stores the reading, the device list and the theme flag, then
 * showALert builds the dialog and themes it dark or light. It sets four on/off toggles from the
 * reading and names the vehicle by matching its IMEI against the device list. The settings button
 * opens VehicleSettingsActivity with the reading and the remote-cut flags. Errors while filling
 * the dialog are printed, and the dialog is still shown.
 */
package com.apps.motwi.websocket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.apps.motwi.R;
import com.apps.motwi.loacalcaching.MotwiRommDatabase;
import com.apps.motwi.model.device_mdls.ResultDeviceModel;
import com.apps.motwi.model.devices.Device;
import com.apps.motwi.ui.activity.VehicleSettingsActivity;
import com.apps.motwi.utility.SharedPreferenceManager;
import com.apps.motwi.websocket.model.SocketReceiverPojo;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class PopupDilog {

    /**
     * The live reading the dialog describes; null leaves every toggle and the name at their layout
     * defaults and gives the settings button no click handler.
     */
    private SocketReceiverPojo.Result infoWindowData;
    private Context activity;
    /**
     * Must be non-null when passed in, because it is unboxed outside the try block, so null throws
     * before the dialog appears.
     */
    private Boolean isDarkMode = false;
    private ArrayList<Device> deviceList;

    public PopupDilog(Context activity, ArrayList<Device> deviceList, SocketReceiverPojo.Result infoWindowData, Boolean isDarkMode) {
        this.activity = activity;
        this.deviceList = deviceList;
        this.infoWindowData = infoWindowData;
        this.isDarkMode = isDarkMode;
        // Constructing the object is what shows the dialog; there is no separate call to make.
        showALert();
    }

    private void showALert() {

        final Dialog dialog = new Dialog(activity, R.style.NewDialog);
        dialog.setContentView(R.layout.raw_popup_alert_window);
        // Tapping outside the card dismisses the dialog.
        dialog.setCanceledOnTouchOutside(true);
        CardView mainLayout = dialog.findViewById(com.app.mbpConnect.R.id.mainLayout);

        ImageView ignition_cut = dialog.findViewById(com.app.mbpConnect.R.id.img_ignitionCut);
        ImageView live_to_friend = dialog.findViewById(com.app.mbpConnect.R.id.img_live_to_friend);
        ImageView antyThefStstus = dialog.findViewById(com.app.mbpConnect.R.id.img_antyTheft);
        ImageView notification = dialog.findViewById(com.app.mbpConnect.R.id.img_notufucation);

        TextView tvignitionStatus = dialog.findViewById(com.app.mbpConnect.R.id.tvignitionStatus);
        TextView tvFriendStus = dialog.findViewById(com.app.mbpConnect.R.id.tvFriendStus);
        TextView tvAntyThefStstus = dialog.findViewById(com.app.mbpConnect.R.id.tvAntyThefStstus);
        TextView tvNotificatioSttus = dialog.findViewById(com.app.mbpConnect.R.id.tvNotificatioSttus);
        TextView tvDeviceNmae = dialog.findViewById(R.id.tvDeviceNmae);
        MaterialButton btnSetting = ((MaterialButton) dialog.findViewById(R.id.btnSetting));


        // The dark branch sets the card to the dark popup colour and all five labels to white; the
        // light branch uses a white card with black labels.
        if (isDarkMode) {
            mainLayout.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.dark_popupTheam));
            tvignitionStatus.setTextColor(ContextCompat.getColor(activity, R.color.white));
            tvFriendStus.setTextColor(ContextCompat.getColor(activity, R.color.white));
            tvAntyThefStstus.setTextColor(ContextCompat.getColor(activity, R.color.white));
            tvNotificatioSttus.setTextColor(ContextCompat.getColor(activity, R.color.white));
            tvDeviceNmae.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            mainLayout.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            tvignitionStatus.setTextColor(ContextCompat.getColor(activity, R.color.black));
            tvFriendStus.setTextColor(ContextCompat.getColor(activity, R.color.black));
            tvAntyThefStstus.setTextColor(ContextCompat.getColor(activity, R.color.black));
            tvNotificatioSttus.setTextColor(ContextCompat.getColor(activity, R.color.black));
            tvDeviceNmae.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }

        try {

            if (infoWindowData != null) {

                // Each of the four toggles treats a missing value as off: accent tint and
                // BUTTON_ON when true, default tint and BUTTON_OFF otherwise.
                if (infoWindowData.getIgnitionOn() != null && infoWindowData.getIgnitionOn()) {
                    ImageViewCompat.setImageTintList(ignition_cut, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.darkColorAccent)));
                    tvignitionStatus.setText(activity.getString(R.string.BUTTON_ON));
                } else {
                    ImageViewCompat.setImageTintList(ignition_cut, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorDefaulttint)));
                    tvignitionStatus.setText(activity.getString(R.string.BUTTON_OFF));
                }

                if (infoWindowData.getLiveToFriend() != null && infoWindowData.getLiveToFriend()) {
                    ImageViewCompat.setImageTintList(live_to_friend, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.darkColorAccent)));
                    tvFriendStus.setText(activity.getString(R.string.BUTTON_ON));

                } else {
                    ImageViewCompat.setImageTintList(live_to_friend, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorDefaulttint)));
                    tvFriendStus.setText(activity.getString(R.string.BUTTON_OFF));
                }

                if (infoWindowData.getAntiTheft() != null && infoWindowData.getAntiTheft()) {
                    ImageViewCompat.setImageTintList(antyThefStstus, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.darkColorAccent)));
                    tvAntyThefStstus.setText(activity.getString(R.string.BUTTON_ON));
                } else {
                    ImageViewCompat.setImageTintList(antyThefStstus, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorDefaulttint)));
                    tvAntyThefStstus.setText(activity.getString(R.string.BUTTON_OFF));
                }

                if (infoWindowData.getNotifiation() != null && infoWindowData.getNotifiation()) {
                    ImageViewCompat.setImageTintList(notification, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.darkColorAccent)));
                    tvNotificatioSttus.setText(activity.getString(R.string.BUTTON_ON));
                } else {
                    ImageViewCompat.setImageTintList(notification, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorDefaulttint)));
                    tvNotificatioSttus.setText(activity.getString(R.string.BUTTON_OFF));
                }

                // A reading without a GPS packet throws here, and the catch then skips the name
                // lookup and the settings button, which leaves the button inert.
                String imei = String.valueOf(infoWindowData.getGpsLocationPacket().getImei());

                Device device = null;
                if (deviceList.size() > 0) {
                    // All devices are scanned, so with duplicate IMEIs the last match supplies
                    // both the shown name and the device used for the remote-cut checks.
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (imei.equals(String.valueOf(deviceList.get(i).getImei()))) {
                            String vehicleName = deviceList.get(i).getVehicleName();
                            String plateNO = deviceList.get(i).getVehiclePlateNo();
                            tvDeviceNmae.setText(vehicleName);
                            device = deviceList.get(i);
                        }
                    }
                }
                // What the settings screen gates on: the tracker model can cut the engine (the
                // custom device models cached at login), the vehicle model allows it, the alarm
                // state and the permanent lock.
                boolean remoteCut = false;
                // The custom device models come from the local database through the DAO. The flag
                // becomes true only when a model with the same id as the device's tracker model
                // allows remote cut, and the last matching model wins. With no device or no
                // tracker model, it stays false.
                if (device != null && device.getDeviceModel() != null) {
                    for (ResultDeviceModel model : MotwiRommDatabase.Companion.getDatabase(activity).MotwiDao().getAllCustomModels()) {
                        if (device.getDeviceModel().getId() != null && model.getId() == device.getDeviceModel().getId()) {
                            remoteCut = model.getRemoteCut();
                        }
                    }
                }
                // A final copy is needed because remoteCut is reassigned in the loop, and the
                // click listener below can only capture effectively final locals.
                final boolean isRemotCut = remoteCut;
                // False when no device matched or the device has no vehicle model; otherwise it is
                // the vehicle model's own remote-cut setting.
                final boolean remoteCutSetting = device != null && device.getVehicleModel() != null && device.getVehicleModel().getRemoteCutSetting();


                btnSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Extras are read at click time. The title is the label's current text,
                        // isVibration mirrors the anti-theft flag with null counting as false, and
                        // the lock state comes from the IsLock preference, which defaults to
                        // false.
                        Intent intent = new Intent(activity, VehicleSettingsActivity.class);
                        intent.putExtra("socketInfo", infoWindowData);
                        intent.putExtra("title", tvDeviceNmae.getText().toString());
                        intent.putExtra("isRemotCut", isRemotCut);
                        intent.putExtra("assignedDeviceremoteCutSetting", remoteCutSetting);
                        intent.putExtra("isVibration", infoWindowData.getAntiTheft() != null && infoWindowData.getAntiTheft());
                        intent.putExtra("isPermanentLock", SharedPreferenceManager.INSTANCE.read("IsLock", false));
                        activity.startActivity(intent);
                    }
                });

            }

        } catch (Exception e) {
            // Failures are only printed; the window setup below runs anyway, so a partly filled
            // dialog is still shown.
            e.printStackTrace();
        }


        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();


        // Starting from the window's current attributes keeps its other settings; only gravity and
        // size are overridden, giving a centred window that is full width and as tall as its
        // content.
        wmlp.copyFrom(window.getAttributes());

        wmlp.gravity = Gravity.CENTER;
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        window.setAttributes(wmlp);

        // The dialog is shown last, after its content, listener and size are set.
        dialog.show();
    }
}
