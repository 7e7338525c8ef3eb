/*
 * Displays an in-app map message. onCreate picks a layout and asks the map fragment for its map
 * asynchronously. onMapReady stores the map, turns on zoom controls, enables the my-location layer
 * when location permission is available, and adds one marker per message marker. The stored map
 * field is used later by onRequestPermissionsResult, which switches the my-location layer on or
 * off after the user answers a permission prompt.
 */
package com.melvarel.sdk;

import pl.normerix.app.R;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Displays a map message.
 */
public class SMMapActivity extends MainActivity implements OnMapReadyCallback {
    GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int currentApiVersion = DeviceManager.getSdkVersion();
        // Devices on API level 23 (M) or later get activity_map; older ones get activity_map_old.
        int layoutId = currentApiVersion >= android.os.Build.VERSION_CODES.M ? R.layout.activity_map : R.layout.activity_map_old;
        setContentLayout(savedInstanceState, layoutId);

        MapFragment mapFragment = getMapFragment();
        // The map is delivered to this activity's onMapReady once it is ready.
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu, R.menu.menu_map);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        PermissionManager permissionManager = createPermissionManager();
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        map = googleMap;

        // The my-location layer is enabled here only when this check returns true; the same
        // request-code resource is compared in onRequestPermissionsResult.
        if (permissionManager.checkAndRequestPermissions(findViewById(R.id.map), R.string.sm_permission_explanation_location, permissions, getResources().getInteger(R.integer.sm_permission_request_location))) {
            map.setMyLocationEnabled(true);
        }
        map.getUiSettings().setZoomControlsEnabled(true);

        if (inAppMessage != null) {
            SMMapMarker[] markers = inAppMessage.markers;

            if (markers != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                for (SMMapMarker marker : markers) {
                    LatLng coordinates = new LatLng(marker.latitude, marker.longitude);

                    builder.include(coordinates);
                    // Each marker's title and description become the map marker's title and
                    // snippet, placed at its latitude and longitude.
                    map.addMarker(new MarkerOptions().title(marker.title).snippet(marker.description).position(coordinates));
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button closes the activity instead of going through the shared menu handling
        // below.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        processMenuItem(id);
        return handleOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Location is enabled if either the coarse or the fine permission was granted, in the
        // order they are listed in onMapReady.
        if (requestCode == getResources().getInteger(R.integer.sm_permission_request_location) && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            map.setMyLocationEnabled(true);
        } else {
            map.setMyLocationEnabled(false);
        }
    }

    MapFragment getMapFragment() {
        return (MapFragment) getFragmentManager().findFragmentById(R.id.map);
    }

    /**
     * The fragment lookup, permission manager creation and layout setup are package-level methods,
     * so they can be overridden.
     */
    PermissionManager createPermissionManager() {
        return new PermissionManager(this);
    }

    void setContentLayout(Bundle savedInstanceState, int resourceLayoutId) {
        super.initContentView(savedInstanceState, resourceLayoutId);
    }
}
