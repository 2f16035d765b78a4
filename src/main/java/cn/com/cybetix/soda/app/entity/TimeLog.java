/*
 * Mutable timing record for a feed: network, type, token and a time and size entry for each
 * picture. The pics list starts empty, so entries can be added at once.
 */
package cn.com.cybetix.soda.app.entity;

import java.util.ArrayList;
import java.util.List;

public class TimeLog {
	public long feedTime;
	public String network;
	public String type;
	public long token;
	public List<Pic> pics = new ArrayList<>();

	public static class Pic {
		public long time;
		public long size;
	}
}
