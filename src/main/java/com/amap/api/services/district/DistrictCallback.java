/*
 * Empty public interface in the district package; it declares no methods.
 */
package com.amap.api.services.district;

public interface DistrictCallback {
}
