/*
 * Variant of the network base fragment that starts observing connectivity by itself in
 * onViewCreated and finds its listener lazily from currentFragment(). The decision logic matches
 * BaseNetworkFragment, but lastOnlineStatus is updated after every value, so the reconnect path
 * runs on each change from offline to online. The app-wide flag in MotwiApplication is shared with
 * other fragments that use the same logic.
 */
package com.apps.motwi.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.apps.motwi.localization.MotwiApplication;

public abstract class TempBaseFragment extends Basefragment {

    OnNetworkListener listener;
    /**
     * Not reset when the view is recreated, so only the first view of this instance triggers the
     * initial offline or online load.
     */
    Boolean firstnetTimeLoad=false;
    /**
     * Starts true so an early online value is not treated as a reconnect.
     */
    Boolean lastOnlineStatus=true;
    Boolean firstNetStatus=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
currentFragment();
        initNetworkObserve();
    }


    private void initNetworkObserve() {
            // A new observer is added each time the view is created; the view lifecycle is the
            // lifecycle owner, so it is removed when the view is destroyed.
            isFragNetworkConnnect().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.e("baseN",aBoolean.toString()+"<firstTime "+firstnetTimeLoad+" lastonline "+lastOnlineStatus+"<<"+listener);
                if (listener==null){
                    // The concrete fragment must implement this class's own OnNetworkListener, a
                    // type distinct from BaseNetworkFragment.OnNetworkListener, or the cast throws
                    // ClassCastException.
                    setOnNetworkListener((OnNetworkListener) currentFragment());
                }
                listener.currentNetworkStatus(aBoolean);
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
                        // Example with values true, false, true: the first calls
                        // loadDataFromOnlineApi and sets the app flag. The false clears the flag
                        // and, at the end, stores lastOnlineStatus false. The last true finds the
                        // flag false, so it shows the snackbar if visible and sets the flag.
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
                // Stored after the decision so the next value is compared with this one.
                lastOnlineStatus=aBoolean;
            }
        });
    }

    /**
     * Sets the listener that is notified when the network state changes
     */

    public void setOnNetworkListener(OnNetworkListener listener) {
        this.listener = listener;
    }
 /**
  * Returns the concrete fragment used as the fallback listener.
  */
 abstract Fragment currentFragment();

  public interface OnNetworkListener{
        void currentNetworkStatus(boolean isOnline);
        void loadDataFromOfflineDb();
        void loadDataFromOnlineApi();
        void showSnakBar();

        void reloadData();

    }

}
