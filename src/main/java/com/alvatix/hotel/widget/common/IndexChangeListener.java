/*
 * A listener type with no methods; AlphabetIndexerBar stores one in a field.
 */
package com.alvatix.hotel.widget.common;

public interface IndexChangeListener {

}
