/*
 * Takes a one-time snapshot of the active network from ConnectivityManager in the constructor and
 * answers every later question from that snapshot. A long-lived instance therefore won't see
 * network changes, so create a new one for a fresh reading.
 */
package com.prinero.xiaofang.phone.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
	private Context mContext;
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;

	public NetWorkUtils(Context context) {
		mContext = context;
		connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, and isConnected treats null as offline.
		networkInfo = connectivityManager.getActiveNetworkInfo();
	}

	public boolean isConnected() {
		if (networkInfo == null || !networkInfo.isConnected()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 0: 无网络, 1: WIFI, 2: 其他网络
	 */
	public int getNetType() {
		int netType = 0;
		if (isConnected()) {
			int type = networkInfo.getType();
			netType = 0;
			switch (type) {
			case ConnectivityManager.TYPE_WIFI:
				netType = 1;
				break;
			default:
				netType = 2;
				break;
			}
		} else {
			netType = 0;
		}
		return netType;
	}
}
