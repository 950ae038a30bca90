package com.apps.motwi.playservices

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzad as PolylineDelegate
import com.google.android.gms.internal.maps.zzx as MarkerDelegate
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.IMapViewDelegate
import com.google.android.gms.maps.internal.zzad as InfoWindowClickDelegate
import com.google.android.gms.maps.internal.zzan as MapLoadedDelegate
import com.google.android.gms.maps.internal.zzar as MapReadyDelegate
import com.google.android.gms.maps.internal.zzca as MapsCreatorLoader
import com.google.android.gms.maps.internal.zzf as MapsCreator
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Google Play services, the host program that the maps SDK and the availability
 * checks talk to and that these machines lack. Its shadows are registered for every Robolectric
 * run, tests and start command alike, by src/test/resources/robolectric.properties (`shadows=`);
 * it lives in stubs/backend, a test source root, so the app ships no Robolectric.
 *
 * - [Availability]: `GooglePlayServicesUtilLight.isGooglePlayServicesAvailable`, which
 *   `GoogleApiAvailability` and `GooglePlayServicesUtil` ask, answers SUCCESS as on a device with
 *   Play services.
 * - [Maps]: the maps module that Play services hands the SDK (its creator). Each
 *   `SupportMapFragment` / `MapView` gets a plain map area and a [StandInMap], which
 *   `getMapAsync` hands to the app on the main thread after the fragment is created, as Play
 *   services does. The map keeps markers (position, title, snippet, tag, removal) and polylines
 *   (points, removal), passes info-window taps ([StandInMap.tapInfoWindow]) to the app's listener
 *   and reports itself loaded; camera, style and settings calls do nothing.
 *   (Delegate method names as play-services-maps 18.0.x calls them.)
 * - [AppUpdates]: the Play Store's app-update service, which Play Core's
 *   `AppUpdateManagerFactory.create` binds to. The app gets Play Core's own stand-in for it,
 *   [FakeAppUpdateManager], one per app ([appUpdates]); it offers no update unless a test's own call
 *   on it makes one available (`setUpdateAvailable`).
 */
object PlayServices {
    /** The map Play services handed to this map fragment. */
    fun mapOf(fragment: Fragment): StandInMap = mapsIn(fragment.requireView()).single()

    /** The maps shown in [view] and its children. */
    fun mapsIn(view: View): List<StandInMap> = when (view) {
        is MapArea -> listOf(view.map)
        is ViewGroup -> (0 until view.childCount).flatMap { mapsIn(view.getChildAt(it)) }
        else -> listOf()
    }

    private var updates: Pair<Context, FakeAppUpdateManager>? = null

    /** The app-update service that [AppUpdates] gives this app. */
    fun appUpdates(context: Context): FakeAppUpdateManager {
        val app = context.applicationContext
        return updates?.takeIf { it.first === app }?.second ?: FakeAppUpdateManager(app).also { updates = app to it }
    }

    @Implements(AppUpdateManagerFactory::class)
    class AppUpdates {
        companion object {
            @JvmStatic @Implementation
            fun create(context: Context): AppUpdateManager = appUpdates(context)
        }
    }

    @Implements(GooglePlayServicesUtilLight::class)
    class Availability {
        companion object {
            @JvmStatic @Implementation
            fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
        }
    }

    @Implements(MapsCreatorLoader::class)
    class Maps {
        companion object {
            @JvmStatic @Implementation
            fun zza(context: Context, renderer: MapsInitializer.Renderer?): MapsCreator = stub(MapsCreator::class.java) { method, args ->
                when (method.name) {
                    "zzf" -> fragmentDelegate()
                    "zzg" -> viewDelegate(ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as Context)
                    else -> none
                }
            }
        }
    }

    /** The view a map draws in: plain ground; markers and lines are kept, not drawn. */
    class MapArea(context: Context, val map: StandInMap) : FrameLayout(context) {
        init { setBackgroundColor(0xFFB8C4B0.toInt()) }
    }

    private fun fragmentDelegate(): IMapFragmentDelegate {
        val map = StandInMap()
        return stub(IMapFragmentDelegate::class.java) { method, args ->
            when (method.name) {
                "onCreateView" -> ObjectWrapper.wrap(MapArea((ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as LayoutInflater).context, map))
                "getMap" -> map.delegate
                "isReady" -> true
                "getMapAsync" -> map.whenReady(args!![0] as MapReadyDelegate)
                else -> none
            }
        }
    }

    private fun viewDelegate(context: Context): IMapViewDelegate {
        val map = StandInMap()
        val area = MapArea(context, map)
        return stub(IMapViewDelegate::class.java) { method, args ->
            when (method.name) {
                "getView" -> ObjectWrapper.wrap(area)
                "getMap" -> map.delegate
                "getMapAsync" -> map.whenReady(args!![0] as MapReadyDelegate)
                else -> none
            }
        }
    }

    class StandInMap {
        private val markerDelegates = ArrayList<MarkerDelegate>()
        private val polylineDelegates = ArrayList<PolylineDelegate>()
        private var infoWindowClick: InfoWindowClickDelegate? = null
        private val main = Handler(Looper.getMainLooper())

        /** The markers on the map (removed or cleared ones are gone), oldest first. */
        val markers: List<Marker> get() = markerDelegates.map { Marker(it) }

        /** The lines on the map, oldest first. */
        val polylines: List<Polyline> get() = polylineDelegates.map { Polyline(it) }

        /** A user's tap on the info window of [marker]: reaches the app's listener. */
        fun tapInfoWindow(marker: Marker) {
            infoWindowClick?.zzb(markerDelegates.first { Marker(it) == marker })
        }

        val delegate: IGoogleMapDelegate = stub(IGoogleMapDelegate::class.java) { method, args ->
            when (method.name) {
                "addMarker" -> marker(args!![0] as MarkerOptions)
                "addPolyline" -> polyline(args!![0] as PolylineOptions)
                "clear" -> { markerDelegates.clear(); polylineDelegates.clear(); null }
                "getCameraPosition" -> CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 15f)
                "setOnInfoWindowClickListener" -> { infoWindowClick = args!![0] as InfoWindowClickDelegate?; null }
                "setOnMapLoadedCallback" -> { (args!![0] as MapLoadedDelegate?)?.let { main.post { it.zzb() } }; null }
                "setMapStyle" -> true
                else -> none
            }
        }

        internal fun whenReady(callback: MapReadyDelegate) { main.post { callback.zzb(delegate) } }

        private fun marker(options: MarkerOptions): MarkerDelegate {
            var position = options.position
            var title = options.title
            var snippet = options.snippet
            var tag: IObjectWrapper? = null
            lateinit var self: MarkerDelegate
            self = stub(MarkerDelegate::class.java) { method, args ->
                when (method.name) {
                    "zzi" -> position
                    "zzu" -> { position = args!![0] as LatLng; null }
                    "zzn" -> { markerDelegates.remove(self); null }
                    "zzl" -> title
                    "zzy" -> { title = args!![0] as String?; null }
                    "zzk" -> snippet
                    "zzw" -> { snippet = args!![0] as String?; null }
                    "zzh" -> tag
                    "zzx" -> { tag = args!![0] as IObjectWrapper?; null }
                    "zzj" -> "m${System.identityHashCode(self)}"
                    "zzg" -> System.identityHashCode(self)
                    "zzC" -> self === args!![0]
                    else -> none
                }
            }
            markerDelegates.add(self)
            return self
        }

        private fun polyline(options: PolylineOptions): PolylineDelegate {
            var points = options.points.toList()
            lateinit var self: PolylineDelegate
            self = stub(PolylineDelegate::class.java) { method, args ->
                when (method.name) {
                    "zzn" -> points
                    @Suppress("UNCHECKED_CAST")
                    "zzv" -> { points = (args!![0] as List<LatLng>).toList(); null }
                    "zzo" -> { polylineDelegates.remove(self); null }
                    "zzh" -> System.identityHashCode(self)
                    "zzB" -> self === args!![0]
                    else -> none
                }
            }
            polylineDelegates.add(self)
            return self
        }
    }

    private val none = Any()

    /** An interface whose calls [answer] handles; the others do nothing and return a plain value or another such stub. */
    private fun <T> stub(type: Class<T>, answer: (Method, Array<Any?>?) -> Any? = { _, _ -> none }): T {
        lateinit var self: Any
        self = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args!![0]
                "toString" -> type.simpleName
                else -> answer(method, args).let { if (it === none) default(method.returnType) else it }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return self as T
    }

    private fun default(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Long.TYPE -> 0L
        else -> if (type.isInterface) stub(type) else null
    }
}
