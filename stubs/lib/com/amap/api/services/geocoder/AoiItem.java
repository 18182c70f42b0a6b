package com.amap.api.services.geocoder;

/** Stand-in for the search SDK's area of interest, an element type of RegeocodeAddress. */
public class AoiItem {
}
