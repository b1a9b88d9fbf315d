/*
 * Single callback reporting a machine check result as a message and a status flag.
 */
package com.prinero.xiaofang.phone.view.play;

public interface DownloadView {

    void isCheckMachineOk(String msg, boolean status);

}
