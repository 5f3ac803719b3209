/*
 * Two yes/no queries, answered by DailyGradeTracker from its stored day count.
 */
package app.grade;

public interface GradeChecker {
    boolean isGradeReady();

    boolean shouldShowGrade();
}
