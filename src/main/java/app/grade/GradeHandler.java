/*
 * Records the answer to a grade request by setting Nsa in the GradeBean JSON that
 * DailyGradeTracker reads, so Sd stays false on later counted days. Accepting also opens
 * RatingLauncher after the flag is saved; a refusal changes state only when neverAskAgain is true.
 */
package app.grade;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalrelia.podstool.view.grade.bean.GradeBean;

import app.log.Logger;
import app.rating.RatingLauncher;
import app.settings.AppSettings;

public class GradeHandler implements GradeCallback {
    @Override
    public void onGrade(Context context) {
        Logger.log("onGrade");
        markGradeSent();
        new RatingLauncher().open(context);
    }

    @Override
    public void onRefuse(boolean neverAskAgain) {
        // A plain refusal leaves the JSON as it is, so Sd can turn true again on a later day.
        if (!neverAskAgain) {
            return;
        }
        Logger.log("onRefuse");
        markGradeSent();
    }

    public final void markGradeSent() {
        AppSettings settings = AppSettings.getInstance();
        String token = settings.getGrToken();
        Gson gson = new Gson();
        GradeBean grade;
        try {
            grade = gson.fromJson(token, GradeBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        // With no stored JSON there is no bean to mark, so nothing is saved.
        if (grade == null) {
            return;
        }
        grade.setNsa(true);
        String updatedToken = gson.toJson(grade);
        settings.setGrToken(updatedToken);
    }
}
