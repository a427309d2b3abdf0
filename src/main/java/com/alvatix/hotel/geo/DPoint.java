/*
 * Mutable longitude and latitude pair whose equality compares the exact bit patterns of both
 * doubles. distanceTo passes the given latitude and longitude, then this point's, to
 * GeoUtils.distance.
 */
package com.alvatix.hotel.geo;

import com.alvatix.hotel.util.GeoUtils;

final public class DPoint {

	public DPoint() {
	}

	public DPoint(double lon, double lat) {
		this.lon = lon;
		this.lat = lat;
	}

	public double lon = 0.;
	public double lat = 0.;

	/**
	 * Callers pass longitude first, as the constructor takes it.
	 */
	public double distanceTo(double lon, double lat) {
		return GeoUtils.distance(lat, lon, this.lat, this.lon);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DPoint other = (DPoint) obj;
		// Comparing bits makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps this
		// consistent with hashCode.
		if (Double.doubleToLongBits(lat) != Double.doubleToLongBits(other.lat))
			return false;
		if (Double.doubleToLongBits(lon) != Double.doubleToLongBits(other.lon))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(lat);
		// Folds the 64-bit pattern into 32 bits by XORing its high and low halves.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(lon);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "DPoint(lon=" + lon + ", lat=" + lat + ")";
	}

}
