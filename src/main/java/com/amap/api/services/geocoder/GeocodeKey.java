/*
 * Immutable pair of address and city that forms a forward geocoding request. equals and hashCode
 * treat two keys with equal fields as the same, where null matches only null, so keys can serve as
 * map or set entries.
 */
package com.amap.api.services.geocoder;

public final class GeocodeKey {
    private String address;
    private String city;

    public GeocodeKey(String address, String city) {
        this.address = address;
        this.city = city;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GeocodeKey other = (GeocodeKey) obj;
        if (this.city == null) {
            if (other.city != null) {
                return false;
            }
        } else if (!this.city.equals(other.city)) {
            return false;
        }
        if (this.address == null) {
            if (other.address != null) {
                return false;
            }
        } else if (!this.address.equals(other.address)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Follows the usual 31-based formula, (31 + cityHash) * 31 + addressHash, with a null
        // field counting as 0; for example, both fields null give 31 * 31 = 961.
        int i2 = (this.city == null ? 0 : this.city.hashCode()) + 31;
        if (this.address != null) {
            i = this.address.hashCode();
        }
        return (i2 * 31) + i;
    }
}
