/*
 * Base fragment that turns the connectivity LiveData from isFragNetworkConnnect into calls on an
 * OnNetworkListener, choosing between offline data, online data, a reload or a snackbar. A
 * subclass registers its listener with setOnNetworkListener, then calls setListener once its view
 * exists. The choice depends on a first-value flag, lastOnlineStatus and an app-wide flag in
 * MotwiApplication that TempBaseFragment also writes. It also offers a reverse-geocoding helper
 * and a relative-time formatter.
 */
package com.apps.motwi.ui.fragment;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.apps.motwi.localization.MotwiApplication;
import com.apps.motwi.utility.Logger;

import java.util.List;
import java.util.Locale;

public abstract class BaseNetworkFragment extends Basefragment{

    OnNetworkListener listener;
    private static final String TAG = "BaseNetworkFragment";

    /**
     * Not reset when the view is recreated, so an observer on a new view skips the initial load
     * and goes straight to the reconnect logic.
     */
    Boolean firstnetTimeLoad=false;
    /**
     * In this class only setOnlineStatus changes it, so the reconnect branch below runs only after
     * a caller has stored false here.
     */
    Boolean lastOnlineStatus=true;
    /**
     * Holds the first connectivity value received.
     */
    Boolean firstNetStatus=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void setListener(){
        // Must run after the view exists, because getViewLifecycleOwner throws
        // IllegalStateException before that. It must also run after setOnNetworkListener, because
        // onChanged calls the listener with no null check.
        initNetworkObserve();
    }

    public void setOnlineStatus(Boolean status){
        this.lastOnlineStatus=status;
    }

    public Boolean getOnlineStatus(){
        return lastOnlineStatus;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void initNetworkObserve() {
        // The view lifecycle is the owner, so the observer is removed when the view is destroyed;
        // each call to setListener, made from onViewCreated, adds one observer for that view.
        isFragNetworkConnnect().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                listener.currentNetworkStatus(aBoolean);
                // First value: offline loads from the local database and clears the app-wide flag;
                // online sets the flag and loads from the API.
                if (!firstnetTimeLoad) {
                    firstnetTimeLoad = true;
                    firstNetStatus=aBoolean;
                    if (!aBoolean) {
                        listener.loadDataFromOfflineDb();
                        MotwiApplication.getInstance().setIsFragInternetShow(false);
                        Log.e("baseN","loadDataFromOfflineDb APP->"+MotwiApplication.getInstance().isIsFragInternetShow());

                    }else {
                        MotwiApplication.getInstance().setIsFragInternetShow(true);
                        listener.loadDataFromOnlineApi();
                        Log.e("baseN","loadDataFromOnlineApi APP->"+MotwiApplication.getInstance().isIsFragInternetShow());
                    }
                } else {
                    if (!aBoolean) {
                        MotwiApplication.getInstance().setIsFragInternetShow(false);
                        Log.e("baseN","Offline APP->"+MotwiApplication.getInstance().isIsFragInternetShow());

                    }
                    else {
                            // Online after a recorded offline state: a true app-wide flag triggers
                            // reloadData. Otherwise, if the fragment is added, visible and marked
                            // visible to the user, a snackbar is shown and the flag is set. An
                            // offline value clears the flag, so a reconnect right after one takes
                            // the snackbar path unless the flag was set true in between.
                            if (!lastOnlineStatus){
                                Log.e("baseN","!lastOnlineStatus "+MotwiApplication.getInstance().isIsFragInternetShow());
                                if (MotwiApplication.getInstance().isIsFragInternetShow()) {
                                    listener.reloadData();
                                    Log.e("baseN","reloadData");
                                    MotwiApplication.getInstance().setIsFragInternetShow(true);
                                } else if (isAdded() && isVisible() && getUserVisibleHint()){
                                    listener.showSnakBar();
                                    Log.e("baseN","showSnakBar");
                                    MotwiApplication.getInstance().setIsFragInternetShow(true);



                                }


                                Log.e("baseN->","!lastOnlineStatus "+ MotwiApplication.getInstance().isIsFragInternetShow());

                            }else {
                                Log.e("baseN","else---");

                            }

                    }

                }
            }
        });
    }

    /**
     * Sets the listener that is notified when the network state changes
     */
    public void setOnNetworkListener(OnNetworkListener listener) {
        this.listener = listener;
    }



    public interface OnNetworkListener{
        void currentNetworkStatus(boolean isOnline);
        void loadDataFromOfflineDb();
        void loadDataFromOnlineApi();
         void showSnakBar();

        void reloadData();

    }

    /**
     * Millisecond units; DAY_MILLIS is 86,400,000, within int range, and comparisons with the long
     * diff promote to long.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;


    /**
     * Asks Geocoder for one result at the given coordinates and joins its address lines, each
     * followed by a newline. Returns an empty string when no address is found or any step throws.
     * An empty result list fails at get(0) and is caught by the inner handler; requireActivity
     * failing while detached is caught by the outer one.
     */
    public String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        try {
            Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);

                if (addresses != null) {
                    Address address = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder("");

                    // getMaxAddressLineIndex is inclusive and is -1 for an address with no lines,
                    // which yields an empty string.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(address.getAddressLine(i)).append("\n");
                    }
                    strAdd = strReturnedAddress.toString();
                    Log.w("My Current loction address", strReturnedAddress.toString());
                } else {
                    Log.w("My Current loction address", "No Address returned!");
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.w("My Current loction address", "Canont get Address!");
            }

        }catch (Exception e){
            Logger.e(TAG, e.getMessage(), e);
        }

        return strAdd;
    }


    /**
     * Formats the time since createdAt, in epoch milliseconds, as a rough English phrase. Example:
     * three hours ago gives diff 10,800,000, past the 90-minute bound of 5,400,000 and under 24
     * hours, so 10,800,000 / 3,600,000 gives "3 hours". From 50 to 89 minutes the result is "an
     * hour ". A future createdAt gives a negative diff and "just now".
     */
    public String convertTimeStamp(long createdAt) {
        long now = System.currentTimeMillis();
        long diff = now - createdAt;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " " + "minutes" ;
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " " + "hours" ;
        } else {
            return diff / DAY_MILLIS + " " + "days" ;
        }

    }


}
