/*
 * Stand-in for JBoss Seam's @In (not served by any registry): marks a field the container fills
 * before an action runs.
 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface In {

    boolean create() default false;

    boolean required() default true;
}
