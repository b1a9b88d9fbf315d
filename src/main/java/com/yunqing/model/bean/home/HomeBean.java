/*
 * Carries the home screen's data in one object: the days to the exam, a commit count, lists of
 * recommended courses, notices and banners, and the rule for today's daily exam. The nested types
 * describe the list items. Only the notice type is Serializable, so a notice, unlike the other
 * items, can be serialized on its own.
 */
package com.yunqing.model.bean.home;

import com.yunqing.model.bean.exam.ExamRuleInfo;

import java.io.Serializable;
import java.util.List;

/** The home page: days to the exam, today's daily exam, recommended courses, notices, banners. */
public class HomeBean {
    public int countDown;
    public int commitNum;
    /**
     * These list fields default to null and are never initialised here, so callers must check them
     * before iterating.
     */
    public List<RecommendListBean> recommendList;
    public List<NoticeListBean> noticeList;
    public List<BannerBean> bannerList;
    public ExamRuleInfo everydayParam;

    public int getCountDown() {
        return countDown;
    }

    public int getCommitNum() {
        return commitNum;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public ExamRuleInfo getEverydayParam() {
        return everydayParam;
    }

    /** A recommended course. */
    public static class RecommendListBean {
        public String cwCode;
        public String name;
        public String teacher;

        public String getCwCode() {
            return cwCode;
        }
    }

    /** A notice, opened as a web page. */
    public static class NoticeListBean implements Serializable {
        public String titile;
        public String href;
        public long createDate;

        public String getTitile() {
            return titile;
        }

        public String getHref() {
            return href;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
