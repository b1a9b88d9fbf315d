/*
 * Picks a class: it requests classes, labels each QaAddClass by its class name and returns the
 * chosen one under mClassBean.
 */
package com.prinero.xiaofang.phone.view.qa.add.qclass;

import com.prinero.xiaofang.phone.view.qa.add.QaPickActivity;
import com.yunqing.model.bean.qa.QaAddClass;

/** 选择班型: the classes of the year. */
public class SelectClassActivity extends QaPickActivity<QaAddClass> implements SelectClassView {

    public SelectClassActivity() {
        super("classes", QaAddClass.class, "mClassBean", "选择班型");
    }

    @Override
    protected String label(QaAddClass bean) {
        return bean.getClassName();
    }

    @Override
    public String year() {
        // Reads the year extra, which QaPickActivity also sends with the request.
        return getIntent().getStringExtra("year");
    }
}
