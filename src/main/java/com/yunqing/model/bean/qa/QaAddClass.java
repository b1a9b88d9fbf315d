package com.yunqing.model.bean.qa;

import java.io.Serializable;

/** A class a question can be asked in. */
public class QaAddClass implements Serializable {
    public int accountId;
    public int classId;
    public String className;

    public int getAccountId() {
        return accountId;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}
