/*
 * Three button hooks that a guide page invokes: back, main and skip.
 */
package app.intro.guide;

/**
 * What a guide page does for its buttons: primary (back), next (its main button) and skip.
 */
public interface StepCallback {
    void onPrimary();

    void onNext();

    void onSkip();
}
