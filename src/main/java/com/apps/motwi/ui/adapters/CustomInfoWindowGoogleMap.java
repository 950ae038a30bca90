/*
 * Supplies the body of Google Map marker info windows by inflating a two-line layout and filling
 * it from the marker. getInfoWindow returns null, so the map keeps its default frame and calls
 * getInfoContents. A marker with no title or an empty tag carries both lines in its snippet; other
 * markers show title and snippet directly.
 */
package com.apps.motwi.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.apps.motwi.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {

    private Context context;

    public CustomInfoWindowGoogleMap(Context ctx) {
        context = ctx;
    }

    @Override
    public View getInfoWindow(Marker marker)
    {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // The context must be an Activity, or this cast throws.
        View view = ((Activity)context).getLayoutInflater()
                .inflate(R.layout.rawinfowindow, null);

        TextView textView_Name = view.findViewById(R.id.text_name);
        TextView textView_imei = view.findViewById(R.id.text_deviceimei);

        if (marker.getTitle() == null || marker.getTag().toString().isEmpty()) {
            String msg = marker.getSnippet();
            // snippet format: last received date and time, then "\n", then the IMEI
            if (msg.contains("\n")) {
                // For a snippet "date\nIMEI" the part before the first newline goes to the name
                // field and the rest to the IMEI field; with no newline neither field is set.
                String lastrecived_date_time = msg.substring(0, msg.indexOf("\n"));
                String imei = msg.substring(msg.indexOf("\n") + 1);

                textView_Name.setText(lastrecived_date_time);
                textView_imei.setText(imei);
            }

        } else {

            textView_Name.setText(marker.getTitle());
            textView_imei.setText(marker.getSnippet());

        }


        return view;
    }



}
