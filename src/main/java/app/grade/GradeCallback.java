/*
 * Two outcomes of a grade request: accepted with a Context, or refused.
 */
package app.grade;

import android.content.Context;

public interface GradeCallback {
    void onGrade(Context context);

    void onRefuse(boolean neverAskAgain);
}
