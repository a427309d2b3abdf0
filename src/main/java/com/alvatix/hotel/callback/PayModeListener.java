/*
 * Single-method callback that receives an int type when the payment mode changes.
 */
package com.alvatix.hotel.callback;

public interface PayModeListener {
    void changePayMode(int type);
}
