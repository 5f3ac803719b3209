package com.zalrelia.podstool.view.widget.provider;

import android.appwidget.AppWidgetProvider;

public class WidgetProvider4 extends AppWidgetProvider {
}
