/*
 * Declares a source-retained type-use annotation holding integer result codes; with SOURCE
 * retention, the annotation is not kept after compilation.
 */
package geofencing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Result code values.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
public @interface GeofenceResultCode {
  int RESULT_CODE_100 = 100;
  int RESULT_CODE_102 = 102;
  int RESULT_CODE_104 = 104;
  int RESULT_CODE_105 = 105;
}
