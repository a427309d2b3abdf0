/*
 * Callback: a price change by deal id and id, and a count of items that can be bought.
 */
package com.alvatix.hotel.callback;

public interface BuyPriceListener {
    void changePrice(long dealId, int id);
    int getCanBuyCount();
}
