/*
 * An abstract base screen that inflates a shared layout, lets the subclass build its UI in
 * initActivity, and then observes the connectivity LiveData returned by isNetworkConnnect. Each
 * emission is passed to the registered OnNetworkListener and drives a bottom status TextView. The
 * first emission decides between loading from the online API and loading from the offline
 * database. Later emissions show an offline banner, a temporary green back-online banner, a reload
 * or a snackbar offset. Emissions share state through the Boolean fields, handlerStatus's pending
 * hide task and the application-wide isIsInternetShow flag. The listener is used on every
 * emission, so it has to be registered before observation starts, for example inside initActivity.
 */
package com.apps.motwi.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.apps.motwi.R;
import com.apps.motwi.localization.MotwiApplication;

public abstract class BaseNetworkActivity extends BaseActivity {
    /**
     * firstnetTimeLoad marks that the first emission has been handled, and firstNetStatus keeps
     * that first value. lastOnlineStatus holds the previous emission, so a false-to-true change
     * can be detected. loadFromOnline is changed only through the setter, and when false it makes
     * later online emissions reload data or offset a snackbar.
     */
    Boolean firstnetTimeLoad = false,lastOnlineStatus=true,firstNetStatus=true,loadFromOnline=true;

    /**
     * Holds the delayed task that hides the back-online banner; it is cleared when the connection
     * drops or a reload starts, so an old hide cannot hide the offline banner.
     */
    Handler handlerStatus=new Handler();

    OnNetworkListener listener;

    public Boolean getLoadFromOnline() {
        return loadFromOnline;
    }

    public void setLoadFromOnline(Boolean loadFromOnline) {
        this.loadFromOnline = loadFromOnline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must exist before initActivity runs, because subclasses add their views
        // into its frame.
        setContentView(R.layout.activity_base_network);
        initActivity();
        // Observation starts after initActivity, so a listener registered there is in place for
        // the first emission.
        initNetworkObserve();

    }

    abstract void initActivity() ;


    /**
     * Dims the content frame to half opacity and shows the shared spinner; hideProgress restores
     * full opacity and removes the spinner.
     */
    public void showInternalProgress() {
        ((FrameLayout) findViewById(R.id.frame)).setAlpha(0.5f);
        ((ProgressBar) findViewById(com.app.mbpConnect.R.id.pbLoadingCommon)).setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        ((FrameLayout) findViewById(R.id.frame)).setAlpha(1f);
        ((ProgressBar) findViewById(com.app.mbpConnect.R.id.pbLoadingCommon)).setVisibility(View.GONE);
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Subclass content goes into the base layout's frame, separate from the bottom status
     * TextView.
     */
    public void appendContainerView(View v) {

        ((FrameLayout) findViewById(R.id.frame)).addView(v);
    }
    private void initNetworkObserve()
    {
        isNetworkConnnect().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.e("baseN",aBoolean.toString()+"<firstTime "+firstnetTimeLoad+" lastonline "+lastOnlineStatus);


                //check network status
                listener.currentNetworkStatus(aBoolean);

                // Only the first emission chooses the data source: offline loads from the
                // database, online loads from the API.
                if (!firstnetTimeLoad)
                {

                    firstnetTimeLoad=true;
                    firstNetStatus=aBoolean;
                    // first time checking
                    if (aBoolean==false)
                    {
                        ((TextView)findViewById(R.id.tvbottomStatus)).setVisibility(View.VISIBLE);
                        ((TextView)findViewById(R.id.tvbottomStatus)).setText(getResources().getString(R.string.MSG_OFFLINE));
                        ((TextView)findViewById(R.id.tvbottomStatus)).setBackgroundColor(ContextCompat.getColor(BaseNetworkActivity.this,R.color.grey));
                        handlerStatus.removeCallbacksAndMessages(null);
                        listener.loadDataFromOfflineDb();
                        Log.e("baseN","loadDataFromOfflineDb");
                        MotwiApplication.getInstance().setIsInternetShow(false);
                    }
                    else
                    {

                        listener.loadDataFromOnlineApi();
                        Log.e("baseN","loadDataFromOnlineApi");
                        ((TextView)findViewById(R.id.tvbottomStatus)).setVisibility(View.GONE);

                    }

                }
                else
                {

                    if (aBoolean==false)
                    {
                        handlerStatus.removeCallbacksAndMessages(null);
                        ((TextView)findViewById(R.id.tvbottomStatus)).setVisibility(View.VISIBLE);
                        ((TextView)findViewById(R.id.tvbottomStatus)).setText(getResources().getString(R.string.MSG_OFFLINE));
                        ((TextView)findViewById(R.id.tvbottomStatus)).setBackgroundColor(ContextCompat.getColor(BaseNetworkActivity.this,R.color.grey));
                        Log.e("baseN",getResources().getString(R.string.MSG_OFFLINE));
                        MotwiApplication.getInstance().setIsInternetShow(false);
                    }
                    else
                    {
                        // When the screen did not load from the API, an online emission either
                        // offsets a snackbar (the back-online state has not been shown app-wide)
                        // or reloads data and hides the banner.
                        if (!loadFromOnline) {
                            if (!MotwiApplication.getInstance().isIsInternetShow()) {
                                ((TextView)findViewById(R.id.tvbottomStatus)).setVisibility(View.VISIBLE);
                                ((TextView)findViewById(R.id.tvbottomStatus)).post (new Runnable () {
                                    public void run () {
                                        // The snackbar is requested only when the very first
                                        // emission was offline.
                                        if(!firstNetStatus) {
                                            listener.showSnakBar(0+((TextView)findViewById(R.id.tvbottomStatus)).getHeight());
                                        }
                                        Log.e("baseN","showSnakBar");
                                    }
                                });
                            }
                            else {
                                Log.e("baseN","reload");
                                handlerStatus.removeCallbacksAndMessages(null);
                                listener.reloadData();
                                ((TextView)findViewById(R.id.tvbottomStatus)).setVisibility(View.GONE);
                            }
                        }


                        // Only an offline-to-online change shows the green back-online text; for
                        // emissions false then true, the banner shows on the second one and hides
                        // 3000 ms later.
                        if (lastOnlineStatus==false) {
                            if (!MotwiApplication.getInstance().isIsInternetShow()) {
                                Log.e("baseN", getResources().getString(R.string.BACK_ONLINE));
                                ((TextView)findViewById(R.id.tvbottomStatus)).setText(getResources().getString(R.string.BACK_ONLINE));
                                handlerStatus.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (aBoolean) {
                                            ((TextView)findViewById(R.id.tvbottomStatus)).setVisibility(View.GONE);
                                        }

                                    }
                                }, 3000);
                                ((TextView)findViewById(R.id.tvbottomStatus)).setBackgroundColor(ContextCompat.getColor(BaseNetworkActivity.this, R.color.green));

                                MotwiApplication.getInstance().setIsInternetShow(true);
                                Log.e("baseN", MotwiApplication.getInstance().toString());

                            }
                            else {

                                MotwiApplication.getInstance().setIsInternetShow(true);
                                ((TextView)findViewById(R.id.tvbottomStatus)).setVisibility(View.GONE);
                            }
                        }
                        else
                        {

                            MotwiApplication.getInstance().setIsInternetShow(true);
                            ((TextView)findViewById(R.id.tvbottomStatus)).setVisibility(View.GONE);
                        }

                    }

                }

                // Updated after every branch, so the next emission compares against this one.
                lastOnlineStatus=aBoolean;

            }
        });
    }
    /**
     * Callbacks invoked by the observer; currentNetworkStatus is called first on every emission,
     * before any loading callback.
     */
    public interface  OnNetworkListener{
        public void currentNetworkStatus(boolean mBoolean);
         void loadDataFromOnlineApi();
         void loadDataFromOfflineDb();
         void reloadData();
        void showSnakBar(int height);
    }
    public void setOnNetworkListener(OnNetworkListener onNetworkListener)
    {
        listener=onNetworkListener;
    }
    public void setOnlineStatus(Boolean mBoolean){

    }

}
