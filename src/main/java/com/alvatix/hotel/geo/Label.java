/*
 * Plain holder for one public label string, with no behaviour.
 */
package com.alvatix.hotel.geo;

final public class Label {
    public String label;
}
