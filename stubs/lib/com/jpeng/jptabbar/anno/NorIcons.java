// Stand-in for JPTabBar's @NorIcons annotation (com.jpeng.jptabbar, library not served).
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the activity field holding the unselected tab icons (int[] of drawable ids); JPTabBar reads it when it is built.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NorIcons {
}
