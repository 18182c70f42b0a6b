package com.amap.api.services.road;

/** Stand-in for the search SDK's crossroad, an element type of RegeocodeAddress. */
public class Crossroad {
}
