/*
 * Counts calendar days of use in a GradeBean kept as JSON in AppSettings. A new day's first call
 * adds one to Ud or Ld, sets S once that counter reaches its threshold, and sets Sd when S holds
 * and Nsa does not. Both GradeChecker methods call loadTodayGrade, so each of them may count and
 * save a day.
 */
package app.grade;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalrelia.podstool.view.grade.bean.GradeBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.settings.AppSettings;
import app.settings.SettingsStore;

public class DailyGradeTracker implements GradeChecker {
    /**
     * Days needed in Ud when SettingsStore reports gesture support.
     */
    public final int shortStreakThreshold = 3;
    /**
     * Days needed in Ld otherwise.
     */
    public final int longStreakThreshold = 6;

    /**
     * Calling this can itself count today and save the JSON.
     */
    @Override
    public boolean isGradeReady() {
        GradeBean grade = loadTodayGrade();
        return grade.isS();
    }

    /**
     * Only the first loadTodayGrade call of a day can yield Sd true; after any earlier call that
     * day, isGradeReady included, this returns false.
     */
    @Override
    public boolean shouldShowGrade() {
        GradeBean grade = loadTodayGrade();
        return grade.isSd();
    }

    /**
     * The key holds no year: 5 March gives "0305", so a stored day matches the same date in any
     * year.
     */
    public final String todayKey() {
        return new SimpleDateFormat("MMdd").format(new Date(System.currentTimeMillis()));
    }

    // Counts one usage day per calendar day and stores the state back as JSON.
    public final GradeBean loadTodayGrade() {
        AppSettings settings = AppSettings.getInstance();
        String token = settings.getGrToken();
        Gson gson = new Gson();
        GradeBean grade;
        try {
            grade = gson.fromJson(token, GradeBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Unparsable JSON gives a fresh bean that is not saved.
            return new GradeBean();
        }
        String today = todayKey();
        boolean gestureSupported = SettingsStore.getInstance().supportsGestures();

        if (grade == null) {
            grade = new GradeBean();
            grade.setPd(today);
            if (gestureSupported) {
                grade.setUd(1);
            } else {
                grade.setLd(1);
            }
            grade.setNsa(false);
            String updated = gson.toJson(grade);
            settings.setGrToken(updated);
            return grade;
        }

        // Already counted today: never prompt twice on the same day.
        if (today.equals(grade.getPd())) {
            grade.setSd(false);
            return grade;
        }

        grade.setPd(today);
        // Nothing resets the counters, so counted days need not be consecutive; with gestures, Ud
        // 2 becomes 3 and sets S, after which counting stops.
        if (!grade.isS()) {
            if (gestureSupported) {
                grade.setUd(grade.getUd() + 1);
                if (grade.getUd() >= shortStreakThreshold) {
                    grade.setS(true);
                }
            } else {
                grade.setLd(grade.getLd() + 1);
                if (grade.getLd() >= longStreakThreshold) {
                    grade.setS(true);
                }
            }
        }

        if (grade.isS() && !grade.isNsa()) {
            grade.setSd(true);
        } else {
            grade.setSd(false);
        }

        String updated = gson.toJson(grade);
        settings.setGrToken(updated);
        return grade;
    }
}
