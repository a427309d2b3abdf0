/*
 * A recommended deal whose equality and hash depend on did and title only, so entries that differ
 * just in price match in sets and maps.
 */
package com.alvatix.hotel.db.model;

import java.io.Serializable;

public class Recommend implements Serializable {
    public long did;
    public Double price;
    public String title;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Recommend recommend = (Recommend) obj;
        if (this.did != recommend.did) {
            return false;
        }
        return this.title == null ? recommend.title == null : this.title.equals(recommend.title);
    }

    @Override
    public int hashCode() {
        // For did 1 and a null title this gives (1 + 31) * 31 = 992.
        return (((((int) (this.did ^ (this.did >>> 32))) + 31) * 31) + (this.title == null ? 0 : this.title.hashCode()));
    }
}
