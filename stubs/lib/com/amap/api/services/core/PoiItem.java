package com.amap.api.services.core;

/** Stand-in for the search SDK's point of interest, an element type of RegeocodeAddress. */
public class PoiItem {
}
