/*
 * Plain holder with four public fields, filled by the parser and read without accessors.
 */
package com.alvatix.hotel.model;

/**
 * The server's newest version (getversion), as UpdateInfoParser fills it.
 */
public final class UpdateInfo {
	public boolean forceUpdate;
	public String description;
	public String url;
	public String version;
}
