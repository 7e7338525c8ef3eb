/*
 * Base fragment that gets the device location from the fused location provider and publishes the
 * results as LocationState values on a subject that subclasses can read. onViewCreated builds the
 * request, the settings request, the callback and the clients, then asks for permission if it is
 * missing. loadLocation either re-emits the cached fix or checks the location settings. A passing
 * check starts updates, and a resolvable failure shows the settings dialog at most once per load.
 * Updates are removed on pause and restarted on resume only when a subclass overrides
 * shouldUpdateLocation to return true.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.view.View
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import app.ui.extensions.hasLocationPermission
import app.ui.extensions.toCoordinates
import java.util.concurrent.TimeUnit

abstract class LocationUpdatesFragment(layoutId: Int) : LocationPermissionFragment(layoutId) {

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var settingsClient: SettingsClient

    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationSettingsRequest: LocationSettingsRequest

    private var location: Location? = null
    private var settingsDialogShown = false

    /**
     * A PublishSubject does not replay values, so late subscribers get the cached fix only when
     * loadLocation re-emits it.
     */
    private val locationSubject: PublishSubject<LocationState> = PublishSubject.create()
    protected val subject get() = locationSubject

    /**
     * Throws until a first fix arrives, so check hasPresentLocation before reading it.
     */
    val presentLocation
        get() = location
            ?: throw UninitializedPropertyAccessException("lateinit property presentLocation has not been initialized")

    val hasPresentLocation: Boolean get() = location != null

    /**
     * The order matters because the settings request is built from locationRequest, which must
     * already exist.
     */
    private fun setupLocationServices() {
        createLocationRequest()
        buildLocationSettingsRequest()
        createLocationCallback()

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        settingsClient = LocationServices.getSettingsClient(requireActivity())
    }

    private fun createLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                // Results without a last location are dropped and emit nothing.
                locationResult.lastLocation?.let { location ->
                    onLocationReceived(location)
                }
            }
        }
    }

    private fun createLocationRequest() {
        locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // Asks for a fix every 180 s (180000 ms) but accepts fixes as often as every 60 s
            // (60000 ms).
            interval = TimeUnit.SECONDS.toMillis(180)
            fastestInterval = TimeUnit.SECONDS.toMillis(60)
        }
    }

    private fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        locationSettingsRequest = builder.build()
    }

    /**
     * This is asynchronous: updates start only after the settings are confirmed to satisfy the
     * request.
     */
    private fun checkLocationSettings() {
        settingsClient
            .checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener {
                startLocationUpdates()
            }.addOnFailureListener { exception ->
                handleSettingsFailure(exception)
            }
    }

    private fun startLocationUpdates() {
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    private fun handleSettingsFailure(exception: Exception) {
        // Failures that cannot be resolved emit no state to the subject.
        if (exception is ResolvableApiException) {
            // The flag allows the dialog to be shown only once until loadLocation resets it. If
            // launching the dialog throws, the flag stays false so that a later failure can try
            // again.
            if (!settingsDialogShown) {
                try {
                    // request code of the location settings dialog
                    exception.startResolutionForResult(requireActivity(), 580)
                    settingsDialogShown = true
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error
                }
            }
        }
    }

    private fun stopLocationUpdates(): Task<Void> {
        return fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * The stored fix is what loadLocation reuses, so later loads skip the settings check and emit
     * at once.
     */
    private fun onLocationReceived(location: Location) {
        this.location = location
        subject.onNext(LocationState.LocationFound(location.toCoordinates()))
    }

    open fun shouldUpdateLocation() = false

    fun loadLocation() {
        // Without permission, the flow continues asynchronously through onPermissionGranted, which
        // performs the settings check.
        if (!hasLocationPermission()) {
            requestLocationPermission()
            return
        }

        if (hasPresentLocation) {
            subject.onNext(LocationState.LocationFound(presentLocation.toCoordinates()))
        } else {
            // An explicit load with no cached fix allows the settings dialog to appear again.
            settingsDialogShown = false
            checkLocationSettings()
        }
    }

    override fun onPermissionGranted() {
        checkLocationSettings()
    }

    override fun onPermissionDenied() {
        super.onPermissionDenied()
        // Idle tells subscribers that no location will arrive for this request.
        subject.onNext(LocationState.Idle)
    }

    override fun onPause() {
        super.onPause()
        // This removes the callback registered by startLocationUpdates.
        stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()

        if (hasLocationPermission() && shouldUpdateLocation()) {
            checkLocationSettings()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clients and the callback are set up before any permission request, so
        // onPermissionGranted can use them.
        setupLocationServices()

        if (!hasLocationPermission()) {
            requestLocationPermission()
        }
    }
}
