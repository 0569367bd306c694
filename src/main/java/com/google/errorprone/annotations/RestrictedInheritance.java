package com.google.errorprone.annotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type that only classes on allowedOnPath, or annotated with one of allowlistAnnotations,
 * may extend. The published error_prone_annotations artifact has no such annotation.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RestrictedInheritance {
    /** Why inheritance is restricted. */
    String explanation();

    /** Where to read more. */
    String link() default "";

    /** Regular expression of the source paths allowed to extend the type. */
    String allowedOnPath() default "";

    /** Annotations that allow an annotated subclass. */
    Class<? extends Annotation>[] allowlistAnnotations() default {};
}
