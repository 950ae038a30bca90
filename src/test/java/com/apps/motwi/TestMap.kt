package com.apps.motwi

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.maps.zzx as MarkerDelegate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzad as InfoWindowClickDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.shadows.ShadowChoreographer

/**
 * The map SDK draws through a Play services module that Robolectric cannot load, so a job test
 * hands the screen (as SupportMapFragment does, through onMapReady) this map: its markers keep
 * their position, title and tag (markerPositions lists them), a tap on an info window reaches the screen's listener, and every
 * other map call does nothing. (Delegate method names as play-services-maps 18.0.x calls them.)
 */
class TestMap {
    private val none = Any()
    private var infoWindowClick: InfoWindowClickDelegate? = null
    private val positions = LinkedHashMap<MarkerDelegate, LatLng>()

    /** Where the markers on the map stand (removed or cleared ones are gone). */
    val markerPositions: Collection<LatLng> get() = positions.values

    val googleMap: GoogleMap

    init {
        // the radar animations never end: their frames then come only as the test's clock moves
        // (so a screen is set up, and laid out, before its map is made)
        ShadowChoreographer.setPaused(true)
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate::class.java))
        BitmapDescriptorFactory.zza(stub(com.google.android.gms.internal.maps.zzi::class.java))
        googleMap = GoogleMap(stub(IGoogleMapDelegate::class.java) { method, args ->
            when (method.name) {
                "addMarker" -> marker(args!![0] as MarkerOptions)
                "getCameraPosition" -> CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 15f)
                "setOnInfoWindowClickListener" -> { infoWindowClick = args!![0] as InfoWindowClickDelegate?; null }
                "clear" -> { positions.clear(); null }
                else -> none
            }
        })
    }

    fun tapInfoWindow(marker: Marker) {
        val delegate = Marker::class.java.declaredFields.first { it.type == MarkerDelegate::class.java }
        infoWindowClick!!.zzb(delegate.apply { isAccessible = true }.get(marker) as MarkerDelegate)
    }

    private fun marker(options: MarkerOptions): MarkerDelegate {
        var title = options.title
        var tag: IObjectWrapper? = null
        lateinit var self: MarkerDelegate
        self = stub(MarkerDelegate::class.java) { method, args ->
            when (method.name) {
                "zzi" -> positions[self]
                "zzu" -> { positions[self] = args!![0] as LatLng; null }
                "zzn" -> { positions.remove(self); null }
                "zzl" -> title
                "zzy" -> { title = args!![0] as String?; null }
                "zzh" -> tag
                "zzx" -> { tag = args!![0] as IObjectWrapper?; null }
                "zzg" -> System.identityHashCode(self)
                "zzC" -> self === args!![0]
                else -> none
            }
        }
        positions[self] = options.position
        return self
    }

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
