/*
 * Serializable record of an image URL, text, and start and end times.
 */
package com.alvatix.hotel.db.model;

import java.io.Serializable;

public class FirstPage implements Serializable{

    public String imageUrl;
    public String describeText;
    public long startTime;
    public long endTime;
}
