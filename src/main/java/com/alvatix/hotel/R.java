package com.alvatix.hotel;

public final class R {

}
