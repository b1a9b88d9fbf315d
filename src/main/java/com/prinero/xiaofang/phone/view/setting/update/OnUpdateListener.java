/*
 * Callbacks for an update cycle: check start and result, download start, progress, and completion.
 */
package com.prinero.xiaofang.phone.view.setting.update;

public interface OnUpdateListener {
	public void onStartCheck();
	public void onFinishCheck(UpdateInfo updateInfo);
	public void onStartDownload();
	public void onDownloading(int progress);
	public void onFinshDownload();
	
}
