/*
 * Final class with no fields or methods; it holds no constants yet.
 */
package com.amap.api.services.district;

public final class DistrictConstants {
}
