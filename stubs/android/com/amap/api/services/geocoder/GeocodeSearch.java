// Stand-in for the AMap search SDK's GeocodeSearch (its geocoding runs on AMap's servers, which can't be
// reached): getFromLocationNameAsyn looks the query up in the place table stubs/android/places.txt (read
// from the working directory) and answers on the main looper with rCode 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    private static final String PLACES_FILE = "stubs/android/places.txt";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final GeocodeResult result = new GeocodeResult(lookUp(query));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // This always answers 1000, AMap's success code, even when the table is
                    // missing or unreadable, whereas the real service reports failures with other
                    // codes.
                    listener.onGeocodeSearched(result, 1000);
                }
            }
        });
    }

    // Lines "city|address|latitude|longitude"; a line matches when its city equals the query's city (any
    // city when the query has none, as AMap then searches the whole country) and the query's address
    // contains its address.
    private static List<GeocodeAddress> lookUp(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        File file = new File(PLACES_FILE);
        if (!file.isFile() || query.getLocationName() == null) {
            return found;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\|");
                if (line.startsWith("#") || parts.length < 4) {
                    continue;
                }
                boolean anyCity = query.getCity() == null || query.getCity().trim().isEmpty();
                if ((anyCity || parts[0].trim().equals(query.getCity().trim())) && !parts[1].trim().isEmpty()
                        && query.getLocationName().contains(parts[1].trim())) {
                    found.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(parts[2].trim()),
                            Double.parseDouble(parts[3].trim()))));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return found;
    }
}
