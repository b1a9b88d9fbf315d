/*
 * Fixed identifiers, stream URLs, a device name and a port number shared by the play code. Only
 * port is referenced within this code: DownLoadUtils puts it into the localhost playlist URL it
 * builds for a vid.
 */
package com.prinero.xiaofang.phone.view.play.utils;

/**
 *    Description : constans
 */

public interface Constans {
    String USER_ID = "24271679";
    String TIME_STAMP = "123";
    String M3U8_URL = "http://172.16.0.220/gsj_zjjc_jjf_0207/gsj_zjjc_jjf_0207_640x360_200kbps_m3u8_10/gsj_zjjc_jjf_0207_640x360_200kbps_m3u8_10.m3u8";
    String M3U8_URL_OFF = "http://media.example/2014zs/ck/zzf/jc/ydb/14zsjc_zzfjc_ck_061_qy_yd_2/upload/media/m3u8_10/video.m3u8";
    String M3U8_URL_HEAD = "http://172.16.0.220/gsj_zjjc_jjf_0207/gsj_zjjc_jjf_0207_640x360_200kbps_m3u8_10/";
    String M3U8_KEY_SUB = ",URI=\"http://localhost:12344/";
    String TYPE1 = "1";
    String VID = "video_01";
    String VID_OFFONLINE = "videoOffline";
    String VID_ONLINE = "20100962";
    String DEVICE_NAME = "ios-kaoqian-v1.0";
    /**
     * Used by DownLoadUtils.getDownLoadedM3u8FilePath, so a vid of "abc" maps to port 13145 on
     * localhost.
     */
    int port = 13145;
}
