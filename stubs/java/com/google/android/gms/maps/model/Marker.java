// Stand-in for Google Maps' Marker (map renderer stand-in): its title, its position and whether
// its info window shows.
package com.google.android.gms.maps.model;

public class Marker {

    private final String title;
    private final LatLng position;
    private boolean infoWindowShown;

    public Marker(String title, LatLng position) {
        this.title = title;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }
}
