// Stand-in for the AMap search SDK's RegeocodeResult (reverse geocoding); the tree only names the type.
package com.amap.api.services.geocoder;

/**
 * Empty in this stub, unlike AMap's class, which carries the regeocode query and address.
 */
public class RegeocodeResult {
}
