/*
 * Declares a builder that takes a consent request and builds an onboarding clip.
 */
package app.consent;

public interface ConsentBuilder {
    ConsentBuilder setRequest(ConsentRequest request);

    OnboardingClip build();
}
