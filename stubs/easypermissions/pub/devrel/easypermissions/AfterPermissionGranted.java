// Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions), not served here; replaces its
// AfterPermissionGranted: marks the no-argument method to run again once all permissions of that request
// code are granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
