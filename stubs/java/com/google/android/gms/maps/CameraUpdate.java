// Stand-in for Google Maps' CameraUpdate (map renderer stand-in): a change to the camera's
// target and zoom, either of which may be left as it is.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition.Builder()
                .target(target != null ? target : position.target)
                .zoom(zoom != null ? zoom : position.zoom)
                .build();
    }
}
