package com.amap.api.mapcore2d;

/** Stand-in for the 2D map SDK's request base: the address a request fetches. */
abstract class BaseRequest {
    abstract String getURL();
}
