// Stand-in for Google Maps' Marker (map renderer stand-in): its title and whether its info window
// shows.
package com.google.android.gms.maps.model;

public class Marker {

    private final String title;
    private boolean infoWindowShown;

    public Marker(String title) {
        this.title = title;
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
