/*
 * One eagerly created singleton, shared across the process, registers itself as a listener on
 * every enabled provider and overwrites its single Location with each new fix. Callers start it
 * through iniciar and then poll getLocation or isAtivo.
 */
package br.com.welvanix.vistoriapro.delivery.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Keeps the device's last position fix. iniciar starts the updates; until the first fix,
 * getLocation returns null.
 */
public class GPSHelper implements LocationListener {

    private static final GPSHelper instance = new GPSHelper();

    private LocationManager locationManager;
    private Location location;

    public static GPSHelper getInstance() {
        return instance;
    }

    /**
     * Listens to every enabled provider, starting from its last known fix. Does nothing when
     * already listening to this context's LocationManager, or without the location permission.
     */
    public synchronized void iniciar(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Compared by reference, so a second call with the same manager does not register the
        // listener twice.
        if (manager == locationManager)
            return;
        locationManager = manager;
        // Clears any fix that came from a previous manager.
        location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                // Asks each provider for at most one update per second, with no minimum distance,
                // delivered on the main thread whichever thread called iniciar.
                manager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
                // The first provider with a last known fix seeds location; the providers after it
                // only register for updates.
                if (location == null)
                    location = manager.getLastKnownLocation(provider);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * False when no provider is enabled, so no fix can come.
     */
    public boolean isAtivo() {
        return locationManager != null && !locationManager.getProviders(true).isEmpty();
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix, from any provider, replaces the held one without any accuracy check.
        this.location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
