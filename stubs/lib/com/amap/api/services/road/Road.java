package com.amap.api.services.road;

/** Stand-in for the search SDK's road, an element type of RegeocodeAddress. */
public class Road {
}
