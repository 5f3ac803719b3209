/*
 * Abstract activity base that obliges subclasses to supply a data refresh step and a data
 * initialization step.
 */
package com.zalrelia.podstool.view.setting.setting2;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSettingActivity extends AppCompatActivity {
    abstract public void onDataRefresh();

    abstract public void initData();
}
